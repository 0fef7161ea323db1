/*
 * Moves a cloud along the top of the screen. Before start, update slides it right from x = -200
 * and parks it on tiles[2], where render shows READY!. render raises readyTimer and update
 * switches to start once it passes 5, so both must run every frame. After start, update picks a
 * direction or a storm at fixed columns and turns back at the edges; during a storm it holds a
 * Thunder that render draws.
 */
package com.brivetra.uninja.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameObject;

import java.util.Random;

public class Cloud extends GameObject {

	private boolean thunder;
	private boolean start;
	private float thunderTick;
	private int rand;

	private float dx;
	private float readyTimer;
	private boolean ready;

	private Thunder thunders;
	private Tile[] tiles;

	public Cloud() {
		init();
	}

	public void init() {
		initAxis();
		initTimers();
		initDimension();
		initTiles();

		thunder = false;
		start = false;
		ready = false;
	}

	public void update() {
		runTime += Gdx.graphics.getDeltaTime();

		if (start) {

			// These equality tests fire only when x lands exactly on a column. With speed 5 and a
			// start at 175, every column is a multiple of 5 away, so each one is hit.
			if ((int) x <= 0 || (int) x == 90 || (int) x == 175 || (int) x == 265
					|| (int) x == 370) {
				rand = new Random().nextInt(3);
				if (!thunder) {
					if (rand == 0) {
						dx = -speed;
					}
					if (rand == 1) {
						dx = speed;
					}
				}

				// A storm sets dx to 0, so x stays on the column and a new roll is made every
				// update. While thunder is true, a roll of 0 or 1 leaves dx at 0.
				if (rand == 2) {
					thunder = true;
					dx = 0;
				}
			}

			if (thunder) {
				timer++;
				thunderTick = Math.round(timer);
				// timer counts storm updates: the bolt appears on the 4th and the storm ends on
				// the 7th. After that, the next roll at this column can move the cloud again.
				if (thunderTick == 4) {

					long tId = AssetLoader.thunderSfx.play();
					AssetLoader.thunderSfx.setVolume(tId, .2f);

					thunders = new Thunder(x, 40);
				} else if (thunderTick == 7) {
					thunders = null;
					thunder = false;
					timer = 0;
				}
			}

			if(x >= 370 && !thunder){
				dx = -speed;
			}
			if(x <= 0 && !thunder){
				dx = speed;
			}

			x += dx;

		} else {
			// From -200 at 5 per update the cloud reaches 175 after 75 updates, then is clamped
			// there every update, so ready stays true.
			dx = speed;
			x += dx;
			if (x >= tiles[2].getX()) {
				x = tiles[2].getX();
				ready = true;
			}
		}

		if (readyTimer > 5) {
			ready = false;
			readyTimer = 0;
			start = true;
		}

	}

	public void render(SpriteBatch spriteBatch) {
		spriteBatch.begin();
		if (thunder) {
			spriteBatch.draw(AssetLoader.cloudMadAnimation.getKeyFrame(runTime),
					x, y, width, height);
		} else {
			spriteBatch.draw(AssetLoader.cloudAnimation.getKeyFrame(runTime),
					x, y, width, height);
		}
		// readyTimer grows only here, by .1 per render, so READY! shows for about 51 renders
		// before update sets start.
		if (ready) {
			readyTimer += .1f;
			AssetLoader.readyFont.draw(spriteBatch, "READY!", 150, 140);
		}
		spriteBatch.end();

		if (thunders != null) {
			thunders.render(spriteBatch);
		}
	}

	private void initTiles() {
		tiles = new Tile[5];
		tiles[0] = new Tile(10, 44);
		tiles[1] = new Tile(90, 44);
		tiles[2] = new Tile(175, 44);
		tiles[3] = new Tile(265, 44);
		tiles[4] = new Tile(358, 44);
	}

	private void initAxis() {
		x = -200;
		y = 155;
	}

	private void initDimension() {
		width = 32;
		height = 32;
	}

	private void initTimers() {
		speed = 5;
		timer = 0;
		readyTimer = 0;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isThunder() {
		return thunder;
	}

	public float getTimer() {
		return timer;
	}

	public Thunder getThunders() {
		return thunders;
	}

	public boolean isStart() {
		return start;
	}

	public void setSpeed(int s) {
		speed = s;
	}

	public void setStart(boolean b) {
		start = b;
	}

}

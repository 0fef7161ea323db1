/*
 * Runs the player character: a spirit falls onto the middle of five tiles, then walks between
 * them. Callers choose a target with changePosition and a direction with setLeft or setRight.
 * update slides x toward that tile and snaps it there, keeps health, ftg and exp in range, and
 * runs separate timers for hits, power-ups, healing and exp gain. render draws the tiles, the HUD
 * text, the sprite overlays and the stat bars. The flinch blink is counted in render, so a flinch
 * only ends if render keeps being called.
 */
package com.brivetra.uninja.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameObject;

public class Player extends GameObject {

	private Tile[] tiles;

	private float dx;

	private boolean left;
	private boolean right;
	private boolean done;
	private boolean dead;
	private boolean flinch;
	private boolean hit;
	private boolean sleep;
	
	private boolean ready;
	
	private boolean boost;
	private boolean expBall;
	private boolean invisible;
	
	private boolean heal;

	private int currentPosition;
	private int level;
	private int maxLevel;

	private float exp;
	private float maxExp;

	private float powerUpTimer;
	private float boostTimer;
	private float healTimer;
	private float expTimer;

	private float health;
	private float maxHealth;

	private float ftg;
	private float maxFtg;
	
	private float flinchTimer;
	private float flinchCount;
	private float flinchFrame;

	public Player() {
		init();
	}

	public void init() {
		initAxis();
		initDimension();
		initConditions();
		initTiles();
		initAttributes();
		initTimers();

		currentPosition = 2;
		x = tiles[currentPosition].getX();
		s = new ShapeRenderer();
	}

	public void update() {
		runTime += Gdx.graphics.getDeltaTime();
		
		// During the drop, y loses 10 here and 2 more in the settle step below, 12 per update. On
		// the 16th update y reads 50 here, which plays the landing sound; on the 17th it reaches
		// 38 and ready is set.
		if(!ready) y -= 10;
		if(y == 50){
			long nId = AssetLoader.ninjaSfx.play();
			AssetLoader.ninjaSfx.setVolume(nId, .4f);
		}
		if (y <= 40) {
			ready = true;
		}

		// level up when the exp bar is full; at max level the bar stays full
		if (exp >= maxExp) {
			if (level >= maxLevel) {
				exp = maxExp;
			} else {
				
				long lId = AssetLoader.levelSfx.play();
				AssetLoader.levelSfx.setVolume(lId, .4f);
				
				// Any exp above maxExp is dropped because the bar restarts at 0; for example, 54
				// becomes 0 at level 2.
				exp = 0;
				level++;
			}
		}

		if (level >= maxLevel) {
			level = maxLevel;
		}

		// dead is set once health reaches 0, and only setDead clears it.
		if (health <= 0) {
			health = 0;
			dead = true;
		}
		if (health >= maxHealth) {
			health = maxHealth;
		}

		// Running out of ftg sets sleep; the sleep block at the end of update refills ftg until it
		// is full.
		if (ftg <= 0) {
			ftg = 0;
			sleep = true;
		}
		if (ftg >= maxFtg) {
			ftg = maxFtg;
		}

		// this is for preventing off screen movement
		if (currentPosition <= 0) {
			currentPosition = 0;
		}
		if (currentPosition >= 4) {
			currentPosition = 4;
		}

		// Each update spent moving costs .5 ftg. The target is reached by snapping once x is
		// within 15 units of it. For example, from tile 2 (175) to tile 3 (265) at speed 10, x
		// goes 185, 195 … 255, and the next check (255 >= 250) snaps x to 265 and clears right.
		if (right) {

			ftg -= .5f;

			if (currentPosition == 1) {
				if (x >= tiles[1].getX() - 15) {
					x = tiles[1].getX();
					dx = 0;
					right = false;
					done = false;
				} else {
					dx = speed;
					done = true;
				}
			} else if (currentPosition == 2) {
				if (x >= tiles[2].getX() - 15) {
					x = tiles[2].getX();
					dx = 0;
					right = false;
					done = false;
				} else {
					dx = speed;
					done = true;
				}
			} else if (currentPosition == 3) {
				if (x >= tiles[3].getX() - 15) {
					x = tiles[3].getX();
					dx = 0;
					right = false;
					done = false;
				} else {
					dx = speed;
					done = true;
				}
			} else if (currentPosition == 4) {
				if (x >= tiles[4].getX() - 15) {
					x = tiles[4].getX();
					dx = 0;
					right = false;
					done = false;
				} else {
					dx = speed;
					done = true;
				}
			}

		} else {
			// This regeneration depends only on the right flag, so it also runs while moving left.
			ftg += .2f;
			health += .02f;
		}

		// Mirrors the right-hand case, snapping when x is within 15 units above the target tile.
		if (left) {

			ftg -= .5f;

			if (currentPosition == 0) {
				if (x <= tiles[0].getX() + 15) {
					x = tiles[0].getX();
					dx = 0;
					left = false;
					done = false;
				} else {
					dx = -speed;
					done = true;
				}
			} else if (currentPosition == 1) {
				if (x <= tiles[1].getX() + 15) {
					x = tiles[1].getX();
					dx = 0;
					left = false;
					done = false;
				} else {
					dx = -speed;
					done = true;
				}
			} else if (currentPosition == 2) {
				if (x <= tiles[2].getX() + 15) {
					x = tiles[2].getX();
					dx = 0;
					left = false;
					done = false;
				} else {
					dx = -speed;
					done = true;
				}
			} else if (currentPosition == 3) {
				if (x <= tiles[3].getX() + 15) {
					x = tiles[3].getX();
					dx = 0;
					left = false;
					done = false;
				} else {
					dx = -speed;
					done = true;
				}
			}
		}

		// we use this to increment the player's position smoothly
		x += dx;

		// A hit lasts while timer stays under 1, about nine updates at .1 each. Each of those
		// updates raises y by 2, up to 50, and costs 1 health, so a hit takes roughly 9 of the 50
		// health. flinch is set here and cleared by the blink count in render.
		if (hit) {
			flinch = true;
			timer += .1f;
			if (timer < 1) {
				y += 2;
				if (y >= 50) {
					y = 50;
				}
				health--;
			} else {
				hit = false;
				timer = 0;
			}
		} else {
			// Outside a hit, y settles back by 2 per update to its floor of 40; this step is also
			// part of the spawn drop.
			y -= 2;
			if (y <= 40) {
				y = 40;
			}
		}

		// invisible, boost and heal each keep their own timer, so one ending leaves the others
		// running
		if (invisible) {
			powerUpTimer += .1f;
			// Invisibility lasts until powerUpTimer passes 30, about 300 updates at .1 each.
			if (powerUpTimer > 30) {
				invisible = false;
				powerUpTimer = 0;
			}
		}

		if (boost) {
			boostTimer += .1f;
			// Boost holds speed at 30 for about 300 updates, then sets it to 10, the value
			// initAxis starts with.
			if (boostTimer < 30) {
				speed = 30;
			} else {
				speed = 10;
				boostTimer = 0;
				boost = false;
			}
		}

		if (heal) {
			healTimer += .1f;
			// Heal adds 1 health per update for about 20 updates, never going past maxHealth.
			if (healTimer < 2) {
				if (health >= maxHealth) {
					health = maxHealth;
				} else {
					health += 1;
				}
			} else {
				heal = false;
				healTimer = 0;
			}
		}

		if (expBall) {
			expTimer += .1f;
			// An orb feeds exp for about nine updates. At level 1 that is about 9 exp, so six orbs
			// fill the 50-point bar.
			if (expTimer < 1) {

				// exp gained per tick shrinks as the level rises
				switch (level) {
				case 1:
					exp += 1;
					break;
				case 2:
					exp += .7f;
					break;
				case 3:
					exp += .4f;
					break;
				case 4:
					exp += .2f;
					break;
				case 5:
					exp += .1f;
					break;
				case 6:
					exp += .07f;
					break;
				case 7:
					exp += .03f;
					break;
				}
			} else {
				expTimer = 0;
				expBall = false;
			}
		}
		
		// Sleep adds .7 ftg per update on top of the .2 regeneration, and ends once ftg reaches
		// maxFtg.
		if (sleep) {
			ftg += .7f;
			if(ftg >= maxFtg){
				sleep = false;
			}
		}

	}

	public void render(SpriteBatch spriteBatch) {

		// The bars below are drawn through the inherited camera's combined matrix.
		s.setProjectionMatrix(camera.combined);
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].render(spriteBatch);
		}

		spriteBatch.begin();

		spriteBatch.draw(AssetLoader.icon, 2, 204, 32, 32);
		AssetLoader.hpFont.draw(spriteBatch, "Hp", 35, 230.5f);
		AssetLoader.hpFont.draw(spriteBatch, "Ftg", 35, 218.5f);
		AssetLoader.hpFont.draw(spriteBatch, "Lv: " + String.valueOf(level), 20,
				205);

		// Until the drop finishes, the static spirit image is drawn in place of the animated
		// player.
		if (!ready) {
			spriteBatch.draw(AssetLoader.spirit, x, y, width,
				height);
		} else {
			spriteBatch.draw(AssetLoader.playerAnimation.getKeyFrame(runTime), x, y, width,
				height);
		}

		if (invisible) {
			spriteBatch.draw(AssetLoader.sparkAnimation.getKeyFrame(runTime),
					x - 15, y - 15, 64, 64);
		}
		
		if(sleep){
			spriteBatch.draw(AssetLoader.zzzAnimation.getKeyFrame(runTime),
					10 + x, 35+ y, 32, 32);
		}

		if (flinch) {
			
			flinchTimer += .1f;
			
			// flinchTimer rises .1 per render and rounds to 1 at about .5, so the flinch image is
			// drawn every fifth render. flinchCount allows this eight times (counts 0 to 7) before
			// flinch clears, about 40 renders in all.
			flinchFrame = Math.round(flinchTimer);
			
			if(flinchFrame >= 1){
				spriteBatch.draw(AssetLoader.flinch, x,
						y, 32, 32);
				if(flinchCount < 7){
					flinchCount++;
					flinchTimer = 0;
				} else {
					flinchTimer = 0;
					flinchCount = 0;
					flinch = false;
				}
			}
		}
		
		
		spriteBatch.end();

		s.begin(ShapeRenderer.ShapeType.Filled);
		s.setColor(Color.BLACK);
		// Each bar is one unit wide per point: a black background as wide as the maximum, then the
		// current value drawn over it in colour. For example, 25 of 50 health fills half the red
		// bar.
		s.rect(60, 224.5f, maxHealth, 5);
		s.setColor(Color.RED);
		s.rect(60, 224.5f, health, 5);
		s.setColor(Color.BLACK);
		s.rect(60, 213, maxFtg, 5);
		s.setColor(new Color(0, .39215687f, 1, 1));
		s.rect(60, 213, ftg, 5);
		s.setColor(Color.BLACK);
		s.rect(60, 200, maxExp, 5);
		s.setColor(Color.YELLOW);
		s.rect(60, 200, exp, 5);
		s.end();
	}

	private void initTiles() {
		tiles = new Tile[5];
		// update snaps x to these tiles' x values when a move ends.
		tiles[0] = new Tile(10, 42);
		tiles[1] = new Tile(90, 42);
		tiles[2] = new Tile(175, 42);
		tiles[3] = new Tile(265, 42);
		tiles[4] = new Tile(358, 42);
	}

	private void initAxis() {
		y = 240;
		speed = 10;

	}

	private void initDimension() {
		width = 32;
		height = 32;
	}

	private void initAttributes() {
		health = 50;
		maxHealth = 50;

		ftg = 50;
		maxFtg = 50;

		exp = 0;
		maxExp = 50;

		level = 1;
		maxLevel = 7;
	}

	private void initConditions() {
		done = false;
		dead = false;
		
		hit = false;
		flinch = false;
		sleep = false;
		ready = false;

		boost = false;
		invisible = false;
		heal = false;
	}
	
	private void initTimers() {
		timer = 0;

		powerUpTimer = 0;
		boostTimer = 0;
		healTimer = 0;
		expTimer = 0;
		
		flinchTimer = 0;
		flinchCount = 0;
	}

	public void setRight(boolean b) {
		right = b;
	}

	public void setLeft(boolean b) {
		left = b;
	}

	public void increaseSpeed() {
		boost = true;
	}

	public void heal() {
		heal = true;
	}

	public void invisibility() {
		invisible = true;
	}

	public void changePosition(int c) {
		// There is no range check here; update clamps currentPosition to 0 through 4 before the
		// move code reads tiles with it.
		currentPosition = c;
	}

	public void setDead(boolean b) {
		dead = b;
	}

	public void hit() {
		hit = true;
	}

	public void addExp() {
		expBall = true;
	}

	// this is for keeping track of player's location
	public int getCurrentPosition() {
		return currentPosition;
	}

	public boolean isDone() {
		return done;
	}
	
	public boolean isReady(){
		return ready;
	}

	public boolean isDead() {
		return dead;
	}

	public boolean isSleep() {
		return sleep;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public int getLevel() {
		return level;
	}

	public boolean isFlinching() {
		return flinch;
	}

}

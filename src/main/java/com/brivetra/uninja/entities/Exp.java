/*
 * An experience orb drops from y = 240 at 3 units per update in one of five columns chosen by pos,
 * then stops at y = 50. It flags removal once timer, which grows only while the orb rests, passes
 * 10, about 100 updates. r is the hitbox, set from the position before each move.
 */
package com.brivetra.uninja.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameObject;

public class Exp extends GameObject {

	private int pos;
	private float dy;

	public Exp(int pos) {
		this.pos = pos;
		init();
	}

	public void init() {
		speed = 3;
		timer = 0;

		y = 240;
		width = 16;
		height = 16;

		r = new Rectangle();
		s = new ShapeRenderer();
	}

	public void update() {
		runTime += Gdx.graphics.getDeltaTime();
		r.set(x, y, width, height);
		if (pos == 0) {
			x = 18;
		} else if (pos == 1) {
			x = 98;
		} else if (pos == 2) {
			x = 183;
		} else if (pos == 3){
			x = 273;
		} else if (pos == 4){
			x = 366;
		}
		dy = -speed;
		y += dy;
		// From 240 the fall takes 64 updates: 240 - 3 * 64 = 48, which is clamped to 50.
		if(y <= 50){
			y = 50;
			timer += .1f;
		}
		
		if(timer > 10){
			remove = true;
		}

	}

	public void render(SpriteBatch spriteBatch) {
		spriteBatch.begin();
		spriteBatch.draw(AssetLoader.expBallAnimation.getKeyFrame(runTime), x,
				y, width, height);
		spriteBatch.end();
	}

	public boolean isRemove() {
		return remove;
	}

}

/*
 * Plays the splash effect once. update adds frame time to this object's own runTime, and once
 * splashAnimation reports finished for that time, isRemove turns true. render draws the current
 * frame at 64 by 64, shifted 15 units left of the given x.
 */
package com.brivetra.uninja.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brivetra.uninja.handlers.AssetLoader;

public class Splash {

	private float runTime, x, y;
	private boolean remove;

	public Splash(float x, float y) {
		this.x = x;
		this.y = y;
		init();
	}

	public void init() {
		remove = false;
	}

	public void update() {
		runTime += Gdx.graphics.getDeltaTime();

		if (AssetLoader.splashAnimation.isAnimationFinished(runTime)) {
			remove = true;
		}
	}

	public void render(SpriteBatch spriteBatch) {
		spriteBatch.begin();
		spriteBatch.draw(AssetLoader.splashAnimation.getKeyFrame(runTime), x - 15, y,  64,
				64);
		spriteBatch.end();
	}

	public boolean isRemove() {
		return remove;
	}

}

/*
 * Plays particleAnimation once at a fixed point. update adds frame time to runTime, and once the
 * animation reports finished for that time, isRemove turns true so the owner can drop it. render
 * alone never advances runTime.
 */
package com.brivetra.uninja.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameObject;

public class Particle extends GameObject {

	public Particle(float x, float y) {
		this.x = x;
		this.y = y;
		width = 32;
		height = 32;
		remove = false;
	}

	public void update() {
		runTime += Gdx.graphics.getDeltaTime();

		if (AssetLoader.particleAnimation.isAnimationFinished(runTime)) {
			remove = true;
		}
	}

	public void render(SpriteBatch spriteBatch) {
		spriteBatch.begin();
		spriteBatch.draw(AssetLoader.particleAnimation.getKeyFrame(runTime), x,
				y, width, height);
		spriteBatch.end();
	}

	public boolean isRemove() {
		return remove;
	}

}

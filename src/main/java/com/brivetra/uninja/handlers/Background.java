/*
 * Draws the stage backdrop over the full 400x240 virtual screen, then a 50-unit-tall land strip
 * along the bottom, in its own batch.
 */
package com.brivetra.uninja.handlers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Background {

	public void render(SpriteBatch spriteBatch) {
		spriteBatch.begin();
		spriteBatch.draw(AssetLoader.stageBg, 0, 0, Constant.V_WIDTH,
				Constant.V_HEIGHT);
		spriteBatch.draw(AssetLoader.landBg, -.5f, -5, Constant.V_WIDTH, 50);
		spriteBatch.end();
	}
}

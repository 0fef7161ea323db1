package com.brivetra.uninja.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameObject;

/**
 * one of the five rocks; x is where the ninja stands on it and y its top
 */
public class Tile extends GameObject {

	public Tile(float x, float y) {
		this.x = x;
		this.y = y;
		width = 32;
		height = 32;
	}

	public void render(SpriteBatch spriteBatch) {
		spriteBatch.begin();
		spriteBatch.draw(AssetLoader.rock, x, y - height, width, height);
		spriteBatch.end();
	}

}

/*
 * Draws a fixed 32 by 128 lightning image at the given point and has no update of its own. Cloud
 * creates one at its own x and y = 40 during a storm and drops it when the storm ends.
 */
package com.brivetra.uninja.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameObject;

public class Thunder extends GameObject {

	
	public Thunder(float x, float y){
		this.x = x;
		this.y = y;
		init();
	}
	
	public void init() {
		width = 32;
		height = 128;
	}
	
	public void render(SpriteBatch spriteBatch){
		spriteBatch.begin();
		spriteBatch.draw(AssetLoader.thunder, x, y, width, height);
		spriteBatch.end();
	}

	public int getHeight(){
		return height;
	}

}

/*
 * Floating label that announces a power-up: type 0, 1 or 2 selects Immunity!, Speed Up! or
 * Recover!, and any other type draws nothing. Each update raises it one unit, and once y reaches
 * 70 it marks itself for removal.
 */
package com.brivetra.uninja.handlers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PowerName extends GameObject {

	private int type;
	private float alpha;

	public PowerName(float x, float y, int type) {
		this.x = x;
		this.y = y;
		this.type = type;
		alpha = 0;
		remove = false;
	}

	public void update() {
		
		y+=1;
		
		if(y>=50) {
			alpha -= 1;
			if(alpha <= 0) {
				alpha = 0;
			}
		}
		
		if(y>=70) {
			remove = true;
		}
	}

	public void render(SpriteBatch spriteBatch) {
		// Opens and closes its own batch, so the caller must not already have begun spriteBatch.
		spriteBatch.begin();
		
		if(type == 0) {
			AssetLoader.powerNameFont.draw(spriteBatch, "Immunity!", x, y);
		}
		else if(type == 1) {
			AssetLoader.powerNameFont.draw(spriteBatch, "Speed Up!", x, y);
		}
		else if(type == 2) {
			AssetLoader.powerNameFont.draw(spriteBatch, "Recover!", x, y);
		}
		
		spriteBatch.end();
	}

	public boolean isRemove() {
		return remove;
	}
}

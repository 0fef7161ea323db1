/*
 * Shows a floating "+score" label that rises one unit per update. Above y = 60 its alpha falls by
 * .1 per update, stopping at 0, and above y = 80 isRemove turns true. render sets the static
 * font's colour before each draw, so the fade applies only to this label's text.
 */
package com.brivetra.uninja.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brivetra.uninja.handlers.AssetLoader;

public class DisplayScore {

	private float x, y, alpha;
	private int score;
	private boolean remove;

	public DisplayScore(float x, float y, int score) {
		this.x = x;
		this.y = y;
		this.score = score;
		remove = false;
		alpha = 1;
	}

	public void update() {
		y++;
		if (y > 60) {
			alpha -= .1f;
			if(alpha <= 0){
				alpha = 0;
			}
		}
		if (y > 80) {
			remove = true;
		}
	}

	public void render(SpriteBatch spriteBatch) {
		spriteBatch.begin();
		AssetLoader.showScoreFont.setColor(new Color(1f, 1f, 1f, alpha));
		AssetLoader.showScoreFont.draw(spriteBatch, "+" + this.score, x + 10, y + 40);
		spriteBatch.end();
	}

	public boolean isRemove() {
		return remove;
	}

}

/*
 * A pickup bobs above one of five columns picked by pos and shows one of three images chosen by
 * type; any other type draws nothing. timer grows .1 per update, and removal is flagged once it
 * passes 10, about 100 updates. r is the hitbox, set before x is placed in each update.
 */
package com.brivetra.uninja.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameObject;

public class PowerUp extends GameObject {
	
	private int pos;
	private int type;
	
	private float timerRounded;

	public PowerUp(int pos, int type) {
		this.pos = pos;
		this.type = type;
		init();
	}

	public void init() {
		y = 52;
		width = 16;
		height = 16;
		timer = 0;

		remove = false;
		r = new Rectangle();
		s = new ShapeRenderer();
	}

	public void update() {
		r.set(x, y, width, height);
		if(pos == 0){
			x = 18;
		} else if(pos == 1){
			x = 98;
		} else if (pos == 2){
			x = 183;
		} else if (pos == 3){
			x = 273;
		} else if (pos == 4){
			x = 366;
		}
		timer += .1f;
		if(timer > 10){
			remove = true;
		}
		
		timerRounded = Math.round(timer);
		
		// y rises 1 while the rounded timer is even and falls 1 while it is odd, so the direction
		// flips about every 10 updates. For example, timer values 0.5 to 1.4 round to 1, so y
		// falls during those updates.
		if(timerRounded % 2 == 0){
			y += 1;
		} else {
			y -= 1;
		}
	}

	public void render(SpriteBatch spriteBatch) {
		spriteBatch.begin();
		if(type == 0) spriteBatch.draw(AssetLoader.invisible, x, y, width, height);
		if(type == 1) spriteBatch.draw(AssetLoader.boots, x, y, width, height);
		if(type == 2) spriteBatch.draw(AssetLoader.heart, x, y, width, height);
		spriteBatch.end();
		s.end();
	}
	
	public int getType(){
		return type;
	}

	public boolean isRemove() {
		return remove;
	}

}

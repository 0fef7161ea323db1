package com.brivetra.uninja.handlers;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

/**
 * Base of every moving thing in the world. Positions and sizes are in the y-up 400 x 240 world
 * that GameScreen's camera shows, and camera is such a camera for shapes drawn over it.
 */
public abstract class GameObject {

	protected float x, y, speed, timer, runTime;
	protected int width, height;
	protected boolean remove;
	protected Rectangle r;
	protected ShapeRenderer s;
	protected OrthographicCamera camera;

	protected GameObject() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Constant.V_WIDTH, Constant.V_HEIGHT);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * true when the boxes of x, y, width and height overlap
	 */
	public boolean intersects(GameObject o) {
		return x < o.x + o.width && o.x < x + width && y < o.y + o.height
				&& o.y < y + height;
	}
}

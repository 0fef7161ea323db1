/*
 * The 400x240 virtual screen size with smaller and larger bounds, a scale factor, and NUM_STATE,
 * the length of GameStateManager's state array.
 */
package com.brivetra.uninja.handlers;

public class Constant {
	public static final int SCALE = 2;

	public static final int MIN_V_WIDTH = 240;
	public static final int MIN_V_HEIGHT = 160;

	public static final int MAX_V_WIDTH = 640;
	public static final int MAX_V_HEIGHT = 400;

	public static final int V_WIDTH = 400;
	public static final int V_HEIGHT = 240;
	
	public static final int NUM_STATE = 5;
}

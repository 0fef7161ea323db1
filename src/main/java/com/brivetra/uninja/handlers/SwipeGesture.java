/*
 * Wraps a GestureDetector whose fling handler calls onRight or onLeft only when horizontal speed
 * beats vertical speed; other flings do nothing.
 */
package com.brivetra.uninja.handlers;

import com.badlogic.gdx.input.GestureDetector;

/**
 * Turns a sideways fling into onLeft or onRight.
 */
public class SwipeGesture extends GestureDetector {

	public interface DirectionListener {
		void onLeft();

		void onRight();
	}

	public SwipeGesture(final DirectionListener directionListener) {
		super(new GestureAdapter() {
			@Override
			public boolean fling(float velocityX, float velocityY, int button) {
				if (Math.abs(velocityX) > Math.abs(velocityY)) {
					if (velocityX > 0) {
						directionListener.onRight();
					} else {
						directionListener.onLeft();
					}
				}
				// Reports the fling as unhandled, so the touch-up it came from is not consumed.
				return false;
			}
		});
	}
}

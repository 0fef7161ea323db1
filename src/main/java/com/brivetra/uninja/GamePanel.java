/*
 * Keeps the ad controller in a public static field, loads AssetLoader's assets before creating the
 * first GameScreen, and releases them after the game's own dispose.
 */
package com.brivetra.uninja;

import com.badlogic.gdx.Game;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.screens.GameScreen;

public class GamePanel extends Game {

	public static AdsController adsController;

	public GamePanel(AdsController adsController) {
		GamePanel.adsController = adsController;
	}

	@Override
	public void create() {
		AssetLoader.load();
		setScreen(new GameScreen());
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}
}

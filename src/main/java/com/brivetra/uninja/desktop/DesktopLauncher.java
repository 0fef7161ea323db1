/*
 * Opens the game in an 800 x 480 LWJGL desktop window titled U Ninja, handing GamePanel an ad
 * controller that only logs banner calls.
 */
package com.brivetra.uninja.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.brivetra.uninja.GamePanel;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "U Ninja";
		config.width = 800;
		config.height = 480;
		// False lets the JVM end on its own instead of the backend calling System.exit when the
		// app closes.
		config.forceExit = false;
		new LwjglApplication(new GamePanel(new StubAdsController()), config);
	}
}

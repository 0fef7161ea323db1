package com.brivetra.uninja;

/**
 * The ad service, handed to GamePanel by whoever starts the game.
 */
public interface AdsController {
	boolean isWifiConnected();

	void showBannerAd();

	void hideBannerAd();
}

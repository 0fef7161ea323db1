/*
 * Stand-in for the ad service that the phone build hands to GamePanel. It shows no ad: it only
 * logs each request, and reports Wi-Fi when this machine has a network interface up other than
 * loopback.
 */
package com.brivetra.uninja.desktop;

import com.badlogic.gdx.Gdx;
import com.brivetra.uninja.AdsController;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class StubAdsController implements AdsController {

	@Override
	public boolean isWifiConnected() {
		try {
			for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (n.isUp() && !n.isLoopback()) {
					return true;
				}
			}
		} catch (SocketException e) {
			Gdx.app.error("Ads", "cannot list network interfaces", e);
		}
		return false;
	}

	@Override
	public void showBannerAd() {
		Gdx.app.log("Ads", "banner shown (stand-in: no ad)");
	}

	@Override
	public void hideBannerAd() {
		Gdx.app.log("Ads", "banner hidden (stand-in: no ad)");
	}
}

/*
 * Runs the title screen. init resets the light and character state, makes this object the input
 * processor and starts looping stage music, so it must run before update and render. update moves
 * a frame-count timer that pulses the light's alpha and bobs the character's y. render reads
 * alpha, y and runTime to draw the background, the collected-scroll row, the light, the logo, the
 * exit button and the animated character. touchDown maps taps into world coordinates and either
 * starts play or exits the app.
 */
package com.brivetra.uninja.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.Constant;
import com.brivetra.uninja.handlers.GameStateManager;

public class Title extends GameState implements InputProcessor {

	/**
	 * y starts at 55 and moves 0.5 per update: up until it reaches 60 (about ten calls), then down
	 * until it is back to 55. dy keeps the last direction between those bounds.
	 */
	private float runTime, alpha, y, dy, speed;
	private float timer;
	private Vector3 worldTouch;

	public Title(GameStateManager gsm) {
		super(gsm);
	}

	@Override
	public void init() {
		timer = 0;
		alpha = 0.7f;
		y = 55;
		speed = 0.5f;
		AssetLoader.titleLightSprite.setPosition(92, 100);
		AssetLoader.titleLightSprite.setSize(256, 128);
		Gdx.input.setInputProcessor(this);
		AssetLoader.stageBgm.play();
		AssetLoader.stageBgm.setLooping(true);
	}

	@Override
	public void update(float deltaTime) {
		runTime += Gdx.graphics.getDeltaTime();
		// timer grows by a fixed 0.1 per call, not by deltaTime, so the pulse is counted in
		// frames: about ten calls fading out, ten fading in, then a reset.
		timer += 0.1f;
		
		// Controls light around title logo
		if (timer < 1) {
			// From 0.7, alpha drops by 0.07 per call and reaches about 0 after ten calls. The
			// clamps keep it within 0 to 0.7.
			alpha -= 0.07f;
			if (alpha <= 0) {
				alpha = 0;
			}
		}
		if (timer >= 1 && timer < 2) {
			alpha += 0.07f;
			if (alpha >= 0.7f){
				alpha = 0.7f;
			}
		}
		if (timer >= 2) {
			timer = 0;
		}
		// Move character up and down
		if (y <= 55) {
			dy = speed;
		} else if (y >= 60){
			dy = -speed;
		}
		y += dy;
		
	}

	@Override
	public void render() {
		spriteBatch.begin();
		// Main background
		spriteBatch.draw(AssetLoader.stageBg, 0, 0, Constant.V_WIDTH,
				Constant.V_HEIGHT);
		// Landscape
		spriteBatch.draw(AssetLoader.landBg, -0.5f, -5, Constant.V_WIDTH, 50);
		// Scroll status
		AssetLoader.copyrightFont.draw(spriteBatch, "Scrolls: ", 5, 230);
		// Each slot is drawn when the scroll count exceeds its index, so a count of n shows the
		// first n letters, 17 px apart from x=50. Any count above 10 shows all eleven.
		if (AssetLoader.getScroll() > 0) {
			spriteBatch.draw(AssetLoader.scroll, 50, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "U", 53, 231);
		}
		if (AssetLoader.getScroll() > 1) {
			spriteBatch.draw(AssetLoader.scroll, 67, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "N", 69, 231);
		}
		if (AssetLoader.getScroll() > 2) {
			spriteBatch.draw(AssetLoader.scroll, 84, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "T", 88, 231);
		}
		if (AssetLoader.getScroll() > 3) {
			spriteBatch.draw(AssetLoader.scroll, 101, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "O", 105, 231);
		}
		if (AssetLoader.getScroll() > 4) {
			spriteBatch.draw(AssetLoader.scroll, 118, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "U", 121, 231);
		}
		if (AssetLoader.getScroll() > 5) {
			spriteBatch.draw(AssetLoader.scroll, 135, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "C", 140, 231);
		}
		if (AssetLoader.getScroll() > 6) {
			spriteBatch.draw(AssetLoader.scroll, 152, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "H", 155, 231);
		}
		if (AssetLoader.getScroll() > 7) {
			spriteBatch.draw(AssetLoader.scroll, 169, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "A", 172, 231);
		}
		if (AssetLoader.getScroll() > 8) {
			spriteBatch.draw(AssetLoader.scroll, 186, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "B", 190, 231);
		}
		if (AssetLoader.getScroll() > 9) {
			spriteBatch.draw(AssetLoader.scroll, 203, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "L", 208, 231);
		}
		if (AssetLoader.getScroll() > 10) {
			spriteBatch.draw(AssetLoader.scroll, 220, 219, 16, 16);
			AssetLoader.scrollFont.draw(spriteBatch, "E", 224, 231);
		}
		
		// Middle light
		AssetLoader.titleLightSprite.setColor(new Color(1, 1, 1, alpha));
		AssetLoader.titleLightSprite.draw(spriteBatch);
		// Title
		spriteBatch.draw(AssetLoader.titleMsg, 92, 100, 256, 128);
		
		// Exit button
		spriteBatch.draw(AssetLoader.exitButton, 380, 220.5f, 20, 20);
		
		// Main character
		spriteBatch.draw(
				AssetLoader.playAnimation.getKeyFrame(runTime),
				169, y, 64, 64);
		// Copyright message
		AssetLoader.copyrightFont.draw(spriteBatch,
				"\u00a9 2015, SAMPLE GAME STUDIO", 113, 10);
		spriteBatch.end();
	}

	/**
	 * If the sleep throws, the trace is printed and the state change still happens.
	 */
	private void startGame() {
		try {
			Thread.sleep(50);
		} catch (Exception e) {
			e.printStackTrace();
		}
		gsm.setState(GameStateManager.PLAY);
	}
	
	private void exit () {
		try {
			Thread.sleep(50);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Gdx.app.exit();
	}

	/**
	 * Key events are ignored and return false.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Screen coordinates have y pointing down. unproject converts them to camera world units,
		// so the hit boxes below match render's coordinates.
		worldTouch = camera.unproject(new Vector3(screenX, screenY, 0));
		
		// Start game
		if (worldTouch.x > 165 && worldTouch.x < 235
				&& worldTouch.y > 73 && worldTouch.y < 105) {
			long sId = AssetLoader.selectSfx.play();
			AssetLoader.selectSfx.setVolume(sId, 0.3f);
			AssetLoader.stageBgm.stop();
			startGame();
			// Exit game
		} else if (worldTouch.x > 375 && worldTouch.x < Constant.V_WIDTH
				&& worldTouch.y > 215 && worldTouch.y < Constant.V_HEIGHT) {
			exit();
		}
		// The method returns false even after a tap is handled.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}

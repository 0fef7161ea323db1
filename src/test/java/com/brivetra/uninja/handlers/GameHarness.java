/*
 * Shared base for the game tests. The static block builds the backend and the mocks once per JVM,
 * and the mocks read static fields that tests flip between frames. Each test's start then makes a
 * new GamePanel around a recording ad controller. Tests reach private fields by reflection through
 * get and set, and push input straight into the processor the game last registered.
 */
package com.brivetra.uninja.handlers;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.brivetra.uninja.AdsController;
import com.brivetra.uninja.GamePanel;
import com.brivetra.uninja.entities.Player;
import com.brivetra.uninja.screens.GameScreen;
import com.brivetra.uninja.states.GameState;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Before;

/**
 * Runs the real GamePanel on the headless backend with a mocked GL20, an 800 x 480 window and an
 * input whose touch, back key and event clock the tests set. Frames are driven by hand.
 */
public abstract class GameHarness {

	static boolean exited, touched, back;
	static long eventTime;
	static InputProcessor processor;
	static final Graphics graphics = mock(Graphics.class);

	static {
		// Built before the mocks because its constructor fills the Gdx globals, which the lines
		// below then overwrite. Overriding exit only records the request, so a test can check it
		// without the run ending.
		new HeadlessApplication(new ApplicationAdapter() {}) {
			@Override
			public void exit() {
				exited = true;
			}
		};
		GL20 gl = mock(GL20.class);
		// Mockito returns 0 by default, which GL treats as no shader and as a failed compile or
		// link; ids of 1 and a status of 1 written into the buffer let shader programs, and so
		// sprite batches, be built.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
				.glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
				.glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		when(graphics.getDeltaTime()).thenReturn(1 / 30f);
		Gdx.graphics = graphics;
		Input input = mock(Input.class);
		// thenAnswer reads the static at each call, so a test that changes touched, back or
		// eventTime affects the very next poll.
		when(input.isTouched()).thenAnswer(i -> touched);
		when(input.isKeyJustPressed(Input.Keys.BACK)).thenAnswer(i -> back);
		when(input.getCurrentEventTime()).thenAnswer(i -> eventTime);
		// Captures whatever processor a state installs, so swipe and the touch tests can call it
		// directly.
		doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
		Gdx.input = input;
	}

	/** The test's ad service: records the banner calls. */
	static class Ads implements AdsController {
		boolean wifi;
		int shown, hidden;

		public boolean isWifiConnected() {
			return wifi;
		}

		public void showBannerAd() {
			shown++;
		}

		public void hideBannerAd() {
			hidden++;
		}
	}

	Ads ads = new Ads();
	GamePanel panel;
	GameScreen screen;
	GameStateManager gsm;

	@Before
	public void start() {
		exited = touched = back = false;
		// Restubbed for every test because the graphics mock is shared and one test shrinks the
		// window.
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		// Cleared so each new GamePanel starts with no saved best score or scroll.
		Gdx.app.getPreferences("U Ninja - hiscore data").clear();
		Gdx.app.getPreferences("U Ninja - unlock scroll data").clear();
		panel = new GamePanel(ads);
		panel.create();
		screen = (GameScreen) panel.getScreen();
		gsm = get(screen, "gsm");
	}

	GameState state() {
		GameState[] states = get(gsm, "gameState");
		return states[(Integer) get(gsm, "currentState")];
	}

	/** Starts a round as the title's Play button does. */
	GameState round() {
		gsm.setState(GameStateManager.PLAY);
		return state();
	}

	Player player() {
		return get(state(), "player");
	}

	/**
	 * Each frame updates with 1/30 s and then renders, matching the stubbed delta time.
	 */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			gsm.update(1 / 30f);
			gsm.render();
		}
	}

	/** A quick drag across the window, dx pixels long. */
	void swipe(int dx) {
		// Event time is in nanoseconds, so each step is 10 ms: dx 200 covers 200 pixels in 50 ms
		// at constant y, which the gesture detector turns into a horizontal fling with the sign of
		// dx.
		processor.touchDown(400, 240, 0, 0);
		for (int i = 1; i <= 4; i++) {
			eventTime += 10000000L;
			processor.touchDragged(400 + dx * i / 4, 240, 0);
		}
		eventTime += 10000000L;
		processor.touchUp(400 + dx, 240, 0, 0);
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		try {
			return (T) field(o, name).get(o);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o, name).set(o, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Walks from the object's own class up its superclasses, so inherited private fields such as
	 * GameObject's x and y are found. The most derived declaration wins, and if no class declares
	 * the name the test fails.
	 */
	private static Field field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}
}

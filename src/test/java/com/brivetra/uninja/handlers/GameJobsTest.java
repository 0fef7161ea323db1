/*
 * Each test drives the real game through the harness. It moves the state manager to a state,
 * plants or edits private fields by reflection, and runs frames. It then checks the resulting
 * state, the player's fields, the saved preferences or the ad calls, always starting from a fresh
 * GamePanel with cleared preferences.
 */
package com.brivetra.uninja.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Disposable;
import com.brivetra.uninja.entities.Cloud;
import com.brivetra.uninja.entities.Exp;
import com.brivetra.uninja.entities.Player;
import com.brivetra.uninja.entities.PowerUp;
import com.brivetra.uninja.entities.Thunder;
import com.brivetra.uninja.states.GameOver;
import com.brivetra.uninja.states.GameState;
import com.brivetra.uninja.states.Intro;
import com.brivetra.uninja.states.StartGame;
import com.brivetra.uninja.states.Title;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/** One test a job, through GamePanel, GameScreen and the states. */
public class GameJobsTest extends GameHarness {

	@Test
	public void startLoadsEverythingSeedsTheDataAndHandsTheIntroToTheTitle() throws Exception {
		// Every static Disposable in AssetLoader must be set after create, so an asset that load
		// skips is caught here.
		for (Field f : AssetLoader.class.getDeclaredFields()) {
			if (Disposable.class.isAssignableFrom(f.getType())) {
				f.setAccessible(true);
				assertNotNull(f.getName(), f.get(null));
			}
		}
		// With cleared preferences the defaults are 1000 and 0; after new values are saved, a
		// second create must read them back rather than reset them.
		assertEquals(1000, AssetLoader.getHiScore());
		assertEquals(0, AssetLoader.getScroll());
		AssetLoader.setHiScore(4321);
		AssetLoader.setScroll(2);
		panel.create();
		assertEquals(4321, AssetLoader.getHiScore());
		assertEquals(2, AssetLoader.getScroll());

		gsm = get(panel.getScreen(), "gsm");
		// At 1/30 s a frame, 50 frames (about 1.7 s) still show the Intro, and 60 more (about 3.7
		// s in all) reach the Title.
		frames(50);
		assertTrue(state() instanceof Intro);
		frames(60);
		assertTrue(state() instanceof Title);
		// The Title installs itself as input processor, and the touch tests below rely on that.
		assertTrue(processor == state());
	}

	@Test
	public void titlePlayStartsARoundAndTheExitCornerEndsTheApplication() {
		gsm.setState(GameStateManager.TITLE);
		// Touches are in window pixels with y down: (400, 302) hits Play, (200, 302) on the same
		// row does nothing, and the corner at (790, 10) asks the app to exit.
		processor.touchDown(400, 302, 0, 0);
		assertTrue(state() instanceof StartGame);

		gsm.setState(GameStateManager.TITLE);
		processor.touchDown(200, 302, 0, 0);
		assertFalse(exited);
		processor.touchDown(790, 10, 0, 0);
		assertTrue(exited);
	}

	@Test
	public void swipesMoveTheNinjaOneRockOnceTheCloudHasStarted() {
		GameState round = round();
		Player player = player();
		// Before the cloud starts, a swipe leaves the ninja on rock 2; the loop then waits at most
		// 300 frames for the game flag.
		swipe(200);
		frames(10);
		assertEquals(2, player.getCurrentPosition());

		for (int i = 0; i < 300 && !(Boolean) get(round, "game"); i++) {
			frames(1);
		}
		((List<?>) get(round, "clouds")).clear();
		// Clearing the clouds keeps lightning from interrupting the moves. This first swipe is
		// followed by isDone, and only the next one moves him to rock 3 at x 265.
		swipe(200);
		frames(1);
		assertTrue(player.isDone());
		swipe(200);
		frames(20);
		assertEquals(3, player.getCurrentPosition());
		assertEquals(265, player.x, 0);

		// Rock 2 stands at x 175; four more left swipes pass rock 1 and reach rock 0 at x 10,
		// where further swipes leave him.
		swipe(-200);
		frames(20);
		assertEquals(175, player.x, 0);
		for (int i = 0; i < 4; i++) {
			swipe(-200);
			frames(20);
		}
		assertEquals(0, player.getCurrentPosition());
		assertEquals(10, player.x, 0);

		set(player, "ftg", 0f);
		// With ftg at 0 he falls asleep, and a swipe made while he sleeps leaves him at x 10.
		frames(1);
		assertTrue(player.isSleep());
		swipe(200);
		frames(20);
		assertEquals(10, player.x, 0);
	}

	/** A cloud parked off screen whose bolt stands at x. */
	void bolt(GameState round, float x) {
		Cloud cloud = new Cloud();
		set(cloud, "thunders", new Thunder(x, 40));
		List<Cloud> clouds = get(round, "clouds");
		clouds.clear();
		clouds.add(cloud);
	}

	@Test
	public void lightningOnTheNinjasRockCostsHealthAndFlinchesHim() {
		GameState round = round();
		Player player = player();
		// x 175 is the ninja's starting rock. Within 20 frames the bolt costs health and starts a
		// flinch; 14 frames later he still flinches and health has not dropped again, so one
		// flinch takes only one hit.
		bolt(round, 175);
		frames(20);
		assertTrue(player.isFlinching());
		float health = get(player, "health");
		assertTrue(health < 42);
		frames(14);
		assertTrue(player.isFlinching());
		assertTrue((Float) get(player, "health") >= health);

		round = round();
		player = player();
		// While invisible he is hit by the same bolt but does not flinch and keeps his health
		// above 49.
		player.invisibility();
		bolt(round, 175);
		frames(14);
		assertFalse(player.isFlinching());
		assertTrue((Float) get(player, "health") > 49);

		round = round();
		Cloud cloud = ((List<Cloud>) get(round, "clouds")).get(0);
		// Forcing the round's first cloud to start at x 90 with thunder on makes a strike score 1
		// to 29 points within 3 frames.
		cloud.setStart(true);
		cloud.x = 90;
		set(cloud, "thunder", true);
		frames(3);
		int score = ((Score) get(round, "score")).getScore();
		assertTrue(score >= 1 && score <= 29);
	}

	@Test
	public void caughtOrbsFillExpLevelUpAndLevelThreeBringsASecondCloud() {
		// Setting game to true skips the start phase. An Exp added at 2 is gone after 80 frames
		// and has raised the player's exp above 5.
		GameState round = round();
		Player player = player();
		set(round, "game", true);
		List<Exp> exps = get(round, "exps");
		exps.add(new Exp(2));
		frames(80);
		assertTrue(exps.isEmpty());
		assertTrue((Float) get(player, "exp") > 5);

		set(player, "exp", 50f);
		// At exp 50 one frame levels up: at level 2 there is still one cloud, and level 3 adds a
		// second.
		frames(1);
		assertEquals(2, player.getLevel());
		assertEquals(1, ((List<?>) get(round, "clouds")).size());
		set(player, "exp", 50f);
		frames(1);
		assertEquals(3, player.getLevel());
		assertEquals(2, ((List<?>) get(round, "clouds")).size());
	}

	/** Drops a power-up on the ninja's rock while he falls in, and lets him land on it. */
	void pickUp(GameState round, int type) {
		set(round, "game", true);
		List<PowerUp> powerUps = get(round, "powerUps");
		powerUps.add(new PowerUp(2, type));
		frames(20);
		assertTrue(powerUps.isEmpty());
	}

	@Test
	public void eachPowerUpDoesItsWorkWhenPickedUp() {
		// Type 0 makes him invisible, type 1 sets speed 30, and type 2 heals him from 20 to above
		// 35 within 25 more frames; the last case heals while he is invisible.
		pickUp(round(), 0);
		assertTrue(player().isInvisible());

		GameState round = round();
		pickUp(round, 1);
		assertEquals(30, player().speed, 0);

		round = round();
		set(player(), "health", 20f);
		pickUp(round, 2);
		frames(25);
		assertTrue((Float) get(player(), "health") > 35);

		// a heal picked up while invisible heals all the same
		round = round();
		pickUp(round, 0);
		set(player(), "health", 20f);
		pickUp(round, 2);
		assertTrue((Float) get(player(), "health") > 35);
	}

	@Test
	public void beatingTheBestScoreSavesItAndPassing1000UnlocksTheFirstScroll() {
		GameState round = round();
		set(get(round, "score"), "score", 1200);
		// One frame at 1200 saves it as the best score and grants the first scroll. The checks
		// then read the files the headless backend keeps preferences in, under .prefs in external
		// storage.
		frames(1);
		assertEquals(1200, AssetLoader.getHiScore());
		assertEquals(1, AssetLoader.getScroll());
		assertTrue(Gdx.files.external(".prefs/U Ninja - hiscore data").readString().contains("1200"));
		assertTrue(Gdx.files.external(".prefs/U Ninja - unlock scroll data").readString().contains(">1<"));
	}

	@Test
	public void theBackKeyPausesAndResumesARound() {
		GameState round = round();
		frames(3);
		// back stays true for exactly one frame, as isKeyJustPressed would. One press pauses the
		// round and holds the ninja's y for 5 frames; a second press resumes it, and y drops on
		// the next frame.
		back = true;
		frames(1);
		back = false;
		assertTrue((Boolean) get(round, "paused"));
		float y = player().y;
		frames(5);
		assertEquals(y, player().y, 0);
		back = true;
		frames(1);
		back = false;
		assertFalse((Boolean) get(round, "paused"));
		frames(1);
		assertTrue(player().y < y);
	}

	@Test
	public void atNoHealthTheRoundEndsInGameOverAndATouchLeadsToTheTitle() {
		// With Wi-Fi on, zero health reaches GameOver within 2 frames and hides the banner once;
		// the next polled touch returns to the Title.
		ads.wifi = true;
		round();
		set(player(), "health", 0f);
		frames(2);
		assertTrue(state() instanceof GameOver);
		assertEquals(1, ads.hidden);
		touched = true;
		frames(1);
		assertTrue(state() instanceof Title);
	}

	@Test
	public void aWindowSmallerThan800x480SwitchesToTheErrorState() {
		// Width 640 alone keeps the Intro. With height 400 as well, the screen switches to Error
		// and the camera's viewport width becomes 480; the last frame renders the Error state.
		when(graphics.getWidth()).thenReturn(640);
		screen.resize(640, 480);
		assertTrue(state() instanceof Intro);
		when(graphics.getHeight()).thenReturn(400);
		screen.resize(640, 400);
		assertTrue(state() instanceof com.brivetra.uninja.states.Error);
		assertEquals(480, screen.getCamera().viewportWidth, 0);
		frames(1);
	}

	@Test
	public void aRoundShowsTheBannerOnlyOnWifi() {
		// The first round, without Wi-Fi, shows no banner; the next, with Wi-Fi, shows one.
		round();
		assertEquals(0, ads.shown);
		ads.wifi = true;
		round();
		assertEquals(1, ads.shown);
	}
}

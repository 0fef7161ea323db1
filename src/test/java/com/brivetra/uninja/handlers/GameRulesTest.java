/*
 * Builds Player and Score objects directly, sets their private fields by reflection and calls
 * update, so each rule is checked without frames, while the harness still supplies AssetLoader and
 * the Gdx globals. The last test runs a live round and times an item's removal against the ninja's
 * slide.
 */
package com.brivetra.uninja.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivetra.uninja.entities.Exp;
import com.brivetra.uninja.entities.Player;
import com.brivetra.uninja.entities.PowerUp;
import com.brivetra.uninja.states.GameState;
import com.brivetra.uninja.states.StartGame;

import java.util.List;

import org.junit.Test;

/** The rules the jobs rest on, driven on the entities directly. */
public class GameRulesTest extends GameHarness {

	@Test
	public void theLevelStopsAtSevenWithTheBarKeptFull() {
		// From level 6, exp 50 gives level 7 with exp reset to 0; at level 7, exp 60 is cut back
		// to 50 and no level is added.
		Player player = new Player();
		set(player, "level", 6);
		set(player, "exp", 50f);
		player.update();
		assertEquals(7, player.getLevel());
		assertEquals(0, (Float) get(player, "exp"), 0);
		set(player, "exp", 60f);
		player.update();
		assertEquals(7, player.getLevel());
		assertEquals(50, (Float) get(player, "exp"), 0);
	}

	@Test
	public void sleepEndsOnlyWhenFatigueIsFullAgain() {
		// ftg 0 puts him to sleep. After 51 updates he still sleeps with ftg above 40, and after
		// 61 he wakes with ftg at 50, give or take 1.
		Player player = new Player();
		set(player, "ftg", 0f);
		player.update();
		assertTrue(player.isSleep());
		for (int i = 0; i < 50; i++) {
			player.update();
		}
		assertTrue(player.isSleep());
		assertTrue((Float) get(player, "ftg") > 40);
		for (int i = 0; i < 10; i++) {
			player.update();
		}
		assertFalse(player.isSleep());
		assertEquals(50, (Float) get(player, "ftg"), 1);
	}

	@Test
	public void scrollsFollowTheThresholdsAndAreNeverTakenBack() {
		// Score 1000 grants no scroll, 5500 grants 3 and 21001 grants 11; a later 1500 keeps 11
		// because the count is never lowered.
		Score score = new Score();
		set(score, "score", 1000);
		score.update();
		assertEquals(0, AssetLoader.getScroll());
		set(score, "score", 5500);
		score.update();
		assertEquals(3, AssetLoader.getScroll());
		set(score, "score", 21001);
		score.update();
		assertEquals(11, AssetLoader.getScroll());
		set(score, "score", 1500);
		score.update();
		assertEquals(11, AssetLoader.getScroll());
	}

	@Test
	public void aStrikeScoresOneTo29Points() {
		// Over 300 strikes, each adds 1 to 29 points, and getRandomScore reports the amount just
		// added.
		Score score = new Score();
		for (int i = 0; i < 300; i++) {
			int before = score.getScore();
			score.addScore();
			int added = score.getScore() - before;
			assertTrue(added >= 1 && added <= 29);
			assertEquals(added, score.getRandomScore());
		}
	}

	@Test
	public void anOrbAndAPowerUpThatTimeOutAsTheNinjaSlidesOntoThemAreRemovedOnce() {
		GameState round = round();
		set(round, "game", true);
		((List<?>) get(round, "clouds")).clear();
		List<Exp> exps = get(round, "exps");
		List<PowerUp> powerUps = get(round, "powerUps");
		Exp orb = new Exp(3);
		Exp other = new Exp(0);
		PowerUp powerUp = new PowerUp(3, 0);
		exps.add(orb);
		exps.add(other);
		powerUps.add(powerUp);
		frames(20);
		set(orb, "y", 50f);
		// from 175 the ninja slides 10 a frame and first overlaps rock 3's items at 245, frame 7
		swipe(200);
		frames(6);
		assertFalse(player().intersects(orb));
		set(orb, "timer", 10f);
		set(powerUp, "timer", 10f);
		// Both timers were set to 10 so they expire on the frame the ninja first overlaps them.
		// After that frame only the other Exp is left, and the power-up is gone with its
		// invisibility still applied.
		frames(1);
		assertTrue(player().intersects(orb));
		assertEquals(1, exps.size());
		assertTrue(exps.contains(other));
		assertTrue(powerUps.isEmpty());
		assertTrue(player().isInvisible());
		// Ten more frames finish the slide: he rests on rock 3 at x 265, and the round is still
		// running.
		frames(10);
		assertTrue(state() instanceof StartGame);
		assertEquals(265, player().getX(), 0);
	}
}

package com.brivetra.uninja.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivetra.uninja.entities.Player;

import org.junit.Test;

/** The rules the jobs rest on, driven on the entities directly. */
public class GameRulesTest extends GameHarness {

	@Test
	public void theLevelStopsAtSevenWithTheBarKeptFull() {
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
		Score score = new Score();
		for (int i = 0; i < 300; i++) {
			int before = score.getScore();
			score.addScore();
			int added = score.getScore() - before;
			assertTrue(added >= 1 && added <= 29);
			assertEquals(added, score.getRandomScore());
		}
	}
}

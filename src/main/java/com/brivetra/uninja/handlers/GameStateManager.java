/*
 * Keeps at most one live game state and forwards update and render calls to it. Each switch
 * discards the old instance and builds and initialises a fresh one of the requested kind, so no
 * state carries data across a switch. The INTRO to ERROR constants double as indexes into the
 * state array.
 */
package com.brivetra.uninja.handlers;

import com.brivetra.uninja.screens.GameScreen;
import com.brivetra.uninja.states.GameOver;
import com.brivetra.uninja.states.GameState;
import com.brivetra.uninja.states.Intro;
import com.brivetra.uninja.states.StartGame;
import com.brivetra.uninja.states.Title;

public class GameStateManager {

	private GameScreen gameScreen;

	/**
	 * Indexed by the INTRO to ERROR constants; every slot except the current one is null.
	 */
	private GameState[] gameState;
	private int currentState;
	private int previousState;

	public static final int INTRO = 0;
	public static final int TITLE = 1;
	public static final int PLAY = 2;
	public static final int GAMEOVER = 3;
	public static final int ERROR = 4;

	public GameStateManager(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		this.gameState = new GameState[Constant.NUM_STATE];
		// currentState is still 0 here, so this first call clears the already empty INTRO slot
		// before it builds Intro.
		setState(INTRO);
	}

	public void setState(int state) {

		previousState = currentState;
		// Because the old slot is cleared before the new one is built, calling setState with the
		// current value replaces that state with a fresh instance instead of keeping it.
		unloadState(previousState);
		// state must be one of the five constants. Any other value builds nothing, and update and
		// render then index an empty or out-of-range slot.
		currentState = state;
		
		if(state == INTRO) {
			gameState[state] = new Intro(this);
			gameState[state].init();
		}
		else if(state == TITLE) {
			gameState[state] = new Title(this);
			gameState[state].init();
		}
		else if(state == PLAY) {				
			gameState[state] = new StartGame(this);
			gameState[state].init();
		}
		else if(state == GAMEOVER) {
			gameState[state] = new GameOver(this);
			gameState[state].init();
		}
		else if(state == ERROR) {
			gameState[state] = new com.brivetra.uninja.states.Error(this);
			gameState[state].init();
		}
	}

	public void unloadState(int state) {
		gameState[state] = null;
	}

	/**
	 * dt is passed on unchanged; the null check covers a slot emptied by unloadState.
	 */
	public void update(float dt) {
		if (gameState[currentState] != null) {
			gameState[currentState].update(dt);
		}
	}

	public void render() {
		if (gameState[currentState] != null) {
			gameState[currentState].render();
		}
	}

	public GameScreen getGameScreen() { return gameScreen; }
}

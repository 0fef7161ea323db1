/*
 * Base for each screen of the game: subclasses receive the manager, the shared batch and the
 * camera, and supply init, update and render.
 */
package com.brivetra.uninja.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brivetra.uninja.handlers.GameStateManager;
import com.brivetra.uninja.screens.GameScreen;

public abstract class GameState
{
    protected GameStateManager gsm;
    protected SpriteBatch spriteBatch;
    protected OrthographicCamera camera;
    protected GameScreen gameScreen;

    /**
     * The constructor reads the screen from the manager, so the manager must already hold its
     * GameScreen when any state is built.
     */
    protected GameState(GameStateManager gsm)
    {
        this.gsm = gsm;
        gameScreen = gsm.getGameScreen();
        spriteBatch = gameScreen.getSpriteBatch();
        camera = gameScreen.getCamera();
    }

    public abstract void init();
    public abstract void update(float dt);
    public abstract void render();
}

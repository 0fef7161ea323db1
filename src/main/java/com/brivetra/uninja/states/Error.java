package com.brivetra.uninja.states;

import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameStateManager;

/**
 * Shown instead of the game when the window is smaller than 800 x 480.
 */
public class Error extends GameState
{
    public Error(GameStateManager gsm)
    {
        super(gsm);
    }

    @Override
    public void init()
    {
    }

    @Override
    public void update(float dt)
    {
    }

    @Override
    public void render()
    {
        spriteBatch.begin();
        AssetLoader.errorFont.draw(spriteBatch, "The screen is too small for this game.", 90, 170);
        spriteBatch.end();
    }
}

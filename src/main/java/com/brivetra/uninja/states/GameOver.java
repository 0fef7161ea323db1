/*
 * Shows a game over message and returns to the title after a delay or on any touch.
 */
package com.brivetra.uninja.states;

import com.badlogic.gdx.Gdx;
import com.brivetra.uninja.GamePanel;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameStateManager;

public class GameOver extends GameState
{
    private float timer;

    public GameOver(GameStateManager gsm)
    {
        super(gsm);
    }

    @Override
    public void init()
    {
        timer = 0;

        GamePanel.adsController.isWifiConnected();
    }

    @Override
    public void update(float dt)
    {
        // The timer grows by a fixed 0.1 per update regardless of dt, so the time-out comes after
        // about 200 updates.
        timer += 0.1f;

        if(timer > 20)
        {
            titleScreen();
        }

        // A touch leaves at once, without waiting for the timer.
        if(Gdx.input.isTouched())
        {
            titleScreen();
        }
    }

    @Override
    public void render()
    {
        spriteBatch.begin();
        AssetLoader.gameOverFont.draw(spriteBatch, "GAME OVER", 125, 135);
        spriteBatch.end();
    }

    private void titleScreen()
    {
        try
        {
            // Blocks the render thread for half a second before moving to the title.
            Thread.sleep(500);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        gsm.setState(GameStateManager.TITLE);
    }
}

/*
 * Shows the logo, fades it out, and then hands over to the title state.
 */
package com.brivetra.uninja.states;

import com.badlogic.gdx.graphics.Color;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.GameStateManager;

public class Intro extends GameState
{
    private float timer, alpha;

    public Intro(GameStateManager gsm)
    {
        super(gsm);
    }

    @Override
    public void init()
    {
        timer = 0;
        // Each entry resets the fade, so the logo starts fully opaque again.
        alpha = 1;
    }

    @Override
    public void update(float dt)
    {
        // The timer uses a fixed step of 0.1 per update. The fade starts once the timer passes 5,
        // about 51 updates in, and alpha reaches 0 about ten updates later, where it is held.
        timer += 0.1f;

        if(timer > 5)
        {
            alpha -= 0.1f;
            if(alpha <= 0)
            {
                alpha = 0;
            }
        }

        // After about 101 updates the logo stays on screen for a 900 ms blocking sleep before
        // the title starts.
        if(timer > 10)
        {
            try
            {
                Thread.sleep(900);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            gsm.setState(GameStateManager.TITLE);
        }

    }

    @Override
    public void render()
    {
        spriteBatch.begin();
        // The alpha from update tints the logo, and a new Color is made each frame.
        AssetLoader.logoSprite.setColor(new Color(1, 1, 1, alpha));
        AssetLoader.logoSprite.draw(spriteBatch);
        spriteBatch.end();
    }

}

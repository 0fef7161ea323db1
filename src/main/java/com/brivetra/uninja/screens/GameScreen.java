/*
 * Hosts the game as a single libGDX screen: it owns the sprite batch and camera that every state
 * shares and hands each frame to the GameStateManager. Each render clears the screen, runs the
 * manager's update and then its render, and sleeps to pad out the frame. Resizing picks a stretch
 * viewport for large windows or switches the manager to its error state for small ones.
 */
package com.brivetra.uninja.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.brivetra.uninja.handlers.Constant;
import com.brivetra.uninja.handlers.GameStateManager;

public class GameScreen implements Screen
{
    /**
     * This constant is used as a frame budget in milliseconds, not as a rate.
     */
    private final int FPS = 30;
    private long startTime, elapsedTime, waitTime;
    private boolean paused;
    private SpriteBatch spriteBatch;
    private OrthographicCamera camera;
    private GameStateManager gsm;
    private int min_screen_width = 480;
    private int min_screen_height = 320;
    private int screenWidth = 800;
    private int screenHeight = 480;
    private Viewport viewResolution;
    private int max_screen_width = 1280;
    private int max_screen_height = 800;

    public GameScreen()
    {
        spriteBatch = new SpriteBatch();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Constant.V_WIDTH, Constant.V_HEIGHT);
        // The batch and camera are created first so they already exist when states fetch them
        // through the getters.
        gsm = new GameStateManager(this);
    }

    @Override
    public void show()
    {

    }

    @Override
    public void render(float delta)
    {
        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);
        // The screen clears to a near-black gray, 11 out of 255 in each colour channel.
        Gdx.gl.glClearColor(11f / 255f, 11f / 255f, 11f / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        startTime = System.nanoTime();

        gsm.update(delta);
        gsm.render();

        elapsedTime = (System.nanoTime()-startTime) / 1000000L;
        // A frame whose update and render took 12 ms sleeps 18 ms. A frame that took 40 ms gives
        // -10, which becomes a 5 ms sleep.
        waitTime = FPS - elapsedTime;
        if(waitTime < 0)
        {
            waitTime = 5;
        }

        try
        {
            Thread.sleep(waitTime);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void resize(int width, int height)
    {
        // These checks use the current graphics size, not the arguments. Above 800 by 480 in both
        // directions, a 640 by 400 stretch viewport is made. A size below in only one direction
        // meets neither test and changes nothing.
        if(Gdx.graphics.getWidth() > screenWidth && Gdx.graphics.getHeight() > screenHeight)
        {
            viewResolution = new StretchViewport(max_screen_width / 2, max_screen_height / 2);
            viewResolution.update(width, height);
        }

        if(Gdx.graphics.getWidth() < screenWidth &&
           Gdx.graphics.getHeight() < screenHeight)
        {
            camera.setToOrtho(false, min_screen_width, min_screen_height);
            camera.update();
            gsm.setState(GameStateManager.ERROR);
        }
    }

    @Override
    public void pause()
    {
        // The lifecycle sets and clears this flag. StartGame keeps its own separate pause flag.
        paused = true;
    }

    @Override
    public void resume()
    {
        paused = false;
    }

    @Override
    public void hide()
    {
        // Hiding disposes the shared batch, so no state can draw with it afterwards.
        dispose();
    }

    @Override
    public void dispose()
    {
        spriteBatch.dispose();
    }

    public SpriteBatch getSpriteBatch()
    {
        return spriteBatch;
    }

    public OrthographicCamera getCamera()
    {
        return camera;
    }

    public boolean isPaused()
    {
        return paused;
    }
}

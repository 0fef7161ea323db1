/*
 * Runs one round of play. init builds the player, one cloud and empty entity lists, starts looping
 * music, installs swipe input and shows a banner when on Wi-Fi. Each update moves the player and
 * score. Once a cloud has started the round, update also spawns and updates power-ups, splashes,
 * experience orbs, power names and particles, while clouds and floating score numbers update
 * throughout. Spawning is timed by elapsed, a seconds counter that cycles from 1 to 20. The back
 * key toggles a paused flag that freezes all of this and makes render draw a pause message
 * instead.
 */
package com.brivetra.uninja.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.brivetra.uninja.GamePanel;
import com.brivetra.uninja.entities.Cloud;
import com.brivetra.uninja.entities.DisplayScore;
import com.brivetra.uninja.entities.Exp;
import com.brivetra.uninja.entities.Particle;
import com.brivetra.uninja.entities.Player;
import com.brivetra.uninja.entities.PowerUp;
import com.brivetra.uninja.entities.Splash;
import com.brivetra.uninja.handlers.AssetLoader;
import com.brivetra.uninja.handlers.Background;
import com.brivetra.uninja.handlers.GameStateManager;
import com.brivetra.uninja.handlers.PowerName;
import com.brivetra.uninja.handlers.Score;
import com.brivetra.uninja.handlers.SwipeGesture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class StartGame extends GameState
{
    private Player player;
    private ArrayList<Cloud> clouds;
    private LinkedList<Splash> splash;
    private ArrayList<DisplayScore> displayScore;
    private ArrayList<PowerUp> powerUps;
    private ArrayList<Exp> exps;
    private ArrayList<PowerName> powerNames;
    private ArrayList<Particle> particles;
    private Iterator<Splash> splashIterator;
    private Background bg;
    private Score score;
    /**
     * game stays false until a cloud reports that it has started. Until then the spawning block
     * and swipes do nothing.
     */
    private boolean game, paused;
    /**
     * start is the nanoTime at which the current 20-second cycle began, and elapsed is whole
     * seconds since then plus one.
     */
    private long start, elapsed;

    public StartGame(GameStateManager gsm)
    {
        super(gsm);
    }

    @Override
    public void init()
    {
        initEntities();
        score = new Score();
        bg = new Background();
        game = false;
        paused = false;
        start = System.nanoTime();
        AssetLoader.titleBgm.play();
        AssetLoader.titleBgm.setLooping(true);
        activateSwipe();
        // The Android back key is kept in the app so it can be used for pausing.
        Gdx.input.setCatchBackKey(true);

        if(GamePanel.adsController.isWifiConnected())
        {
            GamePanel.adsController.showBannerAd();
        }
    }

    @Override
    public void update(float dt)
    {
        // Integer division truncates to whole seconds, so 2.5 s reads as 3 after the +1.
        elapsed = (System.nanoTime() - start) / 1000000000 + 1;

        if(!paused)
        {
            // Once the player is dead, the else branch sleeps 200 ms, hides the banner if on
            // Wi-Fi, stops the music and switches to game over.
            if(!player.isDead())
            {
                // Pausing also pauses the music, and the paused branch at the end resumes both on
                // the next back press.
                if(Gdx.input.isKeyJustPressed(Input.Keys.BACK))
                {
                    AssetLoader.titleBgm.pause();
                    paused = true;
                }
                // The player and score update on every unpaused frame while the player is alive,
                // even before the round starts.
                player.update();
                score.update();

                if(game)
                {
                    //POWERUPS
                    if(elapsed % 20 == 0)
                    {
                        if(powerUps.size() < 1)
                        {
                            powerUps.add(new PowerUp(new Random().nextInt(5), new Random().nextInt(3)));
                        }
                    }

                    for(int i = 0; i < powerUps.size(); i++)
                    {
                        PowerUp p = powerUps.get(i);
                        p.update();

                        // Types 0, 1 and 2 give invisibility, speed and healing. Each type has its
                        // own sound and a name label placed near the pickup.
                        if(player.intersects(p))
                        {
                            // Each sound plays at a fifth of full volume, set through the id
                            // returned by play.
                            long pId = AssetLoader.pickUpSfx.play();
                            AssetLoader.pickUpSfx.setVolume(pId, 0.2f);
                            particles.add(new Particle(p.getX() - 7, p.getY() - 10));

                            if(p.getType() == 0)
                            {
                                long iId = AssetLoader.inviSfx.play();
                                AssetLoader.inviSfx.setVolume(iId, 0.2f);
                                player.invisibility();
                                powerNames.add(new PowerName(p.getX() - 7, p.getY() - 5, 0));
                            }
                            else if(p.getType() == 1)
                            {
                                long sId = AssetLoader.speedSfx.play();
                                AssetLoader.speedSfx.setVolume(sId, 0.2f);
                                player.increaseSpeed();
                                powerNames.add(new PowerName(p.getX() - 7, p.getY() - 5, 1));
                            }
                            else if(p.getType() == 2)
                            {
                                long hId = AssetLoader.healSfx.play();
                                AssetLoader.healSfx.setVolume(hId, 0.2f);
                                player.heal();
                                powerNames.add(new PowerName(p.getX() - 7, p.getY() - 5, 2));
                            }

                            // Only this update's value changes, since elapsed is recomputed from
                            // start next time. It can still shift the checks below: 19 becomes 20
                            // and restarts the cycle at the end.
                            elapsed += 1;
                            powerUps.remove(i);
                            // Stepping the index back keeps the element that slid into slot i from
                            // being skipped.
                            i--;
                        }
                        else if(p.isRemove())
                        {
                            powerUps.remove(i);
                            i--;
                        }
                    }
                    //POWERUPS

                    //SPLASH
                    splashIterator = splash.iterator();
                    while(splashIterator.hasNext())
                    {
                        Splash s = splashIterator.next();
                        s.update();

                        if(s.isRemove())
                        {
                            splashIterator.remove();
                        }
                    }
                    //SPLASH

                    //EXP
                    if(elapsed % 4 == 0)
                    {
                        if(exps.size() < 1)
                        {
                            exps.add(new Exp(new Random().nextInt(5)));
                        }
                    }

                    for(int i = 0; i < exps.size(); i++)
                    {
                        Exp x = exps.get(i);
                        x.update();
                        if(x.isRemove())
                        {
                            // An orb that leaves without being caught also advances this update's
                            // elapsed by one, with the same effect on the checks below.
                            elapsed += 1;
                            exps.remove(i);
                        }
                        else if(player.intersects(x))
                        {
                            long eId = AssetLoader.expBallSfx.play();
                            AssetLoader.expBallSfx.setVolume(eId, 0.2f);
                            player.addExp();
                            exps.remove(i);
                        }
                    }
                    //EXP

                    //POWER UP NAME
                    for(int i = 0; i < powerNames.size(); i++)
                    {
                        PowerName p = powerNames.get(i);
                        p.update();

                        if(p.isRemove())
                        {
                            powerNames.remove(i);
                            i--;
                        }
                    }
                    //POWER UP NAME

                    //PARTICLES
                    for(int i = 0; i < particles.size(); i++)
                    {
                        Particle p = particles.get(i);
                        p.update();
                        if(p.isRemove())
                        {
                            particles.remove(i);
                            i--;
                        }
                    }
                    //PARTICLES
                }

            }
            else
            {
                try
                {
                    Thread.sleep(200);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                if(GamePanel.adsController.isWifiConnected())
                {
                    GamePanel.adsController.hideBannerAd();
                }

                AssetLoader.titleBgm.stop();
                gsm.setState(GameStateManager.GAMEOVER);
            }

            //CLOUDS
            if(player.getLevel() == 3)
            {
                if(clouds.size() < 2)
                {
                    clouds.add(new Cloud());
                }
            }

            if(player.getLevel() == 5)
            {
                if(clouds.size() < 3)
                {
                    clouds.add(new Cloud());
                }
            }

            // Clouds update on every unpaused frame, including before the round starts and after
            // the player dies.
            for(int i = 0; i < clouds.size(); i++)
            {
                Cloud c = clouds.get(i);
                c.update();

                // Any started cloud starts the round. Once there is more than one cloud, every
                // cloud is forced to start.
                if(c.isStart())
                {
                    game = true;
                }

                if(clouds.size() > 1)
                {
                    c.setStart(true);
                }

                if(c.getThunders() != null)
                {
                    // Thunder only hurts when the player is neither invisible nor flinching, and a
                    // hit plays a sound before player.hit.
                    if(player.intersects(c.getThunders()) && !player.isInvisible() && !player.isFlinching())
                    {
                        long pId = AssetLoader.hitSfx.play();
                        AssetLoader.hitSfx.setVolume(pId, 0.2f);
                        player.hit();
                    }
                }

                if(c.isThunder())
                {
                    // Scoring fires only when a thundering cloud's timer equals exactly 3. It
                    // makes a splash at the cloud's x and height 20, adds a random score, and
                    // shows that amount floating at the player.
                    if(c.getTimer() == 3)
                    {
                        long sId = AssetLoader.scoreSfx.play();
                        AssetLoader.scoreSfx.setVolume(sId, 0.2f);
                        splash.add(new Splash(c.getX(), 20));
                        score.addScore();
                        displayScore.add(new DisplayScore(player.getX(), player.getY(), score.getRandomScore()));
                    }
                }
            }
            //CLOUDS

            for(int i = 0; i < displayScore.size(); i++)
            {
                DisplayScore ds = displayScore.get(i);
                ds.update();

                if(ds.isRemove())
                {
                    displayScore.remove(i);
                    i--;
                }
            }

            // Restarting the cycle here keeps elapsed within 1 to 20 so the modulo checks repeat.
            if(elapsed >= 20)
            {
                start = System.nanoTime();
            }
        }
        else
        {
            if(Gdx.input.isKeyJustPressed(Input.Keys.BACK))
            {
                AssetLoader.titleBgm.play();
                paused = false;
            }
        }
    }

    @Override
    public void render()
    {
        // Paused frames draw only the pause message. A dead player hides all entities, but the
        // background, score and floating numbers still draw. Later draws appear over earlier ones.
        if(!paused)
        {
            bg.render(spriteBatch);
            score.render(spriteBatch);

            if(!player.isDead())
            {
                player.render(spriteBatch);

                for(int i = 0; i < clouds.size(); i++)
                {
                    clouds.get(i).render(spriteBatch);
                }

                for(int i = 0; i < splash.size(); i++)
                {
                    splash.get(i).render(spriteBatch);
                }

                for(int i = 0; i < powerUps.size(); i++)
                {
                    powerUps.get(i).render(spriteBatch);
                }

                for(int i = 0; i < exps.size(); i++)
                {
                    exps.get(i).render(spriteBatch);
                }

                for(int i = 0; i < powerNames.size(); i++)
                {
                    powerNames.get(i).render(spriteBatch);
                }

                for(int i = 0; i < particles.size(); i++)
                {
                    particles.get(i).render(spriteBatch);
                }
            }

            for(int i = 0; i < displayScore.size(); i++)
            {
                displayScore.get(i).render(spriteBatch);
            }
        }
        else
        {
            spriteBatch.begin();
            AssetLoader.pauseFont.draw(spriteBatch, "PAUSED", 125, 150);
            AssetLoader.scoreFont.draw(spriteBatch, "press the \"back\" button again to resume.", 93, 110);
            spriteBatch.end();
        }
    }

    /**
     * The round starts with exactly one cloud, and the rest are added by level.
     */
    private void initEntities()
    {
        player = new Player();
        bg = new Background();
        clouds = new ArrayList<Cloud>();
        clouds.add(new Cloud());
        splash = new LinkedList<Splash>();
        displayScore = new ArrayList<DisplayScore>();
        powerUps = new ArrayList<PowerUp>();
        exps = new ArrayList<Exp>();
        powerNames = new ArrayList<PowerName>();
        particles = new ArrayList<Particle>();
    }

    /**
     * Swipes are ignored until the round has started, while paused, and while the player is done
     * or asleep. The direction flag is set before the position changes by one slot.
     */
    private void activateSwipe()
    {
        Gdx.input.setInputProcessor(new SwipeGesture(new SwipeGesture.DirectionListener()
        {
            @Override
            public void onLeft()
            {
                if(game && !paused)
                {
                    if(!player.isDone() && !player.isSleep())
                    {
                        player.setLeft(true);
                        player.changePosition(player.getCurrentPosition() - 1);
                    }
                }
            }

            @Override
            public void onRight()
            {
                if(game && !paused)
                {
                    if(!player.isDone() && !player.isSleep())
                    {
                        player.setRight(true);
                        player.changePosition(player.getCurrentPosition() + 1);
                    }
                }
            }
        }));
    }
}

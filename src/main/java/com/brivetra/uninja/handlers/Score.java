/*
 * Tracks the current and best score for a run and prepares both for drawing. update must run
 * before render or the string getters, because it computes the right-aligned x positions and the
 * formatted strings. It also saves any new best through AssetLoader and raises AssetLoader's
 * scroll level as the score passes set marks. addScore adds a random amount, and the caller then
 * reads that amount back through getRandomScore. The best score starts from AssetLoader's saved
 * value.
 */
package com.brivetra.uninja.handlers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.text.NumberFormat;
import java.util.Random;

public class Score
{
    /**
     * randomScore holds the amount added by the last addScore call, so that amount can be shown on
     * screen.
     */
    private int score, hiScore, randomScore;
    private String scoreString, hiScoreString;
    /**
     * These x positions are chosen by digit count in update and stay 0 until update first runs.
     */
    private float scoreX, hiScoreX;

    public Score()
    {
        score = 0;
        // The strings are still null here and are only set by the first update.
        hiScore = AssetLoader.getHiScore();
    }

    public void update()
    {
        // Each extra digit moves the text left by about 5 to 8 units so numbers stay
        // right-aligned. For example, 250 has three digits and gets 377.
        if(score < 10)
        {
            scoreX = 387;
        }
        else if(score >= 10 && score < 100)
        {
            scoreX = 382;
        }
        else if(score >= 100 && score < 1000)
        {
            scoreX = 377;
        }
        else if(score >= 1000 && score < 10000)
        {
            scoreX = 369;
        }
        else if(score >= 10000 && score < 100000)
        {
            scoreX = 364;
        }
        else if(score >= 100000 && score < 1000000)
        {
            scoreX = 359;
        }

        // The best score uses the same ladder, so both numbers line up on their right edge.
        if(hiScore < 10)
        {
            hiScoreX = 387;
        }
        else if(hiScore >= 10 && hiScore < 100)
        {
            hiScoreX = 382;
        }
        else if(hiScore >= 100 && hiScore < 1000)
        {
            hiScoreX = 377;
        }
        else if(hiScore >= 1000 && hiScore < 10000)
        {
            hiScoreX = 369;
        }
        else if(hiScore >= 10000 && hiScore < 100000)
        {
            hiScoreX = 364;
        }
        else if(hiScore >= 100000 && hiScore < 1000000)
        {
            hiScoreX = 359;
        }

        // The scroll level rises in steps of 2000, starting at 1000, up to 11 above 21000, and is
        // never lowered here. For 5500 the checks above 1000, 3000 and 5000 pass, so the level
        // ends at 3 unless it was already higher. Each else branch writes back the unchanged
        // value.
        if(score > 1000)
        {
            if(AssetLoader.getScroll() < 1)
            {
                AssetLoader.setScroll(1);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 3000)
        {
            if(AssetLoader.getScroll() < 2)
            {
                AssetLoader.setScroll(2);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 5000)
        {
            if(AssetLoader.getScroll() < 3)
            {
                AssetLoader.setScroll(3);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 7000)
        {
            if(AssetLoader.getScroll() < 4)
            {
                AssetLoader.setScroll(4);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 9000)
        {
            if(AssetLoader.getScroll() < 5)
            {
                AssetLoader.setScroll(5);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 11000)
        {
            if(AssetLoader.getScroll() < 6)
            {
                AssetLoader.setScroll(6);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 13000)
        {
            if(AssetLoader.getScroll() < 7)
            {
                AssetLoader.setScroll(7);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 15000)
        {
            if(AssetLoader.getScroll() < 8)
            {
                AssetLoader.setScroll(8);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 17000)
        {
            if(AssetLoader.getScroll() < 9)
            {
                AssetLoader.setScroll(9);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 19000)
        {
            if(AssetLoader.getScroll() < 10)
            {
                AssetLoader.setScroll(10);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }
        if(score > 21000)
        {
            if(AssetLoader.getScroll() < 11)
            {
                AssetLoader.setScroll(11);
            }
            else
            {
                AssetLoader.setScroll(AssetLoader.getScroll());
            }
        }

        // Each new best is saved and becomes the BEST shown.
        if(score > hiScore)
        {
            hiScore = score;
            AssetLoader.setHiScore(score);
        }

        // The cap keeps the displayed score to six digits.
        if(score >= 999999)
        {
            score = 999999;
        }

        // This uses the default locale's integer format, so 12345 shows with grouping, for example
        // 12,345 in a US locale.
        scoreString = NumberFormat.getIntegerInstance().format(score);
        hiScoreString = NumberFormat.getIntegerInstance().format(hiScore);
    }

    public void render(SpriteBatch spriteBatch)
    {
        // render opens and closes its own batch pass, so it must be called outside any begin/end
        // pair on the same batch, which libGDX rejects. The labels sit at fixed virtual
        // coordinates.
        spriteBatch.begin();
        AssetLoader.scoreFont.draw(spriteBatch, "SCORE", 365, 217);
        AssetLoader.scoreFont.draw(spriteBatch, scoreString, scoreX, 210);
        AssetLoader.scoreFont.draw(spriteBatch, "BEST", 370, 235);
        AssetLoader.scoreFont.draw(spriteBatch, hiScoreString, hiScoreX, 227);
        spriteBatch.end();
    }

    public String getScoreString()
    {
        return scoreString;
    }

    public String getHiScoreString()
    {
        return hiScoreString;
    }

    public int getScore()
    {
        return score;
    }

    public int getHiScore()
    {
        return hiScore;
    }

    public float getScoreX()
    {
        return scoreX;
    }

    public float getHiScoreX()
    {
        return hiScoreX;
    }

    public void addScore()
    {
        // nextInt(30) gives 0 to 29, and a 0 is replaced by 2, so each call adds between 1 and 29.
        randomScore = new Random().nextInt(30);

        if(randomScore <= 0)
        {
            randomScore = 2;
        }
        else if(randomScore >= 30)
        {
            randomScore = 30;
        }

        score += randomScore;
    }

    public int getRandomScore()
    {
        return randomScore;
    }
}

/*
 * Loads the game's textures, fonts, animations, sounds, music and saved preferences into public
 * static fields, so any class reads them directly as AssetLoader.field without holding an
 * instance. load() must run once before any field or getter is used, and it calls the private
 * loaders in turn, starting with the preference data. The getters and setters read and write the
 * high score and scroll count in two Preferences stores, flushing on every write. dispose() frees
 * the native resources afterwards.
 */
package com.brivetra.uninja.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	/* Font */
	public static BitmapFont copyrightFont, scoreFont, showScoreFont, hpFont,
			scrollFont, gameOverFont, powerNameFont, readyFont, pauseFont,
			errorFont;

	/* Background and Buttons */
	public static Texture logo, landBg, stageBg, titleMsg, titleLight, scroll,
			icon, rock, playButton, exitButton, resumeButton, titleButton;
	/**
	 * Sprites that wrap logo and titleLight; loadBg stretches logoSprite to the full virtual
	 * screen, while titleLightSprite keeps its texture's own size.
	 */
	public static Sprite logoSprite, titleLightSprite;
	/**
	 * The two 128x128 frames cut from playButton; only playAnimation uses them.
	 */
	private static TextureRegion play1, play2;
	public static Animation playAnimation;

	/* Entities */
	public static Texture player, cloud, cloudMad, expBall;
	/**
	 * Frames sliced from the entity sheets in loadEntities, each 64x64 and taken left to right
	 * along the top row.
	 */
	public static TextureRegion p1, p2, p3, p4, c1, c2, cm1, cm2, ex1, ex2, ex3, ex4;
	public static Animation playerAnimation, cloudAnimation, cloudMadAnimation,
			expBallAnimation;

	/* Attack */
	public static Texture thunder;

	/* Effects */
	public static Texture splash, flinch, particles, spark, zzz;
	/**
	 * Frames of the effect sheets, built in loadEffects; only the Animation fields below are
	 * public.
	 */
	private static TextureRegion s1, s2, s3, s4;
	private static TextureRegion pa1, pa2, pa3;
	private static TextureRegion sp1, sp2;
	private static TextureRegion z1, z2, z3;
	public static Animation splashAnimation, particleAnimation,
			sparkAnimation, zzzAnimation;

	/* Power Ups */
	public static Texture heart, boots, invisible, spirit;

	/* Data */
	public static Preferences hiScore, unlockScroll;

	/* Sound Effects and Music */
	public static Sound thunderSfx, expBallSfx, healSfx, speedSfx, inviSfx,
			levelSfx, hitSfx, scoreSfx, pickUpSfx, selectSfx, ninjaSfx;
	/**
	 * Music streams from its file, unlike Sound, which is loaded whole into memory; it is used
	 * here for the two mp3 background tracks.
	 */
	public static Music stageBgm, titleBgm;

	/**
	 * Runs each loader once. Calling it again creates new objects without disposing the old ones,
	 * so call dispose first when reloading.
	 */
	public static void load() {
		loadData();
		loadFonts();
		loadBg();
		loadButtons();
		loadEntities();
		loadEffects();
		loadPowerUps();
		loadSfx();
		loadBgm();
	}

	/**
	 * Frees the fonts, textures, sounds and music created by load. Every field is dereferenced, so
	 * calling this before load throws NullPointerException. Sprites, regions and animations share
	 * the freed textures, so none may be drawn afterwards.
	 */
	public static void dispose() {
		copyrightFont.dispose();
		scoreFont.dispose();
		showScoreFont.dispose();
		hpFont.dispose();
		scrollFont.dispose();
		gameOverFont.dispose();
		powerNameFont.dispose();
		readyFont.dispose();
		pauseFont.dispose();
		errorFont.dispose();

		logo.dispose();
		landBg.dispose();
		stageBg.dispose();
		titleMsg.dispose();
		titleLight.dispose();
		scroll.dispose();
		icon.dispose();
		rock.dispose();
		playButton.dispose();
		exitButton.dispose();
		resumeButton.dispose();
		titleButton.dispose();

		thunder.dispose();

		splash.dispose();
		flinch.dispose();
		particles.dispose();
		spark.dispose();
		zzz.dispose();

		player.dispose();
		cloud.dispose();
		cloudMad.dispose();
		expBall.dispose();
		spirit.dispose();

		heart.dispose();
		boots.dispose();
		invisible.dispose();

		thunderSfx.dispose();
		expBallSfx.dispose();
		healSfx.dispose();
		speedSfx.dispose();
		inviSfx.dispose();
		levelSfx.dispose();
		hitSfx.dispose();
		scoreSfx.dispose();
		pickUpSfx.dispose();
		selectSfx.dispose();
		ninjaSfx.dispose();

		stageBgm.dispose();
		titleBgm.dispose();
	}

	private static void loadFonts() {
		copyrightFont = new BitmapFont(
				Gdx.files.internal("UNfonts/copyrightFont.fnt"));
		// With integer positions off, scaled glyphs can sit at fractional coordinates instead of
		// snapping to whole pixels. setScale(.5f) then draws each font at half its file size, and
		// the same two settings repeat for every font below.
		copyrightFont.setUseIntegerPositions(false);
		copyrightFont.setScale(.5f);
		scoreFont = new BitmapFont(Gdx.files.internal("UNfonts/scoreFont.fnt"));
		scoreFont.setUseIntegerPositions(false);
		scoreFont.setScale(.5f);
		showScoreFont = new BitmapFont(
				Gdx.files.internal("UNfonts/showScoreFont.fnt"));
		showScoreFont.setUseIntegerPositions(false);
		showScoreFont.setScale(.5f);
		hpFont = new BitmapFont(Gdx.files.internal("UNfonts/hpFont.fnt"));
		hpFont.setUseIntegerPositions(false);
		hpFont.setScale(.5f);
		scrollFont = new BitmapFont(
				Gdx.files.internal("UNfonts/scrollFont.fnt"));
		scrollFont.setUseIntegerPositions(false);
		scrollFont.setScale(.5f);
		gameOverFont = new BitmapFont(
				Gdx.files.internal("UNfonts/gameOverFont.fnt"));
		gameOverFont.setUseIntegerPositions(false);
		gameOverFont.setScale(.5f);
		powerNameFont = new BitmapFont(
				Gdx.files.internal("UNfonts/powerNameFont.fnt"));
		powerNameFont.setUseIntegerPositions(false);
		powerNameFont.setScale(.5f);
		readyFont = new BitmapFont(Gdx.files.internal("UNfonts/readyFont.fnt"));
		readyFont.setUseIntegerPositions(false);
		readyFont.setScale(.5f);
		pauseFont = new BitmapFont(Gdx.files.internal("UNfonts/pauseFont.fnt"));
		pauseFont.setUseIntegerPositions(false);
		pauseFont.setScale(.5f);
		errorFont = new BitmapFont(Gdx.files.internal("UNfonts/errorFont.fnt"));
		errorFont.setUseIntegerPositions(false);
		errorFont.setScale(.5f);
	}

	private static void loadBg() {
		logo = new Texture(Gdx.files.internal("UNgraphics/zanalogoland.jpg"));
		// Linear filtering for both shrinking and enlarging smooths the image when it is
		// stretched; most textures in this class get the same filter.
		logo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		logoSprite = new Sprite(logo);
		logoSprite.setPosition(0, 0);
		// Stretched to the whole 400x240 virtual screen from Constant, whatever the image's pixel
		// size.
		logoSprite.setSize(Constant.V_WIDTH, Constant.V_HEIGHT);

		landBg = new Texture(Gdx.files.internal("UNgraphics/landBg.png"));
		landBg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		stageBg = new Texture(Gdx.files.internal("UNgraphics/stageBg.png"));
		stageBg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		titleMsg = new Texture(Gdx.files.internal("UNgraphics/titleMsg.png"));
		titleMsg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		titleLight = new Texture(
				Gdx.files.internal("UNgraphics/titleMsgLight.png"));
		titleLight.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		titleLightSprite = new Sprite(titleLight);

		scroll = new Texture(Gdx.files.internal("UNgraphics/scroll.png"));
		scroll.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		icon = new Texture(Gdx.files.internal("UNgraphics/icon.png"));
		icon.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		rock = new Texture(Gdx.files.internal("UNgraphics/rock.png"));
		rock.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	private static void loadEntities() {

		player = new Texture(Gdx.files.internal("UNgraphics/player.png"));
		// Frames are 64x64 cells along the top row, so frame n starts at x = 64 * n: 0, 64, 128.
		p1 = new TextureRegion(player, 0, 0, 64, 64);
		p2 = new TextureRegion(player, 64, 0, 64, 64);
		p3 = new TextureRegion(player, 128, 0, 64, 64);
		// At 0.2 s per frame with ping-pong looping, the order runs p1, p2, p3, p2, p1, ..., so
		// one full swing back to p1 takes 4 × 0.2 = 0.8 s.
		playerAnimation = new Animation(0.2f, p1, p2, p3);
		playerAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		cloud = new Texture(Gdx.files.internal("UNgraphics/clouds.png"));
		c1 = new TextureRegion(cloud, 0, 0, 64, 64);
		c2 = new TextureRegion(cloud, 64, 0, 64, 64);
		// With only two frames, ping-pong acts like a plain loop: c1, c2, c1, each shown for 0.5
		// s.
		cloudAnimation = new Animation(0.5f, c1, c2);
		cloudAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		cloudMad = new Texture(Gdx.files.internal("UNgraphics/cloudMad.png"));
		cm1 = new TextureRegion(cloudMad, 0, 0, 64, 64);
		cm2 = new TextureRegion(cloudMad, 64, 0, 64, 64);
		cloudMadAnimation = new Animation(0.5f, cm1, cm2);
		cloudMadAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		expBall = new Texture(Gdx.files.internal("UNgraphics/expBall.png"));
		ex1 = new TextureRegion(expBall, 0, 0, 64, 64);
		ex2 = new TextureRegion(expBall, 64, 0, 64, 64);
		ex3 = new TextureRegion(expBall, 128, 0, 64, 64);
		ex4 = new TextureRegion(expBall, 192, 0, 64, 64);
		// Four frames at 0.1 s in ping-pong give a six-step cycle, ex1 to ex4 and back through ex3
		// and ex2, lasting 0.6 s.
		expBallAnimation = new Animation(0.1f, ex1, ex2, ex3, ex4);
		expBallAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		spirit = new Texture(Gdx.files.internal("UNgraphics/spirit.png"));
		// spirit is drawn whole rather than sliced, and it is freed with the entity textures in
		// dispose.
		spirit.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	private static void loadButtons() {

		playButton = new Texture(
				Gdx.files.internal("UNgraphics/playButton.png"));
		playButton.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The button sheet holds two 128x128 frames side by side, which playAnimation swaps every
		// 0.5 s.
		play1 = new TextureRegion(playButton, 0, 0, 128, 128);
		play2 = new TextureRegion(playButton, 128, 0, 128, 128);
		playAnimation = new Animation(0.5f, play1, play2);
		playAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		exitButton = new Texture(
				Gdx.files.internal("UNgraphics/exitButton.png"));
		exitButton.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		resumeButton = new Texture(
				Gdx.files.internal("UNgraphics/resumeButton.png"));
		resumeButton.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		titleButton = new Texture(
				Gdx.files.internal("UNgraphics/titleButton.png"));
		titleButton.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	private static void loadEffects() {

		thunder = new Texture(Gdx.files.internal("UNgraphics/thunder.png"));
		thunder.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		splash = new Texture(Gdx.files.internal("UNgraphics/splash.png"));
		s1 = new TextureRegion(splash, 0, 0, 128, 128);
		s2 = new TextureRegion(splash, 128, 0, 128, 128);
		s3 = new TextureRegion(splash, 256, 0, 128, 128);
		s4 = new TextureRegion(splash, 384, 0, 128, 128);
		// NORMAL plays once: four frames at 0.13 s end after 0.52 s, and after that getKeyFrame
		// keeps returning s4.
		splashAnimation = new Animation(0.13f, s1, s2, s3, s4);
		splashAnimation.setPlayMode(Animation.PlayMode.NORMAL);

		flinch = new Texture(Gdx.files.internal("UNgraphics/flinch.png"));
		// Linear when shrunk but Nearest when enlarged, so a magnified flinch keeps hard pixel
		// edges.
		flinch.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

		particles = new Texture(
				Gdx.files.internal("UNgraphics/particles.png"));
		pa1 = new TextureRegion(particles, 0, 0, 64, 64);
		pa2 = new TextureRegion(particles, 64, 0, 64, 64);
		pa3 = new TextureRegion(particles, 128, 0, 64, 64);
		// Plays once over 3 × 0.1 = 0.3 s and then holds pa3.
		particleAnimation = new Animation(0.1f, pa1, pa2, pa3);
		particleAnimation.setPlayMode(Animation.PlayMode.NORMAL);

		spark = new Texture(Gdx.files.internal("UNgraphics/spark.png"));
		sp1 = new TextureRegion(spark, 0, 0, 128, 128);
		sp2 = new TextureRegion(spark, 128, 0, 128, 128);
		sparkAnimation = new Animation(0.1f, sp1, sp2);
		sparkAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		zzz = new Texture(Gdx.files.internal("UNgraphics/zzz.png"));
		z1 = new TextureRegion(zzz, 0, 0, 64, 64);
		z2 = new TextureRegion(zzz, 64, 0, 64, 64);
		z3 = new TextureRegion(zzz, 128, 0, 64, 64);
		zzzAnimation = new Animation(0.2f, z1, z2, z3);
		// Plain LOOP restarts at z1 after z3, unlike the ping-pong loops above: z1, z2, z3, z1,
		// each for 0.2 s.
		zzzAnimation.setPlayMode(Animation.PlayMode.LOOP);
	}

	private static void loadPowerUps() {

		// setFilter is not called on these icons, so they keep libGDX's default Nearest filtering.
		heart = new Texture(Gdx.files.internal("UNgraphics/heart.png"));
		boots = new Texture(Gdx.files.internal("UNgraphics/boots.png"));
		invisible = new Texture(Gdx.files.internal("UNgraphics/invisible.png"));
	}

	private static void loadSfx() {
		// Sound loads each short wav fully into memory, so it can start at once and overlap with
		// itself.
		thunderSfx = Gdx.audio.newSound(Gdx.files
				.internal("UNaudio/sfx/thunderSfx.wav"));
		expBallSfx = Gdx.audio.newSound(Gdx.files
				.internal("UNaudio/sfx/expBallSfx.wav"));
		healSfx = Gdx.audio
				.newSound(Gdx.files.internal("UNaudio/sfx/healSfx.wav"));
		speedSfx = Gdx.audio
				.newSound(Gdx.files.internal("UNaudio/sfx/speedSfx.wav"));
		inviSfx = Gdx.audio
				.newSound(Gdx.files.internal("UNaudio/sfx/inviSfx.wav"));

		levelSfx = Gdx.audio
				.newSound(Gdx.files.internal("UNaudio/sfx/levelSfx.wav"));
		hitSfx = Gdx.audio
				.newSound(Gdx.files.internal("UNaudio/sfx/hitSfx.wav"));
		scoreSfx = Gdx.audio
				.newSound(Gdx.files.internal("UNaudio/sfx/scoreSfx.wav"));
		pickUpSfx = Gdx.audio
				.newSound(Gdx.files.internal("UNaudio/sfx/pickUpSfx.wav"));
		selectSfx = Gdx.audio.newSound(Gdx.files
				.internal("UNaudio/sfx/selectSfx.wav"));

		ninjaSfx = Gdx.audio.newSound(Gdx.files
				.internal("UNaudio/sfx/ninjaSfx.wav"));
	}

	private static void loadBgm() {
		titleBgm = Gdx.audio.newMusic(Gdx.files
				.internal("UNaudio/bgm/titleBgm.mp3"));
		stageBgm = Gdx.audio.newMusic(Gdx.files
				.internal("UNaudio/bgm/stageBgm.mp3"));
	}

	private static void loadData() {

		// Each store is opened by name, and its key is written only when absent, so a value saved
		// in an earlier run is never overwritten. A fresh install starts with a high score of
		// 1000.
		hiScore = Gdx.app.getPreferences("U Ninja - hiscore data");
		if (!hiScore.contains("hiScore")) {
			hiScore.putInteger("hiScore", 1000);
			// flush writes the default to storage immediately, so the key exists even if the game
			// exits before the next save.
			hiScore.flush();
		}

		unlockScroll = Gdx.app.getPreferences("U Ninja - unlock scroll data");
		if (!unlockScroll.contains("scroll")) {
			// The unlocked scroll count starts at 0 on first run.
			unlockScroll.putInteger("scroll", 0);
			unlockScroll.flush();
		}
	}

	/**
	 * Reads the stored value; this needs load() to have run, since hiScore is null until then.
	 */
	public static int getHiScore() {
		return hiScore.getInteger("hiScore");
	}

	public static int getScroll() {
		return unlockScroll.getInteger("scroll");
	}

	/**
	 * The parameter shadows the static field, so the class-qualified name is needed to reach it.
	 * Flushing on every call saves the score immediately.
	 */
	public static void setHiScore(int hiScore) {
		AssetLoader.hiScore.putInteger("hiScore", hiScore);
		AssetLoader.hiScore.flush();
	}

	/**
	 * As with setHiScore, the value is flushed at once, so a later read or a restart sees it.
	 */
	public static void setScroll(int scroll) {
		AssetLoader.unlockScroll.putInteger("scroll", scroll);
		AssetLoader.unlockScroll.flush();
	}
}

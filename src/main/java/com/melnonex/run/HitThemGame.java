/*
 * Loads the shared assets once in create (four sounds and one texture atlas, from which the ball,
 * eight "b" frames and nine "p" frames are looked up) and holds game-wide state that screens and
 * actors read and write: the lane count in number, the current score, the preference store and the
 * ad hook. Every later screen change goes through setScreen, which disposes the screen being
 * replaced. Ads are set up in create only when preferences allow them and setAdShower was called
 * before create runs.
 */
package com.melnonex.run;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.common.AdShower;
import com.ixridor.screen.GamePreference;
import com.ixridor.screen.MenuScreen;

public class HitThemGame extends Game {

	public Sound hitSound;
	public Sound missSound;
	public Sound ballThrow;
	public Sound clickButton;
	public TextureAtlas textureAtlas;
	/**
	 * Filled in create with the regions "b1" to "b8", index 0 holding "b1".
	 */
	TextureAtlas.AtlasRegion[] enemy = new TextureAtlas.AtlasRegion[8];
	/**
	 * Filled in create with the regions "p1" to "p9", index 0 holding "p1".
	 */
	TextureAtlas.AtlasRegion[] player = new TextureAtlas.AtlasRegion[9];
	public AdShower adShower;

	/**
	 * Lane count for the current round, written by PlayScreen and read by each PlayGround timer to
	 * pick its pacing.
	 */
	public int number = 1;
	GamePreference pref;
	/**
	 * Reset to 0 by each new PlayScreen and raised by one on every hit.
	 */
	public int score = 0;
	Texture hand;
	TextureRegion ball;

	@Override
	public void create() {
		hitSound = Gdx.audio.newSound(Gdx.files.internal("sound/baseball_hit.mp3"));
		missSound = Gdx.audio.newSound(Gdx.files.internal("sound/ball_miss.mp3"));
		ballThrow = Gdx.audio.newSound(Gdx.files.internal("sound/ball_throw.mp3"));
		clickButton = Gdx.audio.newSound(Gdx.files.internal("sound/baseball_button.mp3"));
		pref=GamePreference.getInstance();
		textureAtlas = new TextureAtlas("test/test.pack");
		ball = textureAtlas.findRegion("ball");

		for (int index = 0; index<enemy.length; index++) {
			enemy[index] = textureAtlas.findRegion("b" + (index+1));
			// The filter is set on the page texture the region lies on, so regions sharing one
			// page set the same texture again with the same values.
			enemy[index].getTexture().setFilter(Texture.TextureFilter.Linear,
					Texture.TextureFilter.Linear);
		}

		for (int index = 0; index<player.length; index++) {
			player[index] = textureAtlas.findRegion("p" + (index+1));
			player[index].getTexture().setFilter(Texture.TextureFilter.Linear,
					Texture.TextureFilter.Linear);
		}

		// No screen is current yet, so the override below has nothing to dispose on this first
		// switch.
		this.setScreen(new MenuScreen(this));

		if(!pref.getNoAds())
			if(adShower!=null){
				adShower.initAds();
				adShower.showBanner(false);
			}
	}

	public GamePreference getPreference() {
		return GamePreference.getInstance();
	}


	@Override
	public Screen getScreen() {
		return super.getScreen();
	}

	@Override
	public void setScreen(Screen screen) {
		// The old screen is captured before super.setScreen hides it and shows the new one, and it
		// is disposed only after the switch, so it is never disposed while it is still current.
		Screen currentscreen = getScreen();
		super.setScreen(screen);

		if (currentscreen != null) {
			currentscreen.dispose();
		}
	}

	public void dispose() {
		textureAtlas.dispose();
		hitSound.dispose();
		missSound.dispose();
		ballThrow.dispose();
		clickButton.dispose();

		// The atlas and sounds are freed first; super.dispose then hides the current screen.
		super.dispose();
	}

	public void setAdShower(AdShower adShower) {
		this.adShower=adShower;
	}

}

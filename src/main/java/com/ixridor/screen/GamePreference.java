/*
 * Wraps the libGDX Preferences store named homerun, giving typed reads and writes for sound,
 * music, no-ads, restore, the lifetime counter and per-number best scores. The store handle is
 * static and set by the constructor, so every instance shares it. getInstance creates one lazily.
 * Each setter flushes at once so the value persists.
 */
package com.ixridor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreference {
	private static GamePreference instance;
	private static Preferences pref;
	static String PREF_MUSIC = "music";
	static String PREF_SOUND = "sound";

	static String PREF_NAME = "homerun";
	static String NO_ADS = "noAds";
	static String LIFE_TIME_SCORE = "lifetimescore";
	/**
	 * A best-score key is this prefix plus the number, so number 3 gives bestscore3.
	 */
	static String bestScore="bestscore";
	static String RESTORE="restore";

	public GamePreference() {
		pref = Gdx.app.getPreferences(PREF_NAME);
	}

	public static GamePreference getInstance() {
		if (instance == null)
			instance = new GamePreference();
		return instance;
	}

	public void setNoAds(boolean enable) {
		pref.putBoolean(NO_ADS, enable);
		pref.flush();

	}

	public void setRestore(boolean enable) {
		pref.putBoolean(RESTORE, enable);
		pref.flush();
	}

	public int getBestScore(int number) {
		return pref.getInteger(bestScore+number, 0);
	}
	public void setBestScore(int number, int bestscore) {
		// Only a strictly higher score is written. If 40 is stored, a new 40 changes nothing,
		// while a new 41 stores 41 and flushes.
		if (getBestScore(number) < bestscore) {
			pref.putInteger(bestScore+number, bestscore);
			pref.flush();
		}
	}
	public int getLifeTimeScore() {
		return pref.getInteger(LIFE_TIME_SCORE, 0);
	}
	public void addOneLifeTimeScore(){
		// A missing key reads as 0, so the first call stores 1.
		pref.putInteger(LIFE_TIME_SCORE, getLifeTimeScore()+1);
		pref.flush();
	}
	public boolean getNoAds() {
		return pref.getBoolean(NO_ADS, false);
	}
	public boolean isRestore() {
		return pref.getBoolean(RESTORE, false);
	}
	public void setMusic(boolean value) {
		pref.putBoolean(PREF_MUSIC, value);
		pref.flush();
	}

	public void setSound(boolean value) {
		pref.putBoolean(PREF_SOUND, value);
		pref.flush();
	}

	public boolean getMusic() {
		// Music and sound default to on when never set, while no-ads and restore default to off.
		return pref.getBoolean(PREF_MUSIC, true);
	}

	public boolean getSound() {
		return pref.getBoolean(PREF_SOUND, true);
	}
}

/*
 * Robolectric tests of the menu and game-over flow, each starting the app with Phone.start and
 * driving it by taps, back presses and real-time frames. The helpers read the current MenuScreen's
 * stage and the sound button's icon. Settings written to the preferences are expected to survive a
 * second start.
 */
package com.ixridor.screen;

import static com.norvefen.bit.hithomerun.Phone.activity;
import static com.norvefen.bit.hithomerun.Phone.back;
import static com.norvefen.bit.hithomerun.Phone.frames;
import static com.norvefen.bit.hithomerun.Phone.game;
import static com.norvefen.bit.hithomerun.Phone.screen;
import static com.norvefen.bit.hithomerun.Phone.start;
import static com.norvefen.bit.hithomerun.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.melnonex.run.PlayScreen;
import com.melnonex.run.Plays;
import com.uwsoft.editor.renderer.actor.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static MenuStage menu() {
		return ((MenuScreen) screen()).stage;
	}

	/**
	 * The drawable of item 0 of the sound button is what the tests compare by identity to soundOn
	 * or soundOff.
	 */
	static Drawable soundIcon() {
		return ((ImageItem) menu().sound.getItems().get(0)).getDrawable();
	}

	@Test
	public void buttonsSlideInAndSoundIconFollowsSetting() throws Exception {
		start();
		assertTrue(menu().medium.getX() > 190);
		assertSame(menu().soundOn, soundIcon());
		// Waits long enough for the buttons' slide-in to reach the resting place checked below.
		frames(2.2);
		assertEquals(190, menu().medium.getX(), 0.01);
		assertEquals(770, menu().medium.getY(), 0.01);
		// Written before the second start, so the new menu must read the setting back.
		game.getPreference().setSound(false);
		start();
		assertSame(menu().soundOff, soundIcon());
	}

	@Test
	public void soundToggleIsKeptAndMutesClicks() throws Exception {
		start();
		int[] clicks = {0};
		// Swaps the click sound for a counting proxy; across the sound toggle and the rateus tap
		// exactly one play is expected.
		game.clickButton = Plays.counting(clicks);
		tap("sound");
		assertFalse(game.getPreference().getSound());
		assertSame(menu().soundOff, soundIcon());
		tap("rateus");
		assertEquals(1, clicks[0]);
		start();
		assertFalse(game.getPreference().getSound());
		assertSame(menu().soundOff, soundIcon());
		tap("sound");
		assertTrue(game.getPreference().getSound());
		assertSame(menu().soundOn, soundIcon());
	}

	@Test
	public void difficultiesOpenTheirLaneCounts() throws Exception {
		start();
		String[] buttons = {"easy", "medium", "hard", "insane"};
		for (int i = 0; i < buttons.length; i++) {
			Plays.play(buttons[i]);
			// Button i opens a game with i + 2 lanes: easy gives 2, insane gives 5.
			assertEquals(i + 2, game.number);
			back();
			assertTrue(screen() instanceof MenuScreen);
		}
	}

	@Test
	public void gameOverShowsScoresThenRestartsOrGoesHome() throws Exception {
		start();
		Plays.play("medium");
		// Set directly so the miss below ends the game at 7, which also becomes the best.
		game.score = 7;
		Plays.miss();
		GameOverStage over = ((GameOverScreen) screen()).stage;
		assertEquals("Game Over", over.gameOverLabel.getText().toString());
		assertTrue(over.scoreLabel.getText().toString().matches("Score\\s+-\\s+7"));
		assertTrue(over.bestScoreLabel.getText().toString().matches("Best\\s+-\\s+7"));
		assertTrue(over.gameOverLabel.getTop() <= 1136 && over.bestScoreLabel.getY() > over.home.getTop());

		// Restart shows one full-page ad, and the interstitial is loaded again; after 0.7 s the
		// new game has the same three lanes as medium.
		tap("restart");
		assertEquals(1, activity.interstitial.getTimesShown());
		assertTrue(activity.interstitial.isLoaded());
		frames(0.7);
		assertTrue(screen() instanceof PlayScreen);
		assertEquals(3, game.number);

		Plays.miss();
		tap("home");
		frames(0.7);
		assertTrue(screen() instanceof MenuScreen);
		// Going home shows a second full-page ad.
		assertEquals(2, activity.interstitial.getTimesShown());
	}

	@Test
	public void bestOnlyRisesPerLaneCount() throws Exception {
		start();
		GamePreference pref = game.getPreference();
		// A lower score for the same lane count leaves 5 in place; a lane count never set reads 0.
		pref.setBestScore(2, 5);
		pref.setBestScore(2, 3);
		pref.setBestScore(3, 1);
		assertEquals(5, pref.getBestScore(2));
		assertEquals(1, pref.getBestScore(3));
		assertEquals(0, pref.getBestScore(4));
	}
}

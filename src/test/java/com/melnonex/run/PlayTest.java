/*
 * Robolectric tests of a running game, reached through the menu with Plays.play. They watch
 * bowlers release balls, tap a lane to swing its batsman, and put the ball at the batsman at a
 * chosen swing frame to test hits and misses. They also run a lane's task directly to read the
 * ball speed it sets for a given score.
 */
package com.melnonex.run;

import static com.norvefen.bit.hithomerun.Phone.back;
import static com.norvefen.bit.hithomerun.Phone.frames;
import static com.norvefen.bit.hithomerun.Phone.game;
import static com.norvefen.bit.hithomerun.Phone.screen;
import static com.norvefen.bit.hithomerun.Phone.start;
import static com.norvefen.bit.hithomerun.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.ixridor.screen.GameOverScreen;
import com.ixridor.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void everyBowlerThrowsAndTheBallFlies() throws Exception {
		start();
		PlayGround[] lanes = Plays.play("easy").playGroundList;
		boolean[] flew = new boolean[lanes.length];
		// A real-time loop, bounded at nine seconds, runs until each of the two lanes has seen its
		// ball move.
		long end = System.nanoTime() + 9_000_000_000L;
		while (!(flew[0] && flew[1]) && System.nanoTime() < end) {
			frames(0);
			for (int i = 0; i < lanes.length; i++)
				if (lanes[i].ball.isVisible()) {
					// 475 is where a scored ball is put back, so an x below it means the ball has
					// flown.
					flew[i] = lanes[i].ball.getX() < 475;
					// Taken out of play before it reaches the batsman.
					lanes[i].ball.setVisible(false);
				}
		}
		assertTrue(flew[0] && flew[1]);
	}

	@Test
	public void tapSwingsThatLanesBatsman() throws Exception {
		start();
		PlayScreen play = Plays.play("easy");
		PlayGround lane = play.playGroundList[1];
		// Converts the middle of lane 1 at x 320 to screen pixels, so the tap goes through the
		// stage's own hit testing.
		Vector2 point = play.stage.stageToScreenCoordinates(new Vector2(320, lane.getY() + lane.getHeight() / 2));
		tap(point.x, point.y);
		assertTrue(lane.batsman.isAnimation);
		assertFalse(play.playGroundList[0].batsman.isAnimation);
	}

	/** Puts the ball at the batsman with the swing at that frame. */
	static void contact(PlayGround lane, int frame) throws Exception {
		lane.batsman.startAnimation();
		// Half a frame into the wanted frame: for frame 6 the time is 5.5 x 0.05 = 0.275, and
		// getFrameIndex gives 1 + 5 = 6.
		lane.batsman.time = (frame - 1 + 0.5f) * Batsman.FRAME_TIME;
		lane.ball.setVisible(true);
		// x 100 puts the ball against the bat, so the single frame rendered next can register the
		// contact.
		lane.ball.setX(100);
		frames(0);
	}

	@Test
	public void contactInSwingFramesOneToSixScores() throws Exception {
		start();
		PlayScreen play = Plays.play("easy");
		int[] hits = {0};
		game.hitSound = Plays.counting(hits);
		int lifetime = game.pref.getLifeTimeScore();
		PlayGround lane = play.playGroundList[0];
		contact(lane, 1);
		contact(lane, 6);
		// One more short window of frames lets the second hit's effects settle before the checks.
		frames(0.05);
		assertEquals(2, game.score);
		assertEquals("2", play.label.getText().toString());
		assertEquals(lifetime + 2, game.pref.getLifeTimeScore());
		assertEquals(2, hits[0]);
		assertFalse(lane.particle.isComplete());
		assertFalse(lane.ball.isVisible());
		assertEquals(475, lane.ball.getX(), 0);
	}

	@Test
	public void contactAfterFrameSixMissesAndKeepsBest() throws Exception {
		start();
		PlayScreen play = Plays.play("easy");
		game.score = 4;
		contact(play.playGroundList[0], 7);
		assertTrue(screen() instanceof GameOverScreen);
		// The miss stores the score of 4 as the best for two lanes.
		assertEquals(4, game.getPreference().getBestScore(2));
	}

	@Test
	public void backDuringPlayReturnsToMenu() throws Exception {
		start();
		Plays.play("easy");
		back();
		assertTrue(screen() instanceof MenuScreen);
	}

	static float speedAfterThrow(PlayGround lane, int score) {
		game.score = score;
		// Resetting to the starting speed first makes each call show only what one run of the
		// lane's task sets.
		lane.ball.speed = -6;
		lane.task.run();
		return lane.ball.speed;
	}

	@Test
	public void ballSpeedRisesByScoreTiersInTwoAndThreeLanes() throws Exception {
		start();
		PlayGround lane = Plays.play("easy").playGroundList[0];
		// Two lanes: score 8 keeps -6, 9 gives between -6.5 and -6, and 41 between -9.5 and -6.5.
		// Three lanes stay at -6 through 18. Four lanes stay at -6 even at 50.
		assertEquals(-6, speedAfterThrow(lane, 8), 0);
		float speed = speedAfterThrow(lane, 9);
		assertTrue(speed >= -6.5 && speed <= -6);
		speed = speedAfterThrow(lane, 41);
		assertTrue(speed >= -9.5 && speed < -6.5);
		back();
		lane = Plays.play("medium").playGroundList[0];
		assertEquals(-6, speedAfterThrow(lane, 18), 0);
		speed = speedAfterThrow(lane, 19);
		assertTrue(speed >= -6.2 && speed <= -5);
		back();
		assertEquals(-6, speedAfterThrow(Plays.play("hard").playGroundList[0], 50), 0);
	}
}

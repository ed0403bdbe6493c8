/*
 * Opens help from the menu's howtoplay button and checks both ways back, a tap anywhere and the
 * back key, the latter without finishing the activity.
 */
package com.melnonex.run;

import static com.norvefen.bit.hithomerun.Phone.back;
import static com.norvefen.bit.hithomerun.Phone.frames;
import static com.norvefen.bit.hithomerun.Phone.screen;
import static com.norvefen.bit.hithomerun.Phone.start;
import static com.norvefen.bit.hithomerun.Phone.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixridor.screen.MenuScreen;
import com.norvefen.bit.hithomerun.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

	@Test
	public void howToPlayOpensHelpAndTapOrBackReturns() throws Exception {
		start();
		// 0.7 s of frames covers the menu's transition before the help screen is current.
		tap("howtoplay");
		frames(0.7);
		assertTrue(screen() instanceof HelpScreen);
		// Any point works, since HelpScreen's touchUp ignores where it lands.
		tap(100, 100);
		assertTrue(screen() instanceof MenuScreen);
		tap("howtoplay");
		frames(0.7);
		back();
		assertTrue(screen() instanceof MenuScreen);
		assertFalse(Phone.activity.isFinishing());
	}
}

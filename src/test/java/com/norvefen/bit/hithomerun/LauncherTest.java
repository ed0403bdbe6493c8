/*
 * Robolectric tests of the Android launcher around the game. They cover banner and full-page ad
 * state across menu, play and game over, the noAds preference, the rate and share intents, and
 * back on the menu finishing the activity. Each test starts the app with Phone.start and reads the
 * activity's ad view, interstitial and started intents.
 */
package com.norvefen.bit.hithomerun;

import static com.norvefen.bit.hithomerun.Phone.activity;
import static com.norvefen.bit.hithomerun.Phone.frames;
import static com.norvefen.bit.hithomerun.Phone.game;
import static com.norvefen.bit.hithomerun.Phone.screen;
import static com.norvefen.bit.hithomerun.Phone.start;
import static com.norvefen.bit.hithomerun.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixridor.screen.GameOverScreen;
import com.ixridor.screen.MenuScreen;
import com.melnonex.run.Plays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startShowsMenuUnderBanner() throws Exception {
        start();
        assertTrue(screen() instanceof MenuScreen);
        // The banner's unit id must come from the banner_id string resource.
        assertEquals(activity.getString(R.string.banner_id), activity.adView.getAdUnitId());
        assertTrue(activity.adView.isLoaded());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertTrue(activity.interstitial.isLoaded());
    }

    @Test
    public void bannerHiddenInPlayShownOnGameOver() throws Exception {
        start();
        Plays.play("easy");
        // Entering play hides the banner with GONE, and the game-over screen makes it visible
        // again.
        assertEquals(View.GONE, activity.adView.getVisibility());
        Plays.miss();
        assertTrue(screen() instanceof GameOverScreen);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void noAdsKeepsBannerHidden() throws Exception {
        start();
        game.getPreference().setNoAds(true);
        // Starting again after setNoAds makes the launcher read the preference anew; the banner
        // then stays GONE through play and game over.
        start();
        assertEquals(View.GONE, activity.adView.getVisibility());
        Plays.missInPlay("easy");
        assertEquals(View.GONE, activity.adView.getVisibility());
    }

    @Test
    public void rateOpensStorePage() throws Exception {
        start();
        tap("rateus");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link ends in the app's package name, since Autils builds it from getPackageName.
        assertEquals("market://details?id=com.norvefen.bit.hithomerun", intent.getDataString());
    }

    @Test
    public void shareOffersStoreLink() throws Exception {
        start();
        tap("share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Autils wraps the send intent in a chooser, so the plain-text intent is read from the
        // chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.norvefen.bit.hithomerun"));
    }

    @Test
    public void backOnMenuFinishes() throws Exception {
        start();
        Phone.back();
        // Back on the menu ends the activity, while HelpScreenTest expects it to stay open after
        // back from the help screen.
        assertTrue(activity.isFinishing());
    }
}

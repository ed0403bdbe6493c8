/*
 * Hosts the game in an Android activity and implements the AdShower calls the game makes. Each
 * call only posts a message code to a Handler. handleMessage then shows or hides the banner, shows
 * the interstitial, or opens rate and share through Autils on the thread the Handler belongs to.
 * onCreate builds a fullscreen RelativeLayout, puts the game view in it, overlays a banner at the
 * top, and prepares an interstitial that reloads itself after every close.
 */
package com.norvefen.bit.hithomerun;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.common.AdShower;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melnonex.run.HitThemGame;

public class AndroidLauncher extends AndroidApplication implements AdShower {
    public RelativeLayout layout;
    public AdView adView;
    public View gameView;
    public InterstitialAd interstitial;
    Context ctx;
    /**
     * Message codes shared by the AdShower methods and handleMessage; a sender must use the same
     * constant that the switch tests.
     */
    private final int SHOW_BANNER = 1;
    private final int HIDE_BANNER = 2;
    private final int SHOW_FULLPAGE = 4;
    private final int RATE_APP = 5;
    private final int MORE_APPS = 6;
    private final int SHARE_APP = 7;

    /**
     * Created during activity construction, so it is bound to the main thread's looper. Calls from
     * the game thread can therefore change views, which Android permits only on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_BANNER:
                    adView.setVisibility(View.GONE);
                    break;
                case SHOW_BANNER:
                    adView.setVisibility(View.VISIBLE);
                    break;
                case SHOW_FULLPAGE:
                    // Shows the interstitial last loaded; showInterstitial must already have
                    // created it, which onCreate does.
                    interstitial.show();
                    break;
                case RATE_APP:
                    Autils.rate(ctx);
                    break;
                case SHARE_APP:
                    Autils.share(ctx);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        // initLayout has to run before setContentView, because requestWindowFeature is rejected
        // once content has been set.
        initLayout();
        HitThemGame game = new HitThemGame();
        game.setAdShower(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.hideStatusBar = true;
        config.useImmersiveMode = true;
        // initializeForView returns the rendering view instead of making it the content, so it can
        // share the layout with the banner.
        gameView = initializeForView(game, config);

        // The game view is added first, so the banner added afterwards draws above it.
        layout.addView(gameView);

        adView =  new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // Hidden until the game shows it, which it does not with no-ads set.
        adView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the top edge, centered horizontally, at its own wrapped size.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        layout.addView(adView, adParams);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // Creates the interstitial and starts loading it, so a later showFullPage has one ready.
        showInterstitial();
        setContentView(layout);
    }

    private void initLayout() {
        layout = new RelativeLayout(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


    }

    @Override
    public void initAds() {
        showBanner(true);
    }

    @Override
    public void showFullPage() {
        handler.sendEmptyMessage(SHOW_FULLPAGE);
    }

    @Override
    public void rateApp() {
        handler.sendEmptyMessage(RATE_APP);
    }

    @Override
    public void shareApp() {
        handler.sendEmptyMessage(SHARE_APP);
    }

    @Override
    public void moreApps() {
        handler.sendEmptyMessage(MORE_APPS);
    }

    @Override
    public void hideBanner() {
        handler.sendEmptyMessage(HIDE_BANNER);
    }

    @Override
    public void showBanner(boolean start) {
        handler.sendEmptyMessage(SHOW_BANNER);
    }

    /**
     * Reuses the existing interstitial object, so showInterstitial must have created it first.
     */
    private void requestNewInterstitial() {
        interstitial.setAdUnitId(getResources().getString(R.string.fullpage_id));
        AdRequest request = new AdRequest.Builder().build();
        interstitial.loadAd(request);
    }

    public void showInterstitial() {
        if(interstitial == null){
            AdRequest request = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getResources().getString(R.string.fullpage_id));
            interstitial.loadAd(request);
        }
        // After each close a new request is loaded, so repeated showFullPage calls each have a
        // fresh ad to show.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

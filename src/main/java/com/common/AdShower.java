package com.common;

/**
 * What the game asks of its platform: banner and full-page ads, rating and sharing the app.
 */
public interface AdShower {
	public void initAds();

	public void showBanner(boolean start);

	public void hideBanner();

	public void showFullPage();

	public void rateApp();

	public void shareApp();

	public void moreApps();
}

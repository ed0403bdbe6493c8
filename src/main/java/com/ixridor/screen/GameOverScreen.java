/*
 * Screen shown after a round ends. It builds a 640x1136 world viewport scaled to fit the window
 * and hands it to a GameOverStage that owns every widget, then each frame clears the screen,
 * advances the stage and draws it. The banner ad is shown on show and hidden on hide, and both are
 * skipped when there is no ad shower or the no-ads preference is set.
 */
package com.ixridor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.melnonex.run.HitThemGame;

public class GameOverScreen implements Screen {
	OrthographicCamera camera = new OrthographicCamera();
	int WORLD_WIDTH = 640;
	int WORLD_HEIGHT = 1136;
	HitThemGame game;
	Viewport viewport;
	GameOverStage stage;

	public GameOverScreen(HitThemGame game) {
		this.game = game;
		viewport = new ScalingViewport(Scaling.fit, WORLD_WIDTH, WORLD_HEIGHT, camera);
		// Centring the camera on the world maps the world origin to the bottom-left of the view.
		camera.position.set(WORLD_WIDTH / 2, WORLD_HEIGHT / 2, 0);
		viewport.apply();
		stage = new GameOverStage(game, viewport);
		// The back key is caught while this screen is built, so the platform does not handle it.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void show() {
		if (game.adShower == null) {
			return;
		}
		if(game.getPreference().getNoAds()) return;
		System.out.println("NOADS-->"+game.getPreference().getNoAds());
		game.adShower.showBanner(true);
		}

	@Override
	public void render(float delta) {
		camera.update();
		Gdx.gl.glClearColor(0.82f, 0.78f, 0.53f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
		// update(width, height) leaves the camera where it is, so the camera is re-centred after
		// every resize.
		camera.position.set(WORLD_WIDTH / 2, WORLD_HEIGHT / 2, 0);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		if (game.adShower == null) {
			return;
		}
		if(game.getPreference().getNoAds()) return;
		game.adShower.hideBanner();

	}

	@Override
	public void dispose() {
		// Disposing the stage releases its fonts, its resource manager and the background
		// renderer.
		stage.dispose();

	}

}

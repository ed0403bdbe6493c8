/*
 * The constructor builds the viewport, camera, batch and font, and makes this object the input
 * processor. So the screen takes input from construction on, not from show, which is empty. render
 * only clears to a fixed colour and draws the text each frame. dispose frees the batch and font it
 * created.
 */
package com.melnonex.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ixridor.screen.MenuScreen;

/**
 * How to play, on the menu's 640x1136 fit-scaled world. A tap or the back key returns to the menu.
 */
public class HelpScreen extends InputAdapter implements Screen {
	static final String TEXT = "How to play\n\n"
			+ "Tap a lane to swing when the ball reaches the batsman.\n\n"
			+ "Each hit scores a point.\n\n"
			+ "One miss ends the game.\n\n"
			+ "More lanes, more balls.\n\n\n"
			+ "Tap to go back";
	OrthographicCamera camera = new OrthographicCamera();
	int WORLD_WIDTH = 640;
	int WORLD_HEIGHT = 1136;
	HitThemGame game;
	Viewport viewport;
	SpriteBatch batch;
	BitmapFont font;

	public HelpScreen(HitThemGame game) {
		this.game = game;
		viewport = new ScalingViewport(Scaling.fit, WORLD_WIDTH, WORLD_HEIGHT, camera);
		// Centres the camera on the world, so world (0,0) is the bottom-left of the fitted area.
		camera.position.set(WORLD_WIDTH / 2, WORLD_HEIGHT / 2, 0);
		viewport.apply();
		batch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("font/sen.fnt"));
		// Linear filtering keeps the glyphs smooth at the doubled scale set below and under the
		// fit scaling.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		font.getData().setScale(2);
		font.setColor(Color.BLACK);
		Gdx.input.setInputProcessor(this);
		// Caught as PlayScreen catches it, so BACK reaches keyUp instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		camera.update();
		Gdx.gl.glClearColor(0.82f, 0.78f, 0.53f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Wraps the text within 560 units, 40 in from each side, centred, with its top at 1136 -
		// 200 = 936.
		font.draw(batch, TEXT, 40, WORLD_HEIGHT - 200, WORLD_WIDTH - 80, Align.center, true);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height);
		// Re-centres after the viewport update so the whole world stays in view at the new size.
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
	}

	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK)
			game.setScreen(new MenuScreen(game));
		// Reports the key as unhandled even after switching to the menu.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Any touch release, wherever it lands, leaves for the menu, and true marks it handled.
		game.setScreen(new MenuScreen(game));
		return true;
	}
}

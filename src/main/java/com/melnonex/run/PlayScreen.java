/*
 * Builds one round of play by splitting the world height into `number` stacked PlayGround lanes,
 * with lane 0 at the bottom, and registers this screen as each lane's hit listener. The viewport
 * is 640 units wide and its height follows the display's aspect ratio; the stage fades in and a
 * score label is moved every frame. Input reaches this screen first, and only the back key acts on
 * it, before passing on to the stage. A hit raises the shared score and the lifetime score; any
 * miss in any lane ends the round by switching to GameOverScreen, and HitThemGame.setScreen then
 * disposes this screen.
 */
package com.melnonex.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ixridor.screen.GameOverScreen;
import com.ixridor.screen.MenuScreen;

public class PlayScreen implements Screen, InputProcessor, PlayGround.HitListener {

	final static float WORLD_WIDTH = 640;
	/**
	 * Indexed by lane index, so it has an entry for at most six lanes.
	 */
	static final Color[] bottomLineColorList = new Color[]{
			Color.valueOf("000000ff"), Color.valueOf("000000ff"),
			Color.valueOf("000000ff"), Color.valueOf("000000ff"),
			Color.valueOf("000000ff"), Color.valueOf("000000ff")
	};
	Color[] colorList5 = {
			Color.valueOf("ef666eff"), Color.valueOf("ffd344ff"),
			Color.valueOf("66b132ff"), Color.valueOf("d3c989ff"),
			Color.valueOf("f27e4bff")};
	Color[] colorList4 = {Color.valueOf("ef666eff"),
			Color.valueOf("66b132ff"), Color.valueOf("f27e4bff"),
			Color.valueOf("ffd344ff")};
	Color[] colorList3 = {Color.valueOf("66b132ff"),
			Color.valueOf("ffd344ff"), Color.valueOf("f27e4bff")};
	Color[] colorList2 = {Color.valueOf("f27e4bff"),
			Color.valueOf("ffd344ff")};


	/**
	 * Rewritten by setCameraAndViewport for each new screen; for a 1080 × 2160 display it becomes
	 * 640 × 2160 / 1080 = 1280.
	 */
	static float WORLD_HEIGHT = 1136;

	OrthographicCamera camera;
	HitThemGame game;
	Stage stage;
	InputMultiplexer inputMultiListener;

	PlayGround[] playGroundList;
	BitmapFont font;
	Label label;
	Viewport viewport;
	ParticleEffect particle;
	GlyphLayout layout;
	public PlayScreen(final HitThemGame game, int number) {
		layout = new GlyphLayout();
		this.game = game;
		// Set before the lanes are built because each lane's timer reads game.number to choose its
		// pacing.
		this.game.number = number;
		this.game.score = 0;
		playGroundList = new PlayGround[number];
		// Must run before the lane height is computed below, since it recalculates WORLD_HEIGHT.
		setCameraAndViewport();

		stage = new Stage();
		stage.setViewport(viewport);

		// For example, a world height of 1280 with three lanes gives lanes 426.67 high at Y 0,
		// 426.67 and 853.33.
		float height = WORLD_HEIGHT / playGroundList.length;
		float laneY = 0;

		for (int index = 0; index < playGroundList.length; index++) {
			PlayGround playGround = new PlayGround(game);
			// Set before setBottomLine so that its changePosition call places the ball at the
			// bowler's final X.
			playGround.setWidth(WORLD_WIDTH);
			playGround.setHeight(height);
			playGround.setY(laneY);
			playGround.setOnHitListener(this);

			// The palette is chosen by the lane count and its entry by the lane index; any other
			// count falls back to the five-colour palette.
			switch (playGroundList.length) {
				case 2:
					playGround.setBackgroundColor(colorList2[index]);
					break;
				case 3:
					playGround.setBackgroundColor(colorList3[index]);
					break;
				case 4:
					playGround.setBackgroundColor(colorList4[index]);
					break;
				case 5:
					playGround.setBackgroundColor(colorList5[index]);
					break;
				default:
					playGround.setBackgroundColor(colorList5[index]);
					break;
			}
			playGround.setBottomLine(15, bottomLineColorList[index]);
			laneY += height;

			playGroundList[index] = playGround;

			if (index == playGroundList.length - 1) {
				playGroundList[index].enableTopLine(true);
			}
			stage.addActor(playGroundList[index]);
		}

        // The fade-out is added first, so on the first act it drops alpha to 0 before the fade-in
        // records its starting alpha and then rises to full over 0.3 s.
        stage.addAction(Actions.sequence(Actions.fadeOut(0.0f)));
        stage.addAction(Actions.sequence(Actions.fadeIn(0.3f,
                Interpolation.sineIn), new Action() {

            @Override
            public boolean act(float delta) {
                return true;
            }
        }));
		initFont();
		inputMultiListener = new InputMultiplexer();
		// This screen is placed before the stage; every handler here returns false, so events
		// still reach the stage's lane listeners.
		inputMultiListener.addProcessor(this);
		inputMultiListener.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiListener);
		// Catching the back key routes it to keyUp instead of letting the platform handle it.
		Gdx.input.setCatchBackKey(true);
	}

	public void initFont() {
		font = new BitmapFont(Gdx.files.internal("font/sen.fnt"));
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		font.setColor(Color.GRAY);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		style.fontColor = Color.BLACK;

		label = new Label("Score - " + game.score, style);
		label.setPosition(WORLD_WIDTH - label.getWidth() - 10, WORLD_HEIGHT - 70);
		stage.addActor(label);

	}

	public void setCameraAndViewport() {
		camera = new OrthographicCamera();

		WORLD_HEIGHT = (WORLD_WIDTH * Gdx.graphics.getHeight()) / Gdx.graphics.getWidth();

		viewport = new ScalingViewport(Scaling.stretch, WORLD_WIDTH,
				WORLD_HEIGHT, camera);
		camera.position.set(WORLD_WIDTH / 2, WORLD_HEIGHT / 2, 0);
		viewport.apply();
	}

	public void show() {
		// The banner is hidden only when ads are allowed and an AdShower has been set.
		if (game.getPreference().getNoAds()) {
			return;
		} else if (game.adShower != null) {
			game.adShower.hideBanner();
		}
	}

	public void initParticleEffect() {
		particle = new ParticleEffect();
		particle.load(Gdx.files.internal("effects/particle.p"), Gdx.files
				.internal("effects"));

		Color color = Color.RED;

		particle.getEmitters().first().setContinuous(false);
		particle.getEmitters().first().setAttached(false);

		particle.getEmitters().first()
				.getTint().setColors(new float[]{color.r,
				color.g, color.b});
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The score text is measured so the label can be right-aligned: with a text width of 30 it
		// is placed at X 640 - 30 - 15 = 595.
		layout.setText(font,String.valueOf(game.score));
		// This replaces the initial "Score - 0" text with the bare number on the first frame.
		label.setText("" + game.score);
		label.setPosition(WORLD_WIDTH - layout.width - 15, WORLD_HEIGHT - 70);
		stage.act(delta);
		stage.draw();
	}

	public void startParticle(float x, float y) {
		particle.setPosition(x, 640 - y);
		particle.start();
	}

	public void resize(int width, int height) {
		viewport.update(width, height);
	}

	public void hide() {

	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		// Disposing the lanes cancels each one's throw timer.
		for (PlayGround playGround : playGroundList) {
			playGround.dispose();
		}
		stage.dispose();
		font.dispose();
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public boolean keyUp(int keycode) {
		// Returning to the menu goes through HitThemGame.setScreen, which disposes this screen.
		if (keycode == Keys.BACK) {
			game.setScreen(new MenuScreen(game));
		}
		return false;
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	public void hit(Batsman batsman, Ball ball) {
		// The score is the shared game field, so it survives this screen and remains readable
		// after it is switched away.
		game.score++;
		game.pref.addOneLifeTimeScore();

		if (game.pref.getSound())
			game.hitSound.play();
		hitCount();
	}

	public void miss(Batsman batsman, Ball ball) {
		submitScores();
		// A miss in any one lane ends the whole round.
		game.setScreen(new GameOverScreen(game));
	}

	private void submitScores() {
	}

	private void hitCount() {
		if (game.adShower == null)
			return;
	}
}

/*
 * Builds the game-over view from the editor scene GameOverScene, loaded through
 * CustomResourceManager and wrapped in a CustomBackgroundGroup that fills 640x1136 with a solid
 * colour. The constructor saves the round's score as best if it is higher, then adds score, best
 * and title labels placed relative to the scoreboard item. It then fades the stage in and slides
 * the buttons into place. One shared Click listener enlarges a button while it is pressed, and on
 * click it fades out, switches to a new play or menu screen and requests a full-page ad.
 */
package com.ixridor.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.melnonex.run.HitThemGame;
import com.melnonex.run.PlayScreen;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;

public class GameOverStage extends Stage {

	BitmapFont font;
	BitmapFont bigFont;
	Viewport viewport;
	HitThemGame game;
	GlyphLayout layout;
	CustomResourceManager am;
	SceneLoader sceneLoader;
	CustomBackgroundGroup group;
	/**
	 * These are the item ids in the loaded scene. getCompositeItem also sets each id as the
	 * actor's name, and Click.clicked compares that name against these strings.
	 */
	public String HOME = "home";
	public String RESTART = "restart";
	public String ADS = "ads";
	public String RESTORE = "restore";
	public String ACHIEVEMENT = "achi";
	public String LEADERBOARD = "leaderboard";
	String tagScore = "Score     -    ";
	String tagBest = "Best       -    ";

	CompositeItem home;
	CompositeItem restart;
	CompositeItem scoreBoard;
	CompositeItem leaderboard;
	CompositeItem restore;
	CompositeItem ads;
	CompositeItem achievement;
	Label scoreLabel;
	Label bestScoreLabel;
	Label gameOverLabel;

	public GameOverStage(HitThemGame game, Viewport viewport) {
		super(viewport);
		this.game = game;
		layout = new GlyphLayout();
		am = new CustomResourceManager();
		// Resources must be loaded before the SceneLoader is built over this manager and loads the
		// scene.
		am.initAllResources();
		sceneLoader = new SceneLoader(am);
		sceneLoader.loadScene("GameOverScene");
		group = new CustomBackgroundGroup(game);
		group.setWidth(640.0f);
		group.setHeight(1136.0f);
		// The scene root becomes a child of the group, so the background is drawn beneath every
		// scene item.
		group.addActor(sceneLoader.getRoot());
		this.addActor(group);
		group.setBackgroundColor(Color.valueOf("d3c989ff"));

		Gdx.input.setInputProcessor(this);
		Click click = new Click();
		home = getCompositeItem(HOME);
		this.home.addListener(click);

		restart = getCompositeItem(RESTART);
		restart.addListener(click);

		scoreBoard = getCompositeItem("scoreboard");

		leaderboard = getCompositeItem(LEADERBOARD);
		restore = getCompositeItem(RESTORE);
		ads = getCompositeItem(ADS);
		achievement = getCompositeItem(ACHIEVEMENT);

		leaderboard.addListener(click);
		restore.addListener(click);
		ads.addListener(click);
		achievement.addListener(click);

		// This must run before initFont reads the best score back, so a new record already shows
		// as the best.
		game.getPreference().setBestScore(game.number, game.score);
		initFont();
		// Alpha drops to zero at once, so the fade-in below starts from transparent.
		this.addAction(sequence(fadeOut(0)));
		this.addAction(sequence(fadeIn(0.3f, Interpolation.sineIn), new Action() {
			@Override
			public boolean act(float delta) {
				return true;
			}
		}));
		// Home jumps 120 units right and slides back over 0.3 s, while restart comes from 120
		// units left. The lower items rise by 200 or 100 units over staggered times from 1 to 2
		// seconds.
		startAnimation(home, -120, 0, 0.3f, Interpolation.circleIn);
		startAnimation(restart, 120, 0, 0.3f, Interpolation.circleIn);
		startAnimation(leaderboard, 0, 200, 1f, Interpolation.elasticOut);
		startAnimation(achievement, 0, 200, 1.2f, Interpolation.elasticOut);
		startAnimation(ads, 0, 200, 1.5f, Interpolation.elasticOut);
		startAnimation(restore, 0, 100, 2, Interpolation.elasticOut);

	}

	/**
	 * Both actions run together. Because moveBy is relative, the instant offset by (-x, -y) and
	 * the gradual move by (x, y) cancel out, so the item ends where the scene placed it.
	 */
	public void startAnimation(CompositeItem comp, float x, float y, float duration, Interpolation inter) {
		comp.addAction(sequence(moveBy(-x, -y)));
		comp.addAction(sequence(moveBy(x, y, duration, inter)));
	}

	public void initFont() {
		bigFont = new BitmapFont(Gdx.files.internal("font/sen_big.fnt"));
		// Linear filtering smooths the glyphs when the fit viewport scales the text.
		bigFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bigFont.setColor(Color.BLACK);

		font = new BitmapFont(Gdx.files.internal("font/sen.fnt"));
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font.setColor(Color.BLACK);
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = font;
		labelStyle.fontColor = Color.BLACK;
		String bestS = tagBest + game.getPreference().getBestScore(game.number);
		// The width measured here from the best-score text sets the x of both labels, so the two
		// labels share a left edge.
		layout.setText(font, bestS);
		bestScoreLabel = new Label(bestS, labelStyle);
		// This label sits 220 units below the scoreboard's top and the score label 110 below, so
		// the score appears above the best.
		bestScoreLabel.setPosition(scoreBoard.getX() + scoreBoard.getWidth() / 2 - layout.width / 2,
				scoreBoard.getY() + scoreBoard.getHeight() - 220);
		String scoreS = tagScore + game.score;
		scoreLabel = new Label(scoreS, labelStyle);
		scoreLabel.setPosition(scoreBoard.getX() + scoreBoard.getWidth() / 2 - layout.width / 2,
				scoreBoard.getY() + scoreBoard.getHeight() - 110);

		// big font

		LabelStyle bigLabelStyle = new LabelStyle();
		bigLabelStyle.font = bigFont;
		bigLabelStyle.fontColor = Color.BLACK;
		gameOverLabel = new Label("Game Over", bigLabelStyle);
		// The title is centred on the 640-wide world and placed 30 units above the scoreboard's
		// top edge.
		gameOverLabel.setPosition(640 / 2 - gameOverLabel.getWidth() / 2,
				scoreBoard.getY() + scoreBoard.getHeight() + 30);
		this.addActor(scoreLabel);
		this.addActor(bestScoreLabel);
		this.addActor(gameOverLabel);
	}

	private CompositeItem getCompositeItem(String name) {
		CompositeItem item = this.sceneLoader.sceneActor.getCompositeById(name);
		// The name stored here is what Click reads back to tell the buttons apart.
		item.setName(name);
		return item;
	}

	@Override
	public void draw() {
		super.draw();
	}

	@Override
	public void dispose() {
		am.dispose();
		group.dispose();
		font.dispose();
		
		bigFont.dispose();
		super.dispose();
	}

	/**
	 * getListenerActor is the item the listener was added to, and in this class that is always a
	 * CompositeItem.
	 */
	public class Click extends ClickListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			CompositeItem item = (CompositeItem) event.getListenerActor();
			setScale(item, 1.15f);
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			CompositeItem item = (CompositeItem) event.getListenerActor();
			// Releasing the press returns the item to scale 1.
			setNormal(item);
			super.touchUp(event, x, y, pointer, button);
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The click sound plays only when the sound preference is on, and it defaults to on.
			if(game.getPreference().getSound())game.clickButton.play();
			String key = event.getListenerActor().getName();

			// Only restart and home act beyond the sound and scaling. Every other key ends here or
			// falls through.
			if (key.equals(RESTORE)) {
				return;
			}
			if (key.equals(RESTART)) {
				// The screen change runs in an Action queued after the 0.5 s fade, so the new
				// PlayScreen is set only once the stage has faded. game.number is passed on
				// unchanged.
				GameOverStage.this.addAction(sequence(fadeOut(0.5f, Interpolation.exp5In), new Action() {
					@Override
					public boolean act(float delta) {
						game.setScreen(new PlayScreen(game, game.number));
						return true;
					}
				}));
				// The full-page ad is requested at once, not after the fade.
				if (game.adShower != null) game.adShower.showFullPage();
				return;
			}
			if (key.equals(HOME)) {
				GameOverStage.this.addAction(sequence(fadeOut(0.5f, Interpolation.exp5In), new Action() {
					@Override
					public boolean act(float delta) {
						game.setScreen(new MenuScreen(game));
						return true;
					}
				}));
				if (game.adShower != null) game.adShower.showFullPage();
				return;
			}
		}

	}

	private void setScale(CompositeItem item, float scale) {
		// The origin moves to the centre first, so the item grows around its middle, for example
		// to 1.15 over 0.1 s while pressed.
		item.setOrigin(item.getWidth() / 2, item.getHeight() / 2);
		item.addAction(sequence(scaleTo(scale, scale, 0.1f)));
	}

	private void setNormal(CompositeItem item) {
		item.addAction(sequence(scaleTo(1f, 1f, 0.1f)));

	}

}

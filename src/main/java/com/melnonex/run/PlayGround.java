/*
 * Runs one horizontal lane: a batsman near the left edge, a bowler 165 units from the right edge,
 * and a ball that starts at the bowler. A self-rescheduling timer starts the bowler animation, and
 * the ball appears when the bowler's frame 7 renders. A tap on the lane starts the batsman's
 * swing. Each act checks the ball against the batsman and reports a hit or a miss to the
 * HitListener, then hides the ball and puts it back at its start. draw paints the lane's
 * background bands with a ShapeRenderer, then the actors, then the hit particle effect.
 */
package com.melnonex.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

public class PlayGround extends Group {

	Color bottomColor =Color.BLACK;
	HitListener listener;
	/**
	 * Height of the bottom band; changePosition puts the batsman and bowler on it and the ball 50
	 * units above it.
	 */
	float bottomLineSize = 0;
	boolean isTopLine = false;
	HitThemGame game;
	Batsman batsman;
	Bowler bowler;
	Ball ball;
	Random random;
	ShapeRenderer shapeRender;
	ParticleEffect particle;
	ClickListener clickListener;
	Color backgroundcolor;
	Timer.Task task;

	public PlayGround(HitThemGame game) {
		this.game = game;
		this.batsman = new Batsman(game);
		this.batsman.setX(-38);
		batsman.setY(bottomLineSize);
		bowler = new Bowler(game);
		ball = new Ball(game, 50);
		ball.setVisible(false);
		ball.setX(450);
		ball.setY(bottomLineSize + 60);
		bowler.setSpeedAnimation(0.1f);
		this.addActor(batsman);
		this.addActor(bowler);
		this.addActor(ball);
		random = new Random();
		shapeRender = new ShapeRenderer();

		this.addListener(clickListener = new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// The throw sound plays only when no swing is already running and sound is enabled
				// in preferences.
				if (!batsman.isAnimation && game.pref.getSound())
					game.ballThrow.play();

				batsman.startAnimation();

				return super.touchDown(event, x, y, pointer, button);
			}
		});

		backgroundcolor = Color.GRAY;

		task = new Timer.Task() {

			@Override
			public void run() {
				bowler.startAnimation();

				float value;
				// Two lanes: the next throw comes 1.7 to 3.5 s later, and the ball speed band
				// widens with score; for example a score of 30 gives a speed between -9.0 and
				// -6.0, while a score of 8 or less leaves the speed unchanged.
				if (game.number == 2) {
					value = nextRandom(3.5f, 1.7f);

					if (game.score > 40) {
						ball.setBallSpeed(nextRandom(-6.5f, -9.5f));
					} else if (game.score > 26) {
						ball.setBallSpeed(nextRandom(-6.0f, -9.0f));
					} else if (game.score > 18) {
						ball.setBallSpeed(nextRandom(-6.0f, -7.5f));
					} else if (game.score > 8) {
						ball.setBallSpeed(nextRandom(-6.0f, -6.5f));
					}

				} else if (game.number == 3) {
					if (game.score > 18) {
						ball.setBallSpeed(nextRandom(-5.0f, -6.2f));
					}
					value = nextRandom(4.5f, 2.0f);
				} else {

					value = nextRandom(5.5f, 2.5f);
				}
				// Cancelling drops the repeating schedule set at construction, so the task runs
				// again once after the new random delay.
				task.cancel();
				Timer.schedule(task, value);
			}
		};

		// The first throw comes 2 to 4 s after construction; that interval is also the repeat
		// period until the first run reschedules the task.
		float delay = nextRandom(4.0f, 2.0f);
		Timer.schedule(task, delay, delay);

		bowler.setOnAnimationCompleted(new AnimationListener() {

			@Override
			public void animationCompleted(int frameIndex) {

			}

			@Override
			public void animationRender(int frameIndex) {
				// The visibility check lets the sound and the reveal happen once per throw even if
				// frame 7 is rendered on more than one frame.
				if (frameIndex == 7) {
					if (!ball.isVisible()) {

						if (game.pref.getSound())
							game.ballThrow.play();

						ball.setVisible(true);
					}
				}
			}
		});

		changePosition();
		initParticleEffect();
	}

	public void setOnHitListener(HitListener listener) {
		this.listener = listener;
	}

	public void initParticleEffect() {
		particle = new ParticleEffect();
		particle.load(Gdx.files.internal("effects/parti.p"), Gdx.files
				.internal("effects"));

		Color color = Color.BLACK;

		particle.getEmitters().first().setContinuous(false);
		particle.getEmitters().first().setAttached(false);

		particle.getEmitters().first()
				.getTint().setColors(new float[]{color.r,
				color.g, color.b});
	}

	/**
	 * Copies the bowler's current X to the ball, so the ball only starts at the bowler after
	 * setWidth has placed the bowler.
	 */
	private void changePosition() {
		batsman.setY(bottomLineSize);
		bowler.setY(bottomLineSize);
		ball.setX(bowler.getX());
		ball.setY(bottomLineSize + 50);
	}

	public void enableTopLine(boolean b) {
		this.isTopLine = b;
	}

	/**
	 * The upper bound is the first argument; nextFloat lies in [0, 1), so the result lies in
	 * [lower, upper). For example nextRandom(-6.5f, -9.5f) with nextFloat 0.5 gives -9.5 + 3.0 *
	 * 0.5 = -8.0.
	 */
	private float nextRandom(float upper, float lower) {
		return lower + (upper - lower) * random.nextFloat();
	}

	/**
	 * The bowler is kept 165 units in from the lane's right edge; for a width of 640 it sits at X
	 * 475.
	 */
	public void setWidth(float width) {
		bowler.setX(width - 165);
		super.setWidth(width);
	}

	public void setBackgroundColor(Color color) {
		backgroundcolor = color;
	}

	public interface HitListener {
		public void hit(Batsman batsman, Ball ball);

		public void miss(Batsman batsman, Ball ball);
	}

	public void act(float delta) {

		// A collision counts as a hit only while the batsman's frame index is 1 to 6; frame 0 or
		// any frame after 6 is a miss.
		if (ball.collide(batsman)) {
			if (batsman.getFrameIndex() > 0 && batsman.getFrameIndex() <= 6) {
				// Ball coordinates are local to the lane; adding the lane's Y moves them into
				// stage space, because the particle is drawn after super.draw, outside the group's
				// transform.
				startParticle(ball.getX(), ball.getY() + PlayGround.this.getY());
				if (listener != null)
					listener.hit(batsman, ball);
			} else {
				if (listener != null)
					listener.miss(batsman, ball);
			}

			// Hiding and resetting the ball stops the same collision from being reported again on
			// the next frame, and it lets the frame 7 check reveal the ball on the next throw.
			ball.setVisible(false);
			changePosition();
		}

		super.act(delta);
	}

	public void setBottomLine(float size, Color color) {
		bottomColor = color;
		bottomLineSize = size;
		changePosition();
	}

	public void draw(Batch batch, float parentAlpha) {
		this.setBounds(getX(), getY(), getWidth(), getHeight());
		// The sprite batch is ended so the ShapeRenderer can draw, and it is restarted before the
		// actors are drawn.
		batch.end();

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRender.setProjectionMatrix(batch.getProjectionMatrix());
		shapeRender.begin(ShapeRenderer.ShapeType.Filled);
		shapeRender.setColor(backgroundcolor.r, backgroundcolor.g,
				backgroundcolor.b, parentAlpha);
		// Three filled bands are drawn: the whole lane in the background colour, the bottom band
		// of bottomLineSize height, and a 2-unit dark strip at the lane's lower edge; parentAlpha
		// carries the stage fade into each one.
		shapeRender.rect(getX(), getY(), getWidth(), getHeight());
		shapeRender.setColor(bottomColor.r, bottomColor.g, bottomColor.b,
				parentAlpha);
		shapeRender.rect(getX(), getY(), getWidth(), bottomLineSize);
		shapeRender.setColor(0.2f, 0.2f, 0.2f, parentAlpha);
		shapeRender.rect(getX(), getY(), getWidth(), 2);
		shapeRender.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
		super.draw(batch, parentAlpha);
		// The particle is advanced here by the frame delta, not in act.
		particle.update(Gdx.graphics.getDeltaTime());
		particle.draw(batch);

	}

	public void startParticle(float x, float y) {
		particle.setPosition(x, y);
		particle.start();
	}

	public void dispose() {
		// The timer task is cancelled first so it cannot fire against a lane whose resources are
		// being freed.
		task.cancel();

		particle.dispose();
		shapeRender.dispose();
		ball.dispose();
	}
}

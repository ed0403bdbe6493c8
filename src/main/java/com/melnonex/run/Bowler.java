package com.melnonex.run;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays the bowler's frames once per startAnimation and reports every frame reached.
 */
public class Bowler extends Actor {

	TextureRegion[] frames;
	AnimationListener listener;
	float frameTime = 0.1f;
	float time;
	int frameIndex;
	boolean playing;

	public Bowler(HitThemGame game) {
		frames = game.enemy;
		setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
	}

	public void setSpeedAnimation(float seconds) {
		frameTime = seconds;
	}

	public void setOnAnimationCompleted(AnimationListener listener) {
		this.listener = listener;
	}

	public void startAnimation() {
		time = 0;
		// -1 so that act reports frame 0 too.
		frameIndex = -1;
		playing = true;
	}

	public void act(float delta) {
		super.act(delta);
		if (!playing)
			return;
		time += delta;
		int last = frames.length - 1;
		// Steps one index at a time, so a long delta cannot skip the release frame.
		int target = Math.min((int) (time / frameTime), last);
		while (frameIndex < target) {
			frameIndex++;
			if (listener != null)
				listener.animationRender(frameIndex);
		}
		if (time >= frameTime * frames.length) {
			playing = false;
			frameIndex = 0;
			if (listener != null)
				listener.animationCompleted(last);
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(frames[Math.max(frameIndex, 0)], getX(), getY(), getWidth(), getHeight());
	}
}

/*
 * A batsman actor whose swing is driven by elapsed time: startAnimation arms it, act adds each
 * delta and ends the swing once every frame after the first has had its 0.05 s, and draw asks
 * getFrameIndex which frame to show.
 */
package com.melnonex.run;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Frame 0 is at rest; a swing shows frames 1 to 8, then returns to 0.
 */
public class Batsman extends Actor {

	static final float FRAME_TIME = 0.05f;

	TextureRegion[] frames;
	public boolean isAnimation;
	float time;

	public Batsman(HitThemGame game) {
		frames = game.player;
		setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
	}

	public void startAnimation() {
		// A tap during a swing is ignored rather than restarting it.
		if (isAnimation)
			return;
		isAnimation = true;
		time = 0;
	}

	public int getFrameIndex() {
		if (!isAnimation)
			return 0;
		// The frame counts up from 1 as the swing starts: at time 0.12 it is 1 + 2 = 3, capped at
		// the last frame.
		return Math.min(1 + (int) (time / FRAME_TIME), frames.length - 1);
	}

	public void act(float delta) {
		super.act(delta);
		if (!isAnimation)
			return;
		time += delta;
		if (time >= FRAME_TIME * (frames.length - 1))
			isAnimation = false;
	}

	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(frames[getFrameIndex()], getX(), getY(), getWidth(), getHeight());
	}
}

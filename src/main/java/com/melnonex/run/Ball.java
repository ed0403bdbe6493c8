package com.melnonex.run;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Moves along x by the ball speed each act while visible; negative speeds go left.
 */
public class Ball extends Actor {

	TextureRegion region;
	float speed = -6;

	public Ball(HitThemGame game, float size) {
		region = game.ball;
		setSize(size, size);
	}

	public void setBallSpeed(float speed) {
		this.speed = speed;
	}

	public void act(float delta) {
		super.act(delta);
		if (isVisible())
			moveBy(speed, 0);
	}

	/**
	 * True once a visible ball's left edge reaches the bat, 30 units inside the batsman's right
	 * edge (x = 132 for a 200 wide batsman at -38).
	 */
	public boolean collide(Batsman batsman) {
		return isVisible() && getX() <= batsman.getRight() - 30;
	}

	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
	}

	public void dispose() {
		// Nothing to free: the region belongs to the game's atlas.
	}
}

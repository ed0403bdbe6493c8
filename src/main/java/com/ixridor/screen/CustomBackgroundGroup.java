/*
 * Paints a filled rectangle over its own bounds, then draws its children on top of it. The sprite
 * batch is closed around the shape pass and reopened afterwards, because the ShapeRenderer draws
 * outside the batch.
 */
package com.ixridor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.melnonex.run.HitThemGame;

public class CustomBackgroundGroup extends Group {

	ShapeRenderer shapeRender = new ShapeRenderer();
	/**
	 * Only the RGB of this colour is used. The alpha comes from parentAlpha at draw time, so
	 * fading a parent fades the background too.
	 */
	Color backgroundcolor = Color.GRAY;

	public CustomBackgroundGroup(HitThemGame game ) {
	
	}

	public void setBackgroundColor(Color color) {
		this.backgroundcolor = color;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// Ending the batch flushes any pending sprites first, so the rectangle is drawn over them
		// and beneath the children.
		batch.end();

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRender.setProjectionMatrix(batch.getProjectionMatrix());
		shapeRender.begin(ShapeType.Filled);
		shapeRender.setColor(backgroundcolor.r, backgroundcolor.g, backgroundcolor.b,
				parentAlpha);
		shapeRender.rect(getX(), getY(), getWidth(), getHeight());
		shapeRender.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);

		// The batch must be open again before super.draw, which draws the children through it.
		batch.begin();

		super.draw(batch, parentAlpha);
	}

	public void dispose() {
		shapeRender.dispose();
	}

	

}

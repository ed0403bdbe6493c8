package com.melnonex.run;

/**
 * Callbacks of a frame animation; frame indices count from 0.
 */
public interface AnimationListener {

	public void animationCompleted(int frameIndex);

	public void animationRender(int frameIndex);
}

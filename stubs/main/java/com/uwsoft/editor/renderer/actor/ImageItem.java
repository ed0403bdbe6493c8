// Stand-in replacing the Overlap2D runtime's ImageItem: an image from an atlas region.
package com.uwsoft.editor.renderer.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImageItem extends Image {
	public ImageItem(TextureRegion region) {
		super(region);
	}
}

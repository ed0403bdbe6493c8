// Stand-in replacing the Overlap2D runtime's ResourceManager: holds the scenes' texture atlas and fonts.
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.HashMap;

public class ResourceManager {
	protected HashMap<FontSizePair, BitmapFont> bitmapFonts = new HashMap<FontSizePair, BitmapFont>();
	protected TextureAtlas atlas;

	public void initAllResources() {
		atlas = new TextureAtlas(Gdx.files.internal("scenes/scenes.atlas"));
	}

	// The scenes here use no fonts, so the base version loads nothing.
	public void loadFont(FontSizePair fontSizePair) {
	}

	public TextureRegion getTextureRegion(String name) {
		return atlas.findRegion(name);
	}

	public void dispose() {
		if (atlas != null) atlas.dispose();
		for (BitmapFont font : bitmapFonts.values()) font.dispose();
		bitmapFonts.clear();
	}
}

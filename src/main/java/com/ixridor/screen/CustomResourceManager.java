/*
 * Loads each requested font from a bitmap font file and registers it in the inherited font map,
 * keyed by the same name and size pair.
 */
package com.ixridor.screen;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.uwsoft.editor.renderer.resources.FontSizePair;
import com.uwsoft.editor.renderer.resources.ResourceManager;

public class CustomResourceManager extends ResourceManager {
	@Override
	public void loadFont(FontSizePair fontSizePair) {
		BitmapFont font = new BitmapFont(
				Gdx.files.getFileHandle("bitmapfonts/" + fontSizePair.fontName + "_" + fontSizePair.fontSize + ".fnt",
						Files.FileType.Internal),
				false);
		// Linear filter for smooth fonts
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Later lookups by this same pair find the font.
		bitmapFonts.put(fontSizePair, font);

	}
}

// Stand-in replacing the Overlap2D runtime's FontSizePair: a font name and size used as a map key.
package com.uwsoft.editor.renderer.resources;

import java.util.Objects;

public class FontSizePair {
	public String fontName;
	public int fontSize;

	public FontSizePair(String fontName, int fontSize) {
		this.fontName = fontName;
		this.fontSize = fontSize;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FontSizePair)) return false;
		FontSizePair p = (FontSizePair) o;
		return fontSize == p.fontSize && Objects.equals(fontName, p.fontName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(fontName, fontSize);
	}
}

// Stand-in replacing the Overlap2D runtime's SceneLoader. A scene file is a JSON array of
// {id, image, x, y}; each entry becomes a CompositeItem holding one ImageItem.
package com.uwsoft.editor.renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.resources.ResourceManager;

public class SceneLoader {
	public CompositeItem sceneActor;
	private final ResourceManager rm;

	public SceneLoader(ResourceManager rm) {
		this.rm = rm;
	}

	public void loadScene(String name) {
		sceneActor = new CompositeItem();
		for (JsonValue e : new JsonReader().parse(Gdx.files.internal("scenes/" + name + ".json"))) {
			ImageItem image = new ImageItem(rm.getTextureRegion(e.getString("image")));
			CompositeItem item = new CompositeItem();
			item.setName(e.getString("id"));
			item.addActor(image);
			item.setBounds(e.getFloat("x"), e.getFloat("y"), image.getWidth(), image.getHeight());
			sceneActor.addActor(item);
		}
	}

	public CompositeItem getRoot() {
		return sceneActor;
	}
}

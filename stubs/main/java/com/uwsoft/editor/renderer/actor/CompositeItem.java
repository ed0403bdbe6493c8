// Stand-in replacing the Overlap2D runtime's CompositeItem: a group of scene items.
package com.uwsoft.editor.renderer.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public class CompositeItem extends Group {
	// The scene id is the item's name.
	public CompositeItem getCompositeById(String id) {
		return findActor(id);
	}

	public Array<Actor> getItems() {
		return getChildren();
	}
}

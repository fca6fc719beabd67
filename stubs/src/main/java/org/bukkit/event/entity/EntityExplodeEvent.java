// Stand-in for the Bukkit API (stubs/): an entity explodes; these blocks would be destroyed.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {

	private final List<Block> blocos;

	public EntityExplodeEvent(List<Block> blocos) {
		this.blocos = blocos;
	}

	public List<Block> blockList() {
		return blocos;
	}
}

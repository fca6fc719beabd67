// Stand-in for the Bukkit API (stubs/): a block explodes; these blocks would be destroyed.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockExplodeEvent extends Event {

	private final List<Block> blocos;

	public BlockExplodeEvent(List<Block> blocos) {
		this.blocos = blocos;
	}

	public List<Block> blockList() {
		return blocos;
	}
}

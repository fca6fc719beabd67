// Stand-in for the Bukkit API (stubs/): a piston pulls these blocks.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPistonRetractEvent extends Event {

	private final List<Block> blocos;

	public BlockPistonRetractEvent(List<Block> blocos) {
		this.blocos = blocos;
	}

	public List<Block> getBlocks() {
		return blocos;
	}
}

// Stand-in for the Bukkit API (stubs/): a piston pushes these blocks.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPistonExtendEvent extends Event {

	private final List<Block> blocos;

	public BlockPistonExtendEvent(List<Block> blocos) {
		this.blocos = blocos;
	}

	public List<Block> getBlocks() {
		return blocos;
	}
}

// Stand-in for the Bukkit server API, which no registry here serves: one block of the stand-in server's world.
package org.bukkit.block;

import org.bukkit.Server;

public class Block {
	private final Server world;
	private final int x, y, z;

	public Block(Server world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, x + face.x, y + face.y, z + face.z);
	}

	public int getTypeId() {
		return world.getBlockTypeIdAt(x, y, z);
	}
}

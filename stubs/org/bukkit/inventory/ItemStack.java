// Stand-in for the Bukkit server API, which no registry here serves: a stack of one item type and
// data value; the stand-in keeps no amounts.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int type;
	private short data;

	public ItemStack(int type) {
		this.type = type;
	}

	public ItemStack(Material type, int amount) {
		this(type.getId());
	}

	public ItemStack(Material type, int amount, short data) {
		this(type.getId());
		this.data = data;
	}

	public int getTypeId() {
		return type;
	}

	/** The named Material of this type, or null for a type that Material doesn't name. */
	public Material getType() {
		for (Material m : Material.values())
			if (m.getId() == type)
				return m;
		return null;
	}

	@Override
	public String toString() {
		return type + ":" + data;
	}
}

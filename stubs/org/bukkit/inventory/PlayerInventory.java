// Stand-in for the Bukkit server API, which no registry here serves: the armour slots; an empty one is null.
package org.bukkit.inventory;

public class PlayerInventory {
	private ItemStack helmet, boots;

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = worn(helmet);
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack boots) {
		this.boots = worn(boots);
	}

	private static ItemStack worn(ItemStack stack) {
		return stack == null || stack.getTypeId() == 0 ? null : stack;
	}
}

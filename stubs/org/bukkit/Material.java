// Stand-in for the Bukkit server API, which no registry here serves: the item and block types that the plug-in names.
package org.bukkit;

public enum Material {
	AIR(0), WOOL(35), ICE(79), SNOW_BALL(332);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}

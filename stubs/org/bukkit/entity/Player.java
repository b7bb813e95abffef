// Stand-in for the Bukkit server API, which no registry here serves: a player, played from the
// stand-in server's console, whose messages print there as "[NAME] text".
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack hand = new ItemStack(0);
	private double health = 20;
	private boolean sprinting, sneaking;

	public Player(Location location, String name, Collection<String> permissions) {
		super(location);
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the names given at login count here; Bukkit's hasPermission also falls back on a
	 * permission's default, such as granting it to operators.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		location.world.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public boolean isOnline() {
		return location.world.entities.contains(this);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getEyeLocation() {
		return new Location(location.world, location.x, location.y + 1.62, location.z, location.yaw, location.pitch);
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack hand) {
		this.hand = hand;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}
}

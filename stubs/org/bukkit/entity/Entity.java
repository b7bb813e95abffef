// Stand-in for the Bukkit server API, which no registry here serves: a thing in the stand-in server's world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
	protected Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private final UUID id = UUID.randomUUID();

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location to) {
		location = to;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public void remove() {
		location.world.entities.remove(this);
	}

	public UUID getUniqueId() {
		return id;
	}

	/** The world's other entities inside the box reaching x, y and z blocks out from this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : location.world.entities) {
			Location l = e.location;
			if (e != this && Math.abs(l.x - location.x) <= x && Math.abs(l.y - location.y) <= y && Math.abs(l.z - location.z) <= z)
				near.add(e);
		}
		return near;
	}
}

// Stand-in for the Bukkit server, which no registry here serves: one world of blocks and entities,
// the plug-in that plugin.yml names, and a console whose lines play the players (see README.md).
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	static final String USAGE = "usage: login NAME [PERMISSION...] | block X Y Z ID | item ID X Y Z | show | stop | [NAME] /LABEL [ARGS...]"
			+ " | NAME move X Y Z YAW PITCH | NAME sprint|sneak true|false | NAME boots|hold ID | NAME click [ACTION] | NAME drop|pickup|quit";
	public final PrintStream out;
	public final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, Integer> blocks = new HashMap<String, Integer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	/** The console as the sender of a command typed without a player's name; it holds every permission. */
	private final CommandSender consoleSender = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message.replaceAll("\u00a7.", ""));
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(PrintStream out) {
		this.out = out;
	}

	/** The start: enables the plug-in, plays the console lines from standard input until stop, disables it. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		JavaPlugin plugin = server.load();
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"))
			server.console(line);
		plugin.onDisable();
	}

	/** Creates and enables the plug-in that plugin.yml on the class path names. */
	public JavaPlugin load() throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet())
			commands.put((String) name, new PluginCommand());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public int getBlockTypeIdAt(int x, int y, int z) {
		Integer id = blocks.get(x + " " + y + " " + z);
		return id == null ? 0 : id;
	}

	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Entity e : entities)
			if (e instanceof Player)
				online.add((Player) e);
		return online;
	}

	/**
	 * Names must match case by case in this stub, while Bukkit's getPlayerExact ignores case.
	 */
	public Player getPlayerExact(String name) {
		for (Player p : getOnlinePlayers())
			if (p.getName().equals(name))
				return p;
		return null;
	}

	public void broadcastMessage(String message) {
		broadcast(message, null);
	}

	/** Sends the message to the online players that hold the permission, or to all for null. */
	public void broadcast(String message, String permission) {
		// Only online players receive the message here; Bukkit's broadcast also reaches other
		// senders that subscribe to the permission, such as the console, and returns how many
		// received it.
		for (Player p : getOnlinePlayers())
			if (permission == null || p.hasPermission(permission))
				p.sendMessage(message);
	}

	/** Carries out one console line; one that doesn't parse prints the usage. */
	public void console(String line) {
		String[] w = line.split("\\s+");
		try {
			if (w[0].equals("login"))
				entities.add(new Player(new Location(this, 0, 64, 0, 0, 0), w[1], Arrays.asList(w).subList(2, w.length)));
			else if (w[0].equals("block"))
				blocks.put(Integer.parseInt(w[1]) + " " + Integer.parseInt(w[2]) + " " + Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			else if (w[0].equals("item"))
				entities.add(new Item(at(w, 0, 0), new ItemStack(Integer.parseInt(w[1]))));
			else if (w[0].equals("show"))
				show();
			else if (w[0].startsWith("/"))
				command(consoleSender, w, 0);
			else
				play(getPlayerExact(w[0]), w);
		} catch (RuntimeException e) {
			out.println(USAGE);
		}
	}

	private Location at(String[] w, float yaw, float pitch) {
		return new Location(this, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), yaw, pitch);
	}

	private void play(Player p, String[] w) {
		String a = w[1];
		if (a.startsWith("/"))
			command(p, w, 1);
		else if (a.equals("move")) {
			// The player is moved before the event fires, and a cancelled move is not undone here,
			// while Bukkit sends the player back to where the move started.
			p.teleport(at(w, Float.parseFloat(w[5]), Float.parseFloat(w[6])));
			pluginManager.callEvent(new PlayerMoveEvent(p));
		} else if (a.equals("sprint"))
			p.setSprinting(Boolean.parseBoolean(w[2]));
		else if (a.equals("sneak"))
			p.setSneaking(Boolean.parseBoolean(w[2]));
		else if (a.equals("boots"))
			p.getInventory().setBoots(new ItemStack(Integer.parseInt(w[2])));
		else if (a.equals("hold"))
			p.setItemInHand(new ItemStack(Integer.parseInt(w[2])));
		else if (a.equals("click"))
			pluginManager.callEvent(new PlayerInteractEvent(p, w.length > 2 ? Action.valueOf(w[2]) : Action.RIGHT_CLICK_AIR));
		else if (a.equals("drop")) {
			Item item = new Item(p.getLocation(), p.getItemInHand());
			entities.add(item);
			p.setItemInHand(new ItemStack(0));
			// The item is already in the world and out of the hand, and cancelling is ignored
			// here; in Bukkit a cancelled drop keeps the item with the player.
			pluginManager.callEvent(new PlayerDropItemEvent(p, item));
		} else if (a.equals("pickup")) {
			Item item = null;
			for (Entity e : entities)
				if (e instanceof Item && distance(p, e) <= 1 && (item == null || distance(p, e) < distance(p, item)))
					item = (Item) e;
			if (item == null) {
				out.println("no item within 1 block of " + p.getName());
				return;
			}
			PlayerPickupItemEvent event = new PlayerPickupItemEvent(p, item);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				entities.remove(item);
				p.setItemInHand(item.getItemStack());
			}
		} else if (a.equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(p));
			entities.remove(p);
		} else
			throw new IllegalArgumentException(a);
	}

	/** Runs the command at w[at], "/LABEL", with the words after it as its arguments. */
	private void command(CommandSender sender, String[] w, int at) {
		PluginCommand command = commands.get(w[at].substring(1));
		if (command == null)
			sender.sendMessage("Unknown command.");
		else
			command.execute(sender, w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
	}

	private static double distance(Entity a, Entity b) {
		Location l = a.getLocation(), m = b.getLocation();
		return Math.sqrt((l.x - m.x) * (l.x - m.x) + (l.y - m.y) * (l.y - m.y) + (l.z - m.z) * (l.z - m.z));
	}

	private void show() {
		for (Entity e : entities) {
			if (e instanceof Player) {
				Player p = (Player) e;
				out.println(p.getName() + " health " + p.getHealth() + " helmet " + p.getInventory().getHelmet() + " boots " + p.getInventory().getBoots()
						+ " hand " + p.getItemInHand() + " sprinting " + p.isSprinting() + " sneaking " + p.isSneaking() + " at " + p.getLocation());
			} else
				out.println("item " + ((Item) e).getItemStack() + " at " + e.getLocation() + " velocity " + e.getVelocity());
		}
	}
}

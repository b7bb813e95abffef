// Stand-in for the Bukkit server API, which no registry here serves: the base of a plug-in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {
	/** Set by the server that loads the plug-in, before onEnable. */
	public Server server;

	public Server getServer() {
		return server;
	}

	/** The command of that name that plugin.yml declares, or null. */
	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}

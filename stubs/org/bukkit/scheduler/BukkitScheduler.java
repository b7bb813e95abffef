// Stand-in for the Bukkit server API, which no registry here serves: the task scheduler. The plug-in
// schedules nothing and the stand-in server runs no tasks, so there are none to cancel.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	public void cancelTasks(JavaPlugin plugin) {
	}
}

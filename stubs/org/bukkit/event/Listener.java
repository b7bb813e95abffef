// Stand-in for the Bukkit server API, which no registry here serves: a class of event handlers.
package org.bukkit.event;

public interface Listener {
}

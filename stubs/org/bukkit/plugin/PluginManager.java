// Stand-in for the Bukkit server API, which no registry here serves: hands each event to the
// @EventHandler methods whose parameter takes it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1)
				handlers.add(new Object[] {listener, m});
	}

	/** A handler that throws is logged, and the others still get the event. */
	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method m = (Method) handler[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(handler[0], event);
				} catch (Exception e) {
					Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName(), e.getCause());
				}
			}
		}
	}
}

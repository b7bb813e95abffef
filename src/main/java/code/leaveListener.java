package code;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Takes a joined player who leaves the server out of the game, as /hockey leave does.
 */
public class leaveListener implements Listener {

	public static blockhockey plugin;

	public leaveListener(blockhockey inheritance){
		plugin = inheritance;
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		Player p = event.getPlayer();
		if(plugin.players.containsKey(p)){
			p.getInventory().setHelmet(new ItemStack(Material.AIR, 1));
			plugin.players.remove(p);
		}
	}
}

/*
 * Guards a game's items against two player actions, picking up and dropping. A pickup is cancelled
 * only when the item's UUID equals plugin.uipuck, which ClickListener sets to the most recently
 * struck puck. A wool drop by a game member costs health and puts the stack back on the player's
 * head.
 */
package code;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class PickupListener implements Listener{
	
	public static blockhockey plugin;
	
	public PickupListener(blockhockey inheritance){
		plugin = inheritance;
	}
	
	@EventHandler
	public void onPickup(PlayerPickupItemEvent event){
		Player p = event.getPlayer();
		// Before any puck has been struck, uipuck is null and equals returns false, so every
		// pickup goes through.
		if(event.getItem().getUniqueId().equals(plugin.uipuck)){
			p.sendMessage(ChatColor.RED + "WARNING: Don't try to pickup the Puck");
			event.setCancelled(true);
		}
	}
	
    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event){
    	Player p = event.getPlayer();
    	// Dropping wool while in the game costs 3 health, down to 0. The dropped stack is taken
    	// off the ground and put back as the helmet.
    	if(event.getItemDrop().getItemStack().getType() == Material.WOOL){
    		// Only membership in the players map is checked; running is not, so this also applies
    		// between games.
    		if(plugin.players.containsKey(p)){
            p.sendMessage("This can really hurt!!!");
            p.setHealth(Math.max(0, p.getHealth() - 3));
            // The helmet is replaced rather than added to, and removing the dropped entity keeps
            // the stack from existing twice.
            p.getInventory().setHelmet(event.getItemDrop().getItemStack());
            event.getItemDrop().remove();
    		}
    	}
    }
	
}

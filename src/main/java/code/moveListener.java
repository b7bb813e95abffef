/*
 * Pushes dropped snowball items near a game member in the direction that player is looking, each
 * time a move event fires for them.
 */
package code;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class moveListener implements Listener {

	public static blockhockey plugin;
	
	public moveListener(blockhockey parent){
		plugin = parent;
	}
	
	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent event){
		Player p = event.getPlayer();
		if(!plugin.players.containsKey(p)){
			return;
		}
		// Scans two blocks out along each axis and runs on every move event, so a snowball can be
		// pushed again many times.
		for (Entity x : p.getNearbyEntities(2, 2, 2)) {
			if(x instanceof Item && ((Item) x).getItemStack().getTypeId() == Material.SNOW_BALL.getId()){
				// Speed factor example: walking gives 2.0 and sprinting 4.0. Sneaking first scales
				// the direction by 0.8, so a player who sneaks and sprints gives 3.2 times the
				// unit direction.
				double mult = 2.0;
				if(p.isSprinting()){
					mult = 4.0;
				}
				
				Vector vi = p.getEyeLocation().getDirection();
				
				if(p.isSneaking()){
					vi.multiply(0.8);
				}
				
				 x.setVelocity(vi.multiply(mult));
				 p.sendMessage(ChatColor.WHITE + "shoooooot");
			}
		}
	}
}

package code;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

/**
 * Gives the puck a push when a joined player in a running game right-clicks with the stick while
 * standing on ice.
 */
public class ClickListener implements Listener {
	
	public static blockhockey plugin;

	public ClickListener(blockhockey inheritance){
		plugin = inheritance;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		Player player = event.getPlayer();
		
		if(!plugin.players.containsKey(player)){ // If the player isnt in the game
			return;
		}
		if(plugin.running == false){ // If the game is not running - don't continue
			return;
		}
		if(player.getInventory().getBoots() == null || player.getInventory().getBoots().getTypeId() != plugin.SKATES){ // If the player does not wear the skates - don't continue
			return;
		}
		if(player.getInventory().getHelmet() == null || player.getInventory().getHelmet().getTypeId() != Material.WOOL.getId()){ // If the player does not wear a wool helmet don't conitnue
			return;
		}
		
		if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK){ //If player clicked on air or on a block
			if(event.getPlayer().getItemInHand().getTypeId() == plugin.STICK){ //If hes got our stick
				if(player.getLocation().getBlock().getRelative(BlockFace.DOWN).getTypeId() == Material.ICE.getId()) { // Check if he's on ice
					double beat = 1;
					// Players absent from beater hit with SMASH as an extra factor; players
					// present in it hit with factor 1.
					if(!plugin.beater.containsKey(player)){
						beat = plugin.SMASH; // Check if we have to enable the smash power
					}
					
					// The box reaches 2 blocks out on each axis, and every puck item inside it is
					// hit, not just the nearest.
					for (Entity x : player.getNearbyEntities(2, 2, 2)) { // Check for the nearby puck
						if(x instanceof Item && ((Item) x).getItemStack().getTypeId() == plugin.PUCK){
							// With NORMAL 1, SPRINTING 2 and SMASH 2, a smash hit gives 2 walking
							// and 4 sprinting.
							double mult = plugin.NORMAL * beat;
							if(player.isSprinting()){
								mult =plugin.SPRINTING * beat;
							}
							Vector vi = player.getEyeLocation().getDirection();
							vi.multiply(mult); // Set the puck in the right direction
							
							x.setVelocity(vi);// Set the puck velocity (speed)
							plugin.uipuck = x.getUniqueId(); // The hit puck can't be picked up
							player.sendMessage(String.valueOf(mult));
						}
					}					
				// Returning here means a stick hit on ice never reaches the beater clearing below.
				return;
				}
			}
		}
		if(plugin.beater.containsKey(player)){ // If the player beat the puck - disable the smash affect
			plugin.beater.remove(player);
		}
	}

}

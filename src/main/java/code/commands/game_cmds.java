/*
 * Handles the /hockey command. The first argument is mapped to a number from 1 to 7, and a missing
 * or unknown argument leaves it at 0, which prints the help. Senders that are not players are
 * turned away before the switch runs. The switch then changes the state held by the plugin: the
 * players map, the running flag and the beater map. Each privileged case checks its own permission
 * or blockhockey.admin.
 */
package code.commands;

import code.blockhockey;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class game_cmds implements CommandExecutor {
	
	public static blockhockey plugin;
	
	public game_cmds(blockhockey inheritance){
		plugin = inheritance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args) {
		// Holds the chosen subcommand; 0 means none matched.
		int commint = 0;
		
		if(args.length > 0){
			// Only "join" is matched regardless of case; the other subcommands need exact
			// lowercase.
			if (args[0].equalsIgnoreCase("join") == true) commint = 1;
			if (args[0].equals("leave") == true) commint = 2;
			if (args[0].equals("start") == true) commint = 3;
			if (args[0].equals("stop") == true) commint = 4;
			if (args[0].equals("kick") == true) commint = 5;
			if (args[0].equals("info") == true) commint = 6;
			if (args[0].equals("reload") == true) commint = 7;
		}
		// This check comes after the argument is parsed, so console senders are refused for every
		// subcommand, help included.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Only players can use /hockey");
			return true;
		}
		Player p = (Player) sender;
		
		switch (commint){
			case 0:{
				p.sendMessage(ChatColor.YELLOW + "~Commands of blockhockey:~");
				p.sendMessage(ChatColor.BLUE + "/hockey join - Join the game");
				p.sendMessage(ChatColor.BLUE + "/hockey leave - Leave the game");
				// Each help line is shown if the player holds the matching permission or
				// blockhockey.admin.
				if(p.hasPermission("blockhockey.start") || p.hasPermission("blockhockey.admin")) p.sendMessage(ChatColor.RED + "/hockey start - Start the game");
				if(p.hasPermission("blockhockey.stop") || p.hasPermission("blockhockey.admin")) p.sendMessage(ChatColor.RED + "/hockey stop - Stop the game");
				if(p.hasPermission("blockhockey.kick") || p.hasPermission("blockhockey.admin")) p.sendMessage(ChatColor.RED + "/hockey stop - Stop the game");
				if(p.hasPermission("blockhockey.admin")) p.sendMessage(ChatColor.RED + "/hockey kick <playername> - Stop the game");
				if(p.hasPermission("blockhockey.admin")) p.sendMessage(ChatColor.RED + "/hockey reload - Reloads the config");
				p.sendMessage(ChatColor.AQUA + "/hockey info - See the infos");
				p.sendMessage(ChatColor.YELLOW + "~~~~~~~~~~~~~~~~~~~~~~~~~");
			}
			break;
			case 1:{
				// Joining needs blockhockey.join or blockhockey.admin; either one is enough.
				if(!p.hasPermission("blockhockey.join") && !p.hasPermission("blockhockey.admin")){
					p.sendMessage(ChatColor.RED + "You are not allowed to join the game");
					return true;
				}
				if(plugin.players.containsKey(p)){
					p.sendMessage(ChatColor.RED + "You are already part of the game");
					p.sendMessage(ChatColor.RED + "Use /hockey leave to leave the game");
					return true;
				}
				// Replaces any current helmet with one wool block of data value 14. ClickListener
				// needs a wool helmet to be worn before it handles clicks.
				p.getInventory().setHelmet(new ItemStack(Material.WOOL, 1, (short) 14));
				// The stored value is never read by the shown code; the listeners test only
				// whether the key is present.
				plugin.players.put(p, 1);
				p.sendMessage(ChatColor.GREEN + "You are now a part of the team - Use as Stick the item " + plugin.STICK);
			}
			break;
			case 2:{
				if(!plugin.players.containsKey(p)){
					p.sendMessage(ChatColor.RED + "You are not in the game");
					p.sendMessage(ChatColor.RED + "USe /hockey join to join");
					return true;
				}
				// An AIR stack clears the helmet slot. The kick branch further down leaves the
				// kicked player's helmet in place.
				p.getInventory().setHelmet(new ItemStack(Material.AIR, 1));
				p.sendMessage(ChatColor.YELLOW + "You left the game");
				plugin.players.remove(p);
			}
			break;
			case 3:{
				if(!p.hasPermission("blockhockey.start") && !p.hasPermission("blockhockey.admin")){
					p.sendMessage(ChatColor.RED + "You are not allowed to start the game");
					return true ;
				}
				plugin.getServer().broadcastMessage(ChatColor.GOLD + "The hockey game starts now!!!");
				// running is a single flag, so starting or stopping affects every member at once.
				plugin.running = true;
			}
			break;
			case 4:
				if(!p.hasPermission("blockhockey.stop") && !p.hasPermission("blockhockey.admin")){
					p.sendMessage(ChatColor.RED + "You are not allowed to stop the game");
					return true ;
				}
				plugin.getServer().broadcastMessage(ChatColor.GOLD + "The hockey had been stopped!!!");
				plugin.running = false;
			break;
			case 5:
				if(!p.hasPermission("blockhockey.kick") && !p.hasPermission("blockhockey.admin")){
					p.sendMessage(ChatColor.RED + "You are not allowed to kick other players");
					return true;
				}
				// Needs a target name as the second argument; an empty string counts as missing.
				if(args.length < 2 || args[1].equals("")){
					p.sendMessage(ChatColor.RED + "Usage /hockey kick <playername>");
					return true;
				}
				Player kp = plugin.getServer().getPlayerExact(args[1]);
				// getPlayerExact gives null when no online player has that exact name, and both
				// outcomes get the same reply.
				if(kp == null || kp.isOnline() == false){
					p.sendMessage(ChatColor.RED + "Can't find player " + args[1]);
					return true;
				}
				if(!plugin.players.containsKey(kp)){
					p.sendMessage(ChatColor.RED + args[1] + " is not part of the game");
					return true;
				}
				// Only the players map entry is removed; beater is left as it is.
				plugin.players.remove(kp);
				p.sendMessage(ChatColor.BLUE + kp.getName() +" was kicked");
				// Reaches only senders holding the "blockhockey.admin" permission.
				plugin.getServer().broadcast(ChatColor.YELLOW + kp.getName() + " was kicked from the game by " + p.getName(), "blockhockey.admin");
				kp.sendMessage("You were kicked out of the game");
			break;
			case 6:{
				p.sendMessage(ChatColor.YELLOW + "blockhockey info:");
				// Shows the values readPreferences currently holds, so it reflects the most recent
				// reload.
				p.sendMessage(ChatColor.BLUE + "PUCK: " + plugin.PUCK);
				p.sendMessage(ChatColor.BLUE + "STICK: " + plugin.STICK);
				p.sendMessage(ChatColor.BLUE + "SKATES: " + plugin.SKATES);
				p.sendMessage(ChatColor.BLUE + "SPEED - Settings:");
				p.sendMessage(ChatColor.BLUE + "Speed normal: " + plugin.NORMAL);
				p.sendMessage(ChatColor.BLUE + "Speed while sprinting: " + plugin.SPRINTING);
				p.sendMessage(ChatColor.BLUE + "Smash Bonus: " + plugin.SMASH);
			}
			break;
			case 7:{
				if(!p.hasPermission("blockhockey.admin")){
					p.sendMessage(ChatColor.RED + "You don't have permissions to acces this command");
					return true;
				}
				// Re-reads the properties file but not the team files. It clears beater and stops
				// the game, while the players map keeps its members.
				plugin.readPreferences();
				plugin.getServer().broadcastMessage(ChatColor.GRAY + "All hockey games are now stopped!!!");
				plugin.beater.clear();
				plugin.running = false;
				p.sendMessage("reloaded");
			}
			break;
		}
		
		// Returns true on every path, so Bukkit never prints the command's usage text.
		return true;
	}

}

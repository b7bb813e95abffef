/*
 * Runs as the plugin's main class and owns the state the listeners and the /hockey command share.
 * Its field initializers build each helper with a reference to this object, and each helper keeps
 * that reference in a static field. onEnable then reads the properties file and the team files,
 * registers the four event listeners and binds the hockey command. The shared state is the players
 * and beater maps, the running flag and uipuck.
 */
package code;

import code.commands.game_cmds;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Scanner;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class blockhockey extends JavaPlugin {


	//Declare Listeners
	protected final ClickListener cListener = new ClickListener(this);
	/**
	 * Field initializers run while the plugin object is being constructed, so the helpers hold it
	 * before onEnable calls into them.
	 */
	protected final TeamLoader tLoader = new TeamLoader(this);
	protected final PickupListener pListener = new PickupListener(this);
	protected final leaveListener leListener = new leaveListener(this);
	protected final moveListener mListener = new moveListener(this);
	
	protected static final Logger log = Logger.getLogger("Minecraft");
	private Player p;

	//declare preferences
	public int STICK;
	public int PUCK;
	public int SKATES;
	public double NORMAL;
	public double SPRINTING;
	public double SMASH;
	/**
	 * Set by /hockey start and cleared by stop and reload; ClickListener ignores clicks while it
	 * is false.
	 */
	public boolean running;
	/**
	 * UUID of the puck last struck in ClickListener; PickupListener cancels any pickup of that
	 * entity.
	 */
	public UUID uipuck;

	//Declare Hashmaps
	public HashMap players=new HashMap();
	/**
	 * Keys are Player objects; ClickListener applies the SMASH factor to players not in this map,
	 * and reload clears it.
	 */
	public HashMap beater=new HashMap();
	public HashMap<String, String[]> Teams=new HashMap<String,String[]>();
	  
	
	public void onDisable(){
		
		// Cancels any scheduler tasks registered under this plugin.
		getServer().getScheduler().cancelTasks(this);
		
	}
	
	public void onEnable(){
		
		// Preferences are read before teams, so the item ids are set before the listeners are
		// registered.
		this.readPreferences();
		this.tLoader.readTeams();
		
		//register the listeners
		PluginManager pm = this.getServer().getPluginManager();
    
		pm.registerEvents(this.cListener, this); // Enable the event listener
		pm.registerEvents(this.pListener, this); // Enable the event listener
		pm.registerEvents(this.leListener, this);
		pm.registerEvents(this.mListener, this);
		
		//register the game commands
		this.getCommand("hockey").setExecutor(new game_cmds(this));
		
		//log that we've been loaded
		log.info("BlockHockey enabled - Have Fun.");
	}
	
	/**
	 * Reads six lines in a fixed order, STICK, PUCK, SKATES, NORMAL, SPRINTING and SMASH, taking
	 * the text after the first '=' on each. A line with no '=' or a non-numeric value throws, and
	 * the catch logs one warning; fields parsed before that line keep their new values and the
	 * rest keep their old ones.
	 */
	public void readPreferences(){
		Scanner snr = null;
		try{
			File f=new File("plugins/blockhockey/blockhockey.properties");
			
			// A missing file is written with defaults and then read in the same call.
			if(!f.exists()){
				log.info("[BlockHockey] plugins/blockhockey/blockhockey.properties not found; Creating one.");
				writePreferences();
			}
			
			snr = new Scanner(f);
			
			this.STICK=Integer.parseInt(snr.nextLine().trim().split("=")[1]);
			log.info("[BlockHockey] Stick set to: " + this.STICK);
			this.PUCK=Integer.parseInt(snr.nextLine().trim().split("=")[1]);
			log.info("[BlockHockey] Puck set to: " + this.PUCK);
			this.SKATES=Integer.parseInt(snr.nextLine().trim().split("=")[1]);
			log.info("[BlockHockey] skates set to: " + this.SKATES);
			this.NORMAL=Double.parseDouble(snr.nextLine().trim().split("=")[1]);
			log.info("[BlockHockey] normal Speed set to: " + this.NORMAL);
			this.SPRINTING=Double.parseDouble(snr.nextLine().trim().split("=")[1]);
			log.info("[BlockHockey] sprinting speed set to: " + this.SPRINTING);
			this.SMASH=Double.parseDouble(snr.nextLine().trim().split("=")[1]);
			log.info("[BlockHockey] Smash Power set to: " + this.SMASH);
		}
		catch(Exception e){
			log.warning("[BlockHockey] Error while loading plugins/blockhockey/blockhockey.properties");
		}
		finally{
			if(snr != null) snr.close();
		}
	}
	
	/**
	 * Line order here must match the order of the reads in readPreferences.
	 */
	public void writePreferences(){
		try {
			File oldFile = new File("plugins/blockhockey/blockhockey.properties");
			if(!oldFile.getParentFile().isDirectory())
				oldFile.mkdirs();
			oldFile.delete();
			File newFile = new File("plugins/blockhockey/blockhockey.properties");
			newFile.createNewFile();

			PrintWriter pw=new PrintWriter(new File("plugins/blockhockey/blockhockey.properties"));
				// A leading '#' does not affect parsing: "#Stick=280" splits at '=' and yields
				// 280.
				pw.write("#Stick=280" + "\r\n");
				pw.write("#Puck=2264" + "\r\n");
				pw.write("#Skates=305" + "\r\n");
				pw.write("#normal-Speed=1" + "\r\n");
				pw.write("#sprinting-Speed=2" + "\r\n");
				pw.write("#Smash=2" + "\r\n");
				pw.close();
		} catch (Exception e){
			log.warning("[BlockHockey] Error while writing new plugins/blockhockey/blockhockey.properties");
			
		}
	}

}

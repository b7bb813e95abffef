/*
 * Loads team rosters into plugin.Teams at startup. readTeams reads teams/list.yml, skips its first
 * line and treats each later line, trimmed, as a team name. getTeamPlayer then opens
 * teams/<name>.yml for each team and stores its trimmed lines as that team's members. Any missing
 * list or team file is created first and then read in the same pass.
 */
package code;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Scanner;

public class TeamLoader {

	public static blockhockey plugin;

	public TeamLoader(blockhockey inheritance){
		plugin = inheritance;
	}
	
	public void readTeams(){
		Scanner snr = null;
		try{
			File f=new File("plugins/blockhockey/teams/list.yml");
			
			if(!f.exists()){
				blockhockey.log.info("[BlockHockey] plugins/blockhockey/teams/list.yml not found; Creating one.");
				writePreferences();
			}
			
			snr = new Scanner(f);
			ArrayList<String> Teams = new ArrayList<String>();
			// Discards the header line; an empty file throws here, and the catch below logs a
			// warning and loads no teams.
			snr.nextLine();
			while(snr.hasNextLine()){
				
				Teams.add(snr.nextLine().trim());
			}
			
			getTeamPlayer(Teams.toArray(new String[0]));
			
		} catch(Exception e){
			blockhockey.log.warning("[BlockHockey] Error while loading plugins/blockhockey/teams/list.yml");
		} finally{
			if(snr != null) snr.close();
		}
	}
	
	private void getTeamPlayer(String[] Teams){
		int i = 0;
		ArrayList<String> Member = new ArrayList<String>();
		// Each team has its own try block, so one unreadable file skips only that team.
		while (i < Teams.length){
			Member.clear();
			try{
				File f=new File("plugins/blockhockey/teams/" +Teams[i]+ ".yml");
				
				if(!f.exists()){
					blockhockey.log.info("[BlockHockey] plugins/blockhockey/teams/" +Teams[i]+ ".yml not found; Creating one.");
					createTeamFile("plugins/blockhockey/teams/" +Teams[i]+ ".yml");
				}
				
				Scanner snr = new Scanner(f);

				while(snr.hasNext()){
					Member.add(snr.nextLine().trim());
				}
				snr.close();
	
				// toArray makes a new array, so clearing Member for the next team leaves this
				// entry intact.
				plugin.Teams.put(Teams[i], Member.toArray(new String[0]));
				
			} catch (Exception e){
				blockhockey.log.warning("[BlockHockey] Error while loading " +  Teams[i] + "Teamfile");
			}
			i++;
		}
	}
	
	/**
	 * Rewrites list.yml with a header line and two team lines, each ending in CRLF.
	 */
	public void writePreferences(){
		try {
			File oldFile = new File("plugins/blockhockey/teams/list.yml");
			if(!oldFile.getParentFile().isDirectory())
				oldFile.mkdirs();
			oldFile.delete();
			File newFile = new File("plugins/blockhockey/teams/list.yml");
			newFile.createNewFile();

			PrintWriter pw=new PrintWriter(new File("plugins/blockhockey/teams/list.yml"));
				pw.write("#List of the Teams, DON'T TOUCH!!!" + "\r\n");
				pw.write("#The Blues" + "\r\n");
				pw.write("#The Reds" + "\r\n");
				pw.close();	
		} catch (Exception e){
			blockhockey.log.warning("[BlockHockey] Error while writing new plugins/blockhockey/teams/list.yml");
			
		}
	}
	
	private void createTeamFile(String fn){
		try {
			File oldFile = new File(fn);
			if(!oldFile.getParentFile().isDirectory())
				oldFile.mkdirs();
			oldFile.delete();
			File newFile = new File(fn);
			newFile.createNewFile();
			
		}
		catch (Exception e){
			blockhockey.log.warning("[BlockHockey] Error while writing new " + fn);
		}
	}
}

package re.vsgv3.HubCore;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public Permission terra = new Permission("hc.terra");
	public Permission silent = new Permission("hc.silent");
	public Permission admin = new Permission("hc.admin");
	public Permission kick = new Permission("hc.kick");
	public Permission message = new Permission("hc.message");
	public Permission warn = new Permission("hc.warn");
	
	@Override
	public void onEnable() {
		
		//Initialize Listeners
		new blockListener(this);
		new playerListener(this);
		
		PluginManager pm = getServer().getPluginManager();
		
		//Permissions
		pm.addPermission(terra);
		pm.addPermission(silent);
		pm.addPermission(admin);
		pm.addPermission(kick);
		pm.addPermission(message);
		pm.addPermission(warn);
		
		//Config Nodes
		getConfig().set("##############################################################.0", "This section is null to the server. DO NOT EDIT IT.");
		getConfig().set("##############################################################.1", "If you wish to use apostrophes, you must use 2 for every 1.");
		getConfig().set("##############################################################.2", "Updates can be found on the plugin page!");
		getConfig().addDefault("messages", 0);
		getConfig().addDefault("messages.onBreak", "&c&l>> &eYou can&7'&et break that&7!");
		getConfig().addDefault("messages.onPlace", "&c&l>> &eYou can&7'&et place that&7!");
		getConfig().addDefault("messages.sendMessage", "&aYou &8>> &c%target%: &a%message%");
		getConfig().addDefault("messages.getMessage", "&c%target% &8>> &aYou: &d%message%");
		getConfig().addDefault("messages.mustBeInCreative", "&c&l>> &eYou must be in creative to edit terrain&7!");
		getConfig().addDefault("messages.noPermission", "&c&l>> &cYou don&7'&ct have permission&7!");
		getConfig().addDefault("broadcast", 0);
		getConfig().addDefault("broadcast.onJoin", "&c&l>> &b%player% &ejoined the game");
		getConfig().addDefault("broadcast.onLeave", "&c&l>> &b%player% &eleft the game");
		getConfig().addDefault("broadcast.playerWasKilled", "&c&l>> &c%dead% &ewas killed by &a%killer%");
		getConfig().addDefault("exempt", 0);
		getConfig().addDefault("exempt.playerWasKicked", "&cKICKED&8!\n&dAuthor: &e%sender%\n&dReason: &e%reason%\n&aCustom Line 1\n&eCustom Line 2");
		getConfig().addDefault("exempt.playerWasBanned", "&cBANNED&8!\n&dYou are banned from this server&8.\n&aCustom Line 1\n&eCustom Line 2");
		getConfig().addDefault("warnings", 0);
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	@Override
	public void onDisable() {
		//Save information
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("§aHubCore §8| §cOnly players can use this command§8.");
			return true;
		}
		Player p = (Player) sender;
		Location l = p.getLocation();
		Sound success = Sound.ENTITY_EXPERIENCE_ORB_PICKUP;
		Sound denied = Sound.BLOCK_ANVIL_LAND;
		boolean playerFound = false;
		int length = args.length;
		
		if(cmd.getName().equalsIgnoreCase("warn")) {
			if(!p.hasPermission(warn)) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
				p.playSound(l, denied, 1, 1);
			}
			else if(p.hasPermission(warn)) {
				if(length > 1 && length < 3) {
					if(length == 2) {
						for(Player t : Bukkit.getOnlinePlayers()) {
							if(t.getName().equalsIgnoreCase(args[0])) {
								p.sendMessage("§aHubCore §8| §dWarning sent§8.");
								p.playSound(l, success, 1, 1);
								t.sendMessage(ChatColor.translateAlternateColorCodes('&', "§e§lWARNING§8: §cYou have been warned for §6" + args[1]));
								t.playSound(t.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 1, 1);
								playerFound = true;
								
								if(!getConfig().contains("warnings." + t.getName())) {
									getConfig().set("warnings." + t.getName(), 1);
									saveConfig();
								}
								else if(getConfig().contains("warnings." + t.getName())) {
									int currentWarnings = getConfig().getInt("warnings." + t.getName());
									
									if(currentWarnings <= 2) getConfig().set("warnings." + t.getName(), currentWarnings + 1);
									else if(currentWarnings >= 3) {
										String kickMessage = getConfig().getString("exempt.playerWasKicked").replace("%sender%", "Console").replace("%reason%", "Warn Limit Exceeded");
										getConfig().set("warnings." + t.getName(), 0);
										t.kickPlayer(ChatColor.translateAlternateColorCodes('&', kickMessage));
									}
									saveConfig();
								}
							}
						}
						if(!playerFound) {
							p.sendMessage("§aHubCore §8| §e" + args[0] + " §cis not online!");
							p.playSound(l, denied, 1, 1);
						}
					}
				}
				else {
					p.sendMessage("§aHubCore §8| §eUsage: /warn <player> <reason>");
					p.sendMessage("§aHubCore §8| §dReason must be one word§8.");
					p.playSound(l, denied, 1, 1);
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("message") || cmd.getName().equalsIgnoreCase("msg")) {
			StringBuilder message = new StringBuilder();
			for(int i = 1; i < args.length; i++) {
				message.append(args[i]).append(" ");
			}
			String pm = message.toString();
			
			if(!p.hasPermission("hc.message")) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
				p.playSound(l, denied, 1, 1);
			}
			else if(p.hasPermission("hc.message")) {
				if(length <= 1) {
					p.sendMessage("§aHubCore §8| §eUsage: /message <player> <message>");
					p.playSound(l, denied, 1, 1);
				}
				else if(length >= 2) {
					for(Player t : Bukkit.getOnlinePlayers()) {
						if(t.getName().equalsIgnoreCase(args[0])) {
							playerFound = true;
							String pbuilder1 = getConfig().getString("messages.sendMessage").replace("%target%", t.getName());
							String pbuilder2 = pbuilder1.replace("%message%", pm);
							String tbuilder1 = getConfig().getString("messages.getMessage").replace("%target%", p.getName());
							String tbuilder2 = tbuilder1.replace("%message%", pm);
							
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', pbuilder2));
							p.playSound(l, success, 1, 1);
							t.sendMessage(ChatColor.translateAlternateColorCodes('&', tbuilder2));
							t.playSound(t.getLocation(), success, 1, 1);
						}
					}
					if(!playerFound){
						p.sendMessage("§aHubCore §8| §e" + args[0] + " §cis not online!");
						p.playSound(l, denied, 1, 1);
					}
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("kick")) {
			StringBuilder message = new StringBuilder();
			for(int i = 1; i < args.length; i++) {
				message.append(args[i]).append(" ");
			}
			String kickMessage = message.toString();
			String builder1 = getConfig().getString("exempt.playerWasKicked").replace("%sender%", p.getName());
			String builder2 = builder1.replace("%reason%", kickMessage);
			
			if(!p.hasPermission(kick)) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
				p.playSound(l, denied, 1, 1);			
			}
			else if(p.hasPermission(kick)) {
				if(length == 0) {
					p.sendMessage("§aHubCore §8| §eUsage: /kick <player> [reason]");
					p.sendMessage("§aHubCore §8| §dIf no reason is given, it will default to '§cMisconduct§d'§8.");
					p.playSound(l, denied, 1, 1);
				}
				else if(length == 1) {
					for(Player t : Bukkit.getOnlinePlayers()) {
						if(t.getName().equalsIgnoreCase(args[0])) {
							t.kickPlayer(ChatColor.translateAlternateColorCodes('&', builder1.replace("%reason%", "Misconduct")));
							p.sendMessage("§aHubCore §8| §dPlayer removed§8.");
							p.playSound(l, success, 1, 1);
							playerFound = true;
						}
					}
					if(!playerFound) {
						p.sendMessage("§aHubCore §8| §e" + args[0] + " §cis not online!");
						p.playSound(l, denied, 1, 1);
					}
				}
				else if(length >= 2) {
					for(Player t : Bukkit.getOnlinePlayers()) {
						if(t.getName().equalsIgnoreCase(args[0])) {
							t.kickPlayer(ChatColor.translateAlternateColorCodes('&', builder2));
							p.playSound(l, success, 1, 1);
							p.sendMessage("§aHubCore §8| §dPlayer removed§8.");
							playerFound = true;
						}
					}
					if(!playerFound) {
						p.sendMessage("§aHubCore §8| §e" + args[0] + " §cis not online!");
						p.playSound(l, denied, 1, 1);
					}
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("msgnodes")) {
			if(!p.hasPermission(admin)) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
				p.playSound(l, denied, 1, 1);
			}
			else if(p.hasPermission(admin)) {
				if(length == 0) {
					p.playSound(l, success, 1, 1);
					p.sendMessage("§aHubCore §8§l- §e§lMessage Nodes §8§l- §dPage 1");
					p.sendMessage("§a§lmessages.onBreak §7§l> §dBlock break error message.");
					p.sendMessage("§a§lmessages.onPlace §7§l> §dBlock place error message.");
					p.sendMessage("§a§lmessages.mustBeInCreative §7§l> §dUser tried to build when not in creative.");
					p.sendMessage("§a§lmessages.noPermission §7§l> §dPermission error message.");
					p.sendMessage("§cDo §e/msgnodes 2 §cfor more.");
				}
				if(length == 1) {
					if(args[0].equals("2")) {
						p.playSound(l, success, 1, 1);
						p.sendMessage("§aHubCore §8§l- §e§lMessage Nodes §8§l- §dPage 2");
						p.sendMessage("§a§lmessages.sendMessage §7§l> §dMessage displayed to sender.");
						p.sendMessage("§a§lmessages.getMessage §7§l> §dMessage displayed to reciever.");
						p.sendMessage("§a§lbroadcast.onJoin §7§l> §dPlayer join message.");
						p.sendMessage("§a§lbroadcast.onLeave §7§l> §dPlayer leave message.");
						p.sendMessage("§a§lbroadcast.playerWasKilled §7§l> §dServer death message.");
						p.sendMessage("§a§lexempt.playerWasKicked §7§l> §dServer kick message.");
					}
					else if(!args[0].equals("2")) {
						p.playSound(l, denied, 1, 1);
						p.sendMessage("§aHubCore §8| §e" + args[0] + " §cis not a page§8!");
					}
				}
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("setmessage")) {
			if(!p.hasPermission(admin)) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
				p.playSound(l, denied, 1, 1);
			}
			else if(p.hasPermission(admin)) {
				if(length <= 1) {
					p.sendMessage("§aHubCore §8| §eUsage: /setmessage <messagenode> <message>");
					p.sendMessage("§aHubCore §8| §dDo /msgnodes for a list of programmable messages§8.");
					p.sendMessage("§aHubCore §8| §cNOTE§8: §3C§bo§al§2o§er§6s §7are supported§8! §7(§d&§7)");
					p.playSound(l, denied, 1, 1);
				}
				else if(length >= 2) {
					StringBuilder message = new StringBuilder();
					for(int i = 1; i < args.length; i++) {
						message.append(args[i]).append(" ");
					}
					String cfgMessage = message.toString();
					
					//noPermission config message
					if(args[0].equals("messages.noPermission")) {
						p.sendMessage("§a§lmessages.noPermission §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("messages.noPermission", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					//onPlace config message
					else if(args[0].equals("messages.onPlace")) {
						p.sendMessage("§a§lmessages.onPlace §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("messages.onPlace", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					//onBreak config message
					else if(args[0].equals("messages.onBreak")) {
						p.sendMessage("§a§lmessages.onBreak §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("messages.onBreak", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					//mustBeInCreative config message
					else if(args[0].equals("messages.mustBeInCreative")) {
						p.sendMessage("§a§lmessages.mustBeInCreative §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("messages.mustBeInCreative", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					//onJoin config message
					else if(args[0].equals("broadcast.onJoin")) {
						p.sendMessage("§a§lbroadcast.onJoin §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("broadcast.onJoin", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					//onLeave config message
					else if(args[0].equals("broadcast.onLeave")) {
						p.sendMessage("§a§lbroadcast.onLeave §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("broadcast.onLeave", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					//playerWasKilled config message
					else if(args[0].equals("broadcast.playerWasKilled")) {
						p.sendMessage("§a§lbroadcast.playerWasKilled §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("broadcast.playerWasKilled", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					//playerWasKicked config message
					else if(args[0].equals("exempt.playerWasKicked")) {
						p.sendMessage("§a§lexempt.playerWasKicked §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("exempt.playerWasKicked", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					//getMessage config message
					else if(args[0].equals("messages.getMessage")) {
						p.sendMessage("§a§lmessages.getMessage §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("messages.getMessage", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					//sendMessage config message
					else if(args[0].equals("messages.sendMessage")) {
						p.sendMessage("§a§lmessages.sendMessage §dhas been updated§8!");
						p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
						getConfig().set("messages.sendMessage", cfgMessage);
						p.playSound(l, success, 1, 1);
						saveConfig();
					}
					else {
						p.sendMessage("§aHubCore §8| §eUsage: /setmessage <messagenode> <message>");
						p.sendMessage("§aHubCore §8| §dDo /msgnodes for a list of programmable messages§8.");
						p.sendMessage("§aHubCore §8| §cNOTE§8: §3C§bo§al§2o§er§6s §7are supported§8! §7(§d&§7)");
						p.playSound(l, denied, 1, 1);						
					}
				}
			}
		}
		if((cmd.getName().equalsIgnoreCase("info") || cmd.getName().equalsIgnoreCase("information")) && isEnabled()) {
			p.playSound(l, success, 1, 1);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aHubCore &8| &eCoded by &cexampledev"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aHubCore &8| &eVersion &d1.13.2017"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aHubCore &8| &ePlugin is &afunctional"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aHubCore &8| &dVisit the plugin page for updates&8!"));
		}
		if(cmd.getName().equalsIgnoreCase("hgdisable")) {
			if(!p.hasPermission(admin)) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
				p.playSound(l, denied, 1, 1);
			}
			else if(p.hasPermission(admin) && isEnabled()) {
				p.sendMessage("§aHubCore §8| §cPlugin disabled§8.");
				p.sendMessage("§aHubCore §8| §dPlugin will be enabled on restart§8.");
				this.setEnabled(false);
				p.playSound(l, success, 1, 1);
			}
		}
		return true;
	}
}

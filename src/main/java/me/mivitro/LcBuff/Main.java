/*
 * Sells a buff through the /buff command. A player with the buff.use permission who can afford the
 * configured price is charged through the Vault economy, then a broadcast and personal messages
 * are sent, lightning visuals strike beside them, and each potion effect enabled in the config is
 * applied. onEnable must hook the economy into the static econ field before commands arrive,
 * because onCommand refuses to charge while econ is null. Prices, messages, lightning counts and
 * effect settings are read from the loaded config at each use.
 */
package me.mivitro.LcBuff;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Shared Vault economy handle, set only by setupEconomy. It stays null when no economy
	 * provider is registered, and onCommand checks for that before charging.
	 */
	public static Economy econ = null;
	public static Economy permission = null;
	
	@Override
	public void onEnable() {
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		console.sendMessage("§6§m=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
		console.sendMessage("§3[LcBuff]v1.1 §bAtivado...");
		console.sendMessage("§3Criador: §3PluginDev");
		console.sendMessage("§bDivirta-se usando meu plugin");
		console.sendMessage("§6§m=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
		
		
        // Runs at enable time. If no Economy service is registered yet, econ stays null and /buff
        // answers with the no-economy message instead of charging.
        setupEconomy();
		
		// Writes the bundled config.yml to the plugin folder only when none exists there, so an
		// edited config survives restarts.
		saveDefaultConfig();
		HandlerList.getRegisteredListeners(this);
		// Registers this instance with the plugin manager. onDisable removes it again with
		// unregisterAll.
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		console.sendMessage("§4§m=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
		console.sendMessage("§3[LcBuff]v1.1 §cDesativado...");
		console.sendMessage("§4§m=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
		HandlerList.unregisterAll((Listener) this);
	}
	
    /**
     * Looks up the registered Vault Economy service and stores its provider in econ. With no
     * registration it leaves econ as it was and prints nothing.
     */
    public static void setupEconomy() {
            RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(
                            net.milkbowl.vault.economy.Economy.class);
            if (economyProvider != null) {
                   econ = economyProvider.getProvider();
                   Bukkit.getConsoleSender().sendMessage("§3[LcBuff]§2 Vault encontrado. §bHooked (Economy)");
            }
    }
    
    /**
     * Plays visual-only lightning at two points on opposite diagonals, two blocks from the player.
     * strikeLightningEffect deals no damage and starts no fire. The loop bound is inclusive, so
     * Raios.repetir = 2 runs three passes and six strikes, and a missing or zero value still gives
     * one pass.
     */
    public void onRaios(Player player) {
    	if(getConfig().getBoolean("Raios.ativar")) {
    		for(int raios = 0; raios <= getConfig().getInt("Raios.repetir"); raios++) {
    			// getLocation returns a fresh copy on each call. add shifts only that copy, so the
    			// second strike is offset from the player rather than from the first strike.
    			player.getWorld().strikeLightningEffect(player.getLocation().add(2, 0, 2));
    			player.getWorld().strikeLightningEffect(player.getLocation().add(-2, 0, -2));
    		}
    	    
    	}else {
    		return;
    	}

    }
    
    /**
     * Applies, in the order below, each effect whose Effects.<Name>.ativar flag is true. duracao
     * is the length in server ticks (20 per second) and potencia is the amplifier, where 0 means
     * level I. For example, duracao 600 with potencia 1 gives 30 seconds of level II. A missing
     * ativar reads as false and skips that effect, while a missing duracao or potencia reads as 0.
     */
    public void onEffects(Player player) {
    	
    	//Speed
		if(getConfig().getBoolean("Effects.Speed.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, getConfig().getInt("Effects.Speed.duracao"), getConfig().getInt("Effects.Speed.potencia")));
		}
    	
		//Slowness
		if(getConfig().getBoolean("Effects.Slowness.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, getConfig().getInt("Effects.Slowness.duracao"), getConfig().getInt("Effects.Slowness.potencia")));
		}
		
		//Haste
		if(getConfig().getBoolean("Effects.Haste.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, getConfig().getInt("Effects.Haste.duracao"), getConfig().getInt("Effects.Haste.potencia")));
		}
		
		//MiningFatigue
		if(getConfig().getBoolean("Effects.MiningFatigue.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, getConfig().getInt("Effects.MiningFatigue.duracao"), getConfig().getInt("Effects.MiningFatigue.potencia")));
		}
		
		//Strength
		if(getConfig().getBoolean("Effects.Strength.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, getConfig().getInt("Effects.Strength.duracao"), getConfig().getInt("Effects.Strength.potencia")));
		}
		
		//InstantHealth
		if(getConfig().getBoolean("Effects.InstantHealth.ativar")) {
			// Instant health and instant damage act once when applied, so their duracao has no
			// visible effect; potencia sets how strong the hit or heal is.
			player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, getConfig().getInt("Effects.InstantHealth.duracao"), getConfig().getInt("Effects.InstantHealth.potencia")));
		}
		
		//InstantDamage
		if(getConfig().getBoolean("Effects.InstantDamage.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.HARM, getConfig().getInt("Effects.InstantDamage.duracao"), getConfig().getInt("Effects.InstantDamage.potencia")));
		}
		
		//JumpBoost
		if(getConfig().getBoolean("Effects.JumpBoost.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, getConfig().getInt("Effects.JumpBoost.duracao"), getConfig().getInt("Effects.JumpBoost.potencia")));
		}
		
		//Nausea
		if(getConfig().getBoolean("Effects.Nausea.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, getConfig().getInt("Effects.Nausea.duracao"), getConfig().getInt("Effects.Nausea.potencia")));
		}
		
		//Regeneration
		if(getConfig().getBoolean("Effects.Regeneration.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, getConfig().getInt("Effects.Regeneration.duracao"), getConfig().getInt("Effects.Regeneration.potencia")));
		}
		
		//Resistance
		if(getConfig().getBoolean("Effects.Resistance.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, getConfig().getInt("Effects.Resistance.duracao"), getConfig().getInt("Effects.Resistance.potencia")));
		}
		
		//FireResistance
		if(getConfig().getBoolean("Effects.FireResistance.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, getConfig().getInt("Effects.FireResistance.duracao"), getConfig().getInt("Effects.FireResistance.potencia")));
		}
		
		//WaterBreathing
		if(getConfig().getBoolean("Effects.WaterBreathing.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, getConfig().getInt("Effects.WaterBreathing.duracao"), getConfig().getInt("Effects.WaterBreathing.potencia")));
		}
		
		//Invisibility
		if(getConfig().getBoolean("Effects.Invisibility.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, getConfig().getInt("Effects.Invisibility.duracao"), getConfig().getInt("Effects.Invisibility.potencia")));
		}
		
		//Blindness
		if(getConfig().getBoolean("Effects.Blindness.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, getConfig().getInt("Effects.Blindness.duracao"), getConfig().getInt("Effects.Blindness.potencia")));
		}
		
		//NightVision
		if(getConfig().getBoolean("Effects.NightVision.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, getConfig().getInt("Effects.NightVision.duracao"), getConfig().getInt("Effects.NightVision.potencia")));
		}
		
		//Hunger
		if(getConfig().getBoolean("Effects.Hunger.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, getConfig().getInt("Effects.Hunger.duracao"), getConfig().getInt("Effects.Hunger.potencia")));
		}
		
		//Weakness
		if(getConfig().getBoolean("Effects.Weakness.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, getConfig().getInt("Effects.Weakness.duracao"), getConfig().getInt("Effects.Weakness.potencia")));
		}
		
		//Poison
		if(getConfig().getBoolean("Effects.Poison.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, getConfig().getInt("Effects.Poison.duracao"), getConfig().getInt("Effects.Poison.potencia")));
		}
		
		//Wither
		if(getConfig().getBoolean("Effects.Wither.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, getConfig().getInt("Effects.Wither.duracao"), getConfig().getInt("Effects.Wither.potencia")));
		}
		
		//HealthBoost
		if(getConfig().getBoolean("Effects.HealthBoost.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, getConfig().getInt("Effects.HealthBoost.duracao"), getConfig().getInt("Effects.HealthBoost.potencia")));
		}
		
		//Absorption
		if(getConfig().getBoolean("Effects.Absorption.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, getConfig().getInt("Effects.Absorption.duracao"), getConfig().getInt("Effects.Absorption.potencia")));
		}
		
		//Saturation
		if(getConfig().getBoolean("Effects.Saturation.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, getConfig().getInt("Effects.Saturation.duracao"), getConfig().getInt("Effects.Saturation.potencia")));
		}
		
		//Glowing
		if(getConfig().getBoolean("Effects.Glowing.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, getConfig().getInt("Effects.Glowing.duracao"), getConfig().getInt("Effects.Glowing.potencia")));
		}
		
		//Levitation
		if(getConfig().getBoolean("Effects.Levitation.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, getConfig().getInt("Effects.Levitation.duracao"), getConfig().getInt("Effects.Levitation.potencia")));
		}
		
		//Luck
		if(getConfig().getBoolean("Effects.Luck.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.LUCK, getConfig().getInt("Effects.Luck.duracao"), getConfig().getInt("Effects.Luck.potencia")));
		}
		
		//UnLuck
		if(getConfig().getBoolean("Effects.UnLuck.ativar")) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.UNLUCK, getConfig().getInt("Effects.UnLuck.duracao"), getConfig().getInt("Effects.UnLuck.potencia")));
		}
    }
    
	/**
	 * Every handled branch returns true, so Bukkit does not echo the command's usage text. false
	 * comes back only when a player sends a command other than buff to this executor.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only a player can buy the buff; the console or a command block gets a message instead.
		if(!(sender instanceof Player)) {
			sender.sendMessage("§cApenas jogadores podem usar este comando.");
			return true;
		}
		Player player = (Player) sender;
		// The non-player check above runs before this name check, so a console sender gets the
		// players-only message for any command routed here.
		if(command.getName().equalsIgnoreCase("buff")) {
			if(player.hasPermission("buff.use")) {
			// Checked before the balance, so a server without an economy gets a clear message
			// instead of a call on a null econ.
			if(econ == null) {
				player.sendMessage("§cNenhum plugin de economia foi encontrado pelo Vault.");
				return true;
			}
			// Preso is the buff price. A balance exactly equal to it passes. The money is
			// withdrawn before any message or effect, so the charge is already made if a later
			// step fails.
			if(econ.has(player.getName(), getConfig().getInt("Preso"))) {
			int preso = getConfig().getInt("Preso");
			econ.withdrawPlayer(player.getName(), preso);
			// In every message, & becomes the § colour prefix. Only the broadcast replaces $p with
			// the buyer's name, so "&a$p bought a buff" becomes green text naming the player.
			Bukkit.broadcastMessage(getConfig().getString("Mensagens.Broadcast_Ativar_Buff").replace("&", "§").replace("$p", player.getName()));
			player.sendMessage(getConfig().getString("Mensagens.Player_Ativar_Buff").replace("&", "§"));
			player.sendMessage(getConfig().getString("Mensagens.Money_Retirado").replace("&", "§"));
			// Lightning is shown before the effects are applied, and each step reads its own
			// settings from the config at this moment.
			onRaios(player);
			onEffects(player);
			return true;
		}else {
			// Sent when the balance is below Preso. Nothing is withdrawn and no effect is applied.
			player.sendMessage(getConfig().getString("Mensagens.Sem_Money").replace("&", "§"));
			return true;
			}
			}else {
				// Sent when the player lacks buff.use. This is checked before the economy, so a
				// server without an economy still reports missing permission first.
				player.sendMessage(getConfig().getString("Mensagens.Sem_Permissao").replace("&", "§"));
				return true;
			}
	}
		return false;
  }
}

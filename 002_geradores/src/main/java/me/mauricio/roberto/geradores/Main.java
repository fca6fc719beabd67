/*
 * Plugin entry point that holds the shared static state and saves and loads placed generators.
 * onEnable looks up the economy provider, creates the Config and ManipuladorDeArquivo handlers,
 * assigns main, constructs Listas, Register and Fabricador, and then loads the generators saved in
 * the GeradoresNoMundo file into Listas.GeradoresEmVariavel, keyed by location. onDisable and the
 * reload command call saveGeradores, which stops running generators and rewrites that file.
 */
package me.mauricio.roberto.geradores;

import java.util.HashMap;

import me.mauricio.roberto.cash.MrCash;
import me.mauricio.roberto.geradores.Api.Config;
import me.mauricio.roberto.geradores.Api.ManipuladorDeArquivo;
import me.mauricio.roberto.geradores.Api.Register;
import me.mauricio.roberto.geradores.Geradores.Fabricador;
import me.mauricio.roberto.geradores.Listas.Listas;
import me.mauricio.roberto.geradores.Voa.FlyingItems;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Filled in when the class is first loaded, by looking the plugin up by name; it is null if no
     * plugin with that name is loaded.
     */
    public static MrCash api = (MrCash) Bukkit.getServer().getPluginManager().getPlugin("MrCash");
    public static String prefix;
    public static Main main;
    public static ManipuladorDeArquivo gears;
    public static Config cfg;
    public static Economy economy = null;

    @Override
    public void onEnable() {
        this.setupEconomy();
        cfg = new Config("GeradoresInMundo");
        gears = new ManipuladorDeArquivo(this,"GeradoresNoMundo");
        loadConfiguration();
        // main is assigned before the following constructors and loadGeradores run, and prefix is
        // set before loadGeradores so its message carries the prefix.
        main = this;
        new Listas();
        new Register();
        new Fabricador();
        prefix = "§c§l❣ §6§lGeradores §8§l➜ ";
        loadGeradores();
        System.out.print("§9#########################");
        System.out.print(prefix+"§2Ativado!  ");
        System.out.print("§1Criador: §5Fulano Exemplo");
        System.out.print("§9#########################");
    }

    /**
     * economy stays null when no provider is registered; onEnable does not check the returned
     * flag.
     */
    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider =getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        return (economy != null);
    }

    @Override
    public void onDisable() {
        saveGeradores();
        System.out.print("§9#########################");
        System.out.print(prefix+"§4Desativado!  ");
        System.out.print("§1Criador: §5Fulano Exemplo");
        System.out.print("§9#########################");
    }
    public void loadConfiguration() {
        // copyDefaults together with saveDefaultConfig writes the bundled config.yml to disk when
        // none exists yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }

    public void loadGeradores() {
        if(gears.getKeys(false) != null) {
            for (String obj : gears.getKeys(false)) {
                // Each top-level key in the file becomes a map of nine named fields read from that
                // key's section.
                HashMap<String, Object> dados = new HashMap<>();
                dados.put("Loc", gears.get(obj + ".Loc"));
                dados.put("Retirar", gears.get(obj + ".Retirar"));
                dados.put("Dono", gears.get(obj + ".Dono"));
                dados.put("cNivel", gears.get(obj + ".cNivel"));
                dados.put("Estoque", gears.get(obj + ".Estoque"));
                dados.put("Nivel", gears.get(obj + ".Nivel"));
                dados.put("Tipo", gears.get(obj + ".Tipo"));
                dados.put("Agrupados", gears.get(obj + ".Agrupados"));
                dados.put("QualquerUm", gears.get(obj + ".QualquerUm"));
                // Entries are keyed by their stored Loc, so two saved entries with the same
                // location leave only the one read last, and a reload replaces existing maps at
                // those locations.
                Listas.GeradoresEmVariavel.put((Location) gears.get(obj + ".Loc"), dados);
            }
        }else {
            System.out.print(prefix+"§cSem geradores para carregar!");
        }
    }

    public void saveGeradores() {
        // clear the previously saved entries before writing the current ones
        for(String key : gears.getKeys(false)){
            gears.set(key,null);
        }
        gears.save();
        int ic=0;
        // Entries are renumbered Gerador0, Gerador1 and so on at each save, which is why the old
        // keys are cleared first; otherwise a save with fewer generators would leave stale entries
        // behind.
        for(HashMap<String, Object> obj : Listas.GeradoresEmVariavel.values()){
            // A map holding Entidades belongs to a running generator. Its flying items are
            // removed, the scheduler task whose id is kept under Tarefa is cancelled, and the
            // block's Ativo metadata is cleared. Both keys are taken out of the live map, so they
            // are not written to the file and the generator stays stopped afterwards.
            if(obj.containsKey("Entidades")){
                FlyingItems voa = (FlyingItems) obj.get("Entidades");
                voa.remove();
                obj.remove("Entidades");
                Bukkit.getScheduler().cancelTask((int) obj.remove("Tarefa"));
                Location loc = (Location) obj.get("Loc");
                if(Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc).hasMetadata("Ativo")) {
                    Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc).removeMetadata("Ativo", Main.main);
                }
            }
            gears.set("Gerador"+ic,obj);
            ic++;
        }
        gears.save();
    }
}

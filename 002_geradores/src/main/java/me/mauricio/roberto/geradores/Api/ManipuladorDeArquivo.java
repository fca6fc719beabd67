/*
 * Keeps one YAML file of a plug-in in memory: the constructor creates the file when absent and
 * loads it once, get and set then read and change only that copy, and nothing reaches disk until
 * save, which only prints a write failure.
 */
package me.mauricio.roberto.geradores.Api;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ManipuladorDeArquivo {

    private final File arquivo;
    private final FileConfiguration config;

    public ManipuladorDeArquivo(JavaPlugin plugin, String nome) {
        arquivo = new File(plugin.getDataFolder(), nome + ".yml");
        if (!arquivo.exists()) {
            try {
                arquivo.getParentFile().mkdirs();
                arquivo.createNewFile();
            } catch (IOException e) {
                // A failed creation is only printed; loading still runs and gives an empty
                // configuration.
                e.printStackTrace();
            }
        }
        config = YamlConfiguration.loadConfiguration(arquivo);
    }

    public Set<String> getKeys(boolean profundo) {
        return config.getKeys(profundo);
    }

    public Object get(String caminho) {
        return config.get(caminho);
    }

    public void set(String caminho, Object valor) {
        config.set(caminho, valor);
    }

    public void save() {
        try {
            config.save(arquivo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

// Stand-in for the Bukkit API (stubs/): a configuration read from a YAML file (SnakeYAML).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File arquivo) {
		YamlConfiguration c = new YamlConfiguration();
		if (arquivo.isFile()) {
			try (InputStream in = Files.newInputStream(arquivo.toPath())) {
				c.carregar(in);
			} catch (IOException e) {
				System.out.println("Cannot load " + arquivo + ": " + e);
			}
		}
		return c;
	}

	@SuppressWarnings("unchecked")
	public void carregar(InputStream in) throws IOException {
		// Malformed YAML throws out of this stub, unlike Bukkit, which logs it and returns an
		// empty configuration.
		Object lido = secoes(new Yaml().load(new InputStreamReader(in, "UTF-8")));
		if (lido instanceof Map) raiz = (Map<String, Object>) lido;
	}
}

// Stand-in for the Bukkit API (stubs/): a configuration of nested sections, read by dotted paths,
// over defaults; saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	protected Map<String, Object> raiz = new LinkedHashMap<>();
	private FileConfiguration padroes;
	private boolean copiarPadroes;

	public Object get(String caminho) {
		Object v = raiz;
		for (String parte : caminho.split("\\.")) {
			v = v instanceof Map ? ((Map<?, ?>) v).get(parte) : null;
		}
		return v == null && padroes != null ? padroes.get(caminho) : v;
	}

	public List<?> getList(String caminho) {
		Object v = get(caminho);
		return v instanceof List ? (List<?>) v : null;
	}

	@SuppressWarnings("unchecked")
	public void set(String caminho, Object valor) {
		String[] partes = caminho.split("\\.");
		Map<String, Object> secao = raiz;
		for (int i = 0; i < partes.length - 1; i++) {
			Object filho = secao.get(partes[i]);
			if (!(filho instanceof Map)) {
				if (valor == null) return;
				secao.put(partes[i], filho = new LinkedHashMap<String, Object>());
			}
			secao = (Map<String, Object>) filho;
		}
		if (valor == null) secao.remove(partes[partes.length - 1]);
		else secao.put(partes[partes.length - 1], secoes(valor));
	}

	/**
	 * Only keys set in this configuration are listed, unlike Bukkit, which with copyDefaults on
	 * also adds the defaults' keys.
	 */
	public Set<String> getKeys(boolean fundo) {
		Set<String> chaves = new LinkedHashSet<>();
		juntarChaves(raiz, "", fundo, chaves);
		return chaves;
	}

	private static void juntarChaves(Map<?, ?> secao, String antes, boolean fundo, Set<String> chaves) {
		for (Map.Entry<?, ?> e : secao.entrySet()) {
			chaves.add(antes + e.getKey());
			if (fundo && e.getValue() instanceof Map) juntarChaves((Map<?, ?>) e.getValue(), antes + e.getKey() + ".", true, chaves);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copiar) {
		copiarPadroes = copiar;
		return this;
	}

	public void setDefaults(FileConfiguration padroes) {
		this.padroes = padroes;
	}

	public void save(File arquivo) throws IOException {
		Map<String, Object> tudo = new LinkedHashMap<>();
		// Unlike Bukkit, which merges defaults key by key and into memory, this stub only adds the
		// default top-level sections when saving, and any top-level section of its own replaces
		// the default one whole.
		if (copiarPadroes && padroes != null) tudo.putAll(padroes.raiz);
		tudo.putAll(raiz);
		DumperOptions opcoes = new DumperOptions();
		opcoes.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		opcoes.setAllowUnicode(true);
		try (Writer w = new OutputStreamWriter(Files.newOutputStream(arquivo.toPath()), "UTF-8")) {
			new Yaml(opcoes).dump(paraYaml(tudo), w);
		}
	}

	private static Object paraYaml(Object valor) {
		if (valor instanceof Location) return ((Location) valor).serialize();
		if (!(valor instanceof Map)) return valor;
		Map<String, Object> secao = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) valor).entrySet()) secao.put(String.valueOf(e.getKey()), paraYaml(e.getValue()));
		return secao;
	}

	/** Each map becomes a section of its own, and one saved with "==" comes back as the object it was. */
	static Object secoes(Object valor) {
		if (!(valor instanceof Map)) return valor;
		Map<?, ?> m = (Map<?, ?>) valor;
		if ("org.bukkit.Location".equals(m.get("=="))) return Location.deserialize(m);
		Map<String, Object> secao = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : m.entrySet()) secao.put(String.valueOf(e.getKey()), secoes(e.getValue()));
		return secao;
	}
}

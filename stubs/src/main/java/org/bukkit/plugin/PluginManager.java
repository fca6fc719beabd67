// Stand-in for the Bukkit API (stubs/): loads the plug-ins from their plugin.yml, dependencies first, in
// one class loader; enables and disables them; registers listeners and hands them the events.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> comandos = new LinkedHashMap<>();
	private final List<Map<?, ?>> permissoes = new ArrayList<>();
	private final List<Object[]> ouvintes = new ArrayList<>();

	public JavaPlugin getPlugin(String nome) {
		return plugins.get(nome);
	}

	public Collection<JavaPlugin> getPlugins() {
		return plugins.values();
	}

	/** A plug-in's own resource: in its class folder or in its jar. */
	public static URL recurso(File fonte, String nome) throws java.io.IOException {
		return fonte.isDirectory() ? new File(fonte, nome).toURI().toURL() : new URL("jar:" + fonte.toURI() + "!/" + nome);
	}

	/** Reads each plugin.yml and constructs every main class, dependencies before dependants. */
	public void carregar(List<File> fontes, File pastaDosPlugins) throws Exception {
		URL[] urls = new URL[fontes.size()];
		Map<String, Map<?, ?>> descricoes = new LinkedHashMap<>();
		Map<String, File> origem = new LinkedHashMap<>();
		for (int i = 0; i < urls.length; i++) {
			urls[i] = fontes.get(i).toURI().toURL();
			try (InputStream in = recurso(fontes.get(i), "plugin.yml").openStream()) {
				Map<?, ?> d = new Yaml().load(in);
				descricoes.put((String) d.get("name"), d);
				origem.put((String) d.get("name"), fontes.get(i));
			}
		}
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String nome, boolean resolver) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(nome)) {
					Class<?> c = findLoadedClass(nome);
					if (c == null && !nome.startsWith("java.")) {
						try {
							c = findClass(nome);
						} catch (ClassNotFoundException e) {
							c = null;
						}
					}
					return c != null ? c : super.loadClass(nome, resolver);
				}
			}
		};
		while (plugins.size() < descricoes.size()) {
			for (Map.Entry<String, Map<?, ?>> e : descricoes.entrySet()) {
				if (plugins.containsKey(e.getKey()) || !dependenciasProntas(e.getValue(), descricoes)) continue;
				JavaPlugin p = (JavaPlugin) Class.forName((String) e.getValue().get("main"), true, loader).newInstance();
				p.iniciar(e.getKey(), origem.get(e.getKey()), new File(pastaDosPlugins, e.getKey()));
				plugins.put(e.getKey(), p);
				Map<?, ?> cmds = (Map<?, ?>) e.getValue().get("commands");
				if (cmds != null) {
					for (Map.Entry<?, ?> c : cmds.entrySet()) {
						PluginCommand comando = new PluginCommand((String) c.getKey(), p);
						p.comandos.put(comando.getName(), comando);
						comandos.put(comando.getName(), comando);
						Object aliases = c.getValue() == null ? null : ((Map<?, ?>) c.getValue()).get("aliases");
						for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
							comandos.put((String) alias, comando);
						}
					}
				}
				if (e.getValue().get("permissions") != null) permissoes.add((Map<?, ?>) e.getValue().get("permissions"));
			}
		}
	}

	/**
	 * A dependency that no plug-in provides counts as ready here, even under "depend", so the
	 * dependant still loads; Bukkit refuses to load it.
	 */
	private boolean dependenciasProntas(Map<?, ?> d, Map<String, Map<?, ?>> presentes) {
		for (String chave : new String[] {"depend", "softdepend"}) {
			if (d.get(chave) == null) continue;
			for (Object dep : (List<?>) d.get(chave)) {
				if (presentes.containsKey(dep) && !plugins.containsKey(dep)) return false;
			}
		}
		return true;
	}

	public void ativar() {
		for (JavaPlugin p : plugins.values()) {
			p.setEnabled(true);
		}
	}

	public void desativar() {
		List<JavaPlugin> lista = new ArrayList<>(plugins.values());
		Collections.reverse(lista);
		for (JavaPlugin p : lista) p.getPluginLoader().disablePlugin(p);
	}

	public PluginCommand comando(String nome) {
		return comandos.get(nome.toLowerCase());
	}

	/** A permission that a plugin.yml gives to everyone ("default: true"). */
	public boolean permitidaPorPadrao(String permissao) {
		for (Map<?, ?> p : permissoes) {
			Object d = p.get(permissao);
			if (d instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) d).get("default"))) return true;
		}
		return false;
	}

	public void registerEvents(Listener ouvinte, JavaPlugin plugin) {
		for (Method m : ouvinte.getClass().getMethods()) {
			// Only public methods are found here, and priority is ignored, so handlers run in
			// registration order; Bukkit also registers non-public handlers declared in the
			// listener's class and calls handlers by priority.
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) ouvintes.add(new Object[] {ouvinte, m, plugin});
		}
	}

	public void removerOuvintes(JavaPlugin plugin) {
		ouvintes.removeIf(o -> o[2] == plugin);
	}

	public <T extends Event> T callEvent(T evento) {
		for (Object[] o : new ArrayList<>(ouvintes)) {
			Method m = (Method) o[1];
			if (!m.getParameterTypes()[0].isInstance(evento)) continue;
			try {
				m.invoke(o[0], evento);
			} catch (InvocationTargetException | IllegalAccessException e) {
				System.out.println("Could not pass event " + evento.getClass().getSimpleName() + " to " + ((JavaPlugin) o[2]).getName());
				(e.getCause() != null ? e.getCause() : e).printStackTrace();
			}
		}
		return evento;
	}
}

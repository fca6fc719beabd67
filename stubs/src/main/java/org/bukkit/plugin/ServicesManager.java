// Stand-in for the Bukkit API (stubs/): the services that plug-ins offer each other, by class.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {

	private final Map<Class<?>, Object> servicos = new HashMap<>();

	public <T> void register(Class<T> classe, T provedor) {
		servicos.put(classe, provedor);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> classe) {
		return servicos.containsKey(classe) ? new RegisteredServiceProvider<>(classe.cast(servicos.get(classe))) : null;
	}
}

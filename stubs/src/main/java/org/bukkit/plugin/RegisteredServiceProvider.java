// Stand-in for the Bukkit API (stubs/): a registered service.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

	private final T provedor;

	public RegisteredServiceProvider(T provedor) {
		this.provedor = provedor;
	}

	public T getProvider() {
		return provedor;
	}
}

// Stand-in for the Bukkit API (stubs/): an event the server hands to the listeners; it can be cancelled.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelado;

	public boolean isCancelled() {
		return cancelado;
	}

	public void setCancelled(boolean cancelado) {
		this.cancelado = cancelado;
	}
}

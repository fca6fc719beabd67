// Stand-in for the Bukkit API (stubs/): a class with event handlers.
package org.bukkit.event;

public interface Listener {
}

// Stand-in for the Bukkit API (stubs/): a skull's meta; its texture is the private field profile.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

	private GameProfile profile;
}

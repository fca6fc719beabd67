// Stand-in for the Bukkit API (stubs/): an item's display name, lore and flags.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/**
 * Holds only a name, lore and flags; clone copies the lore list and the flag set, so changing a
 * clone leaves the source unchanged.
 */
public class ItemMeta implements Cloneable {

	private String nome;
	private List<String> lore;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName() {
		return nome;
	}

	public void setDisplayName(String nome) {
		this.nome = nome;
	}

	public boolean hasDisplayName() {
		return nome != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public void addItemFlags(ItemFlag... novas) {
		flags.addAll(Arrays.asList(novas));
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta c = (ItemMeta) super.clone();
			c.lore = getLore();
			c.flags = EnumSet.copyOf(flags);
			return c;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass()) return false;
		ItemMeta m = (ItemMeta) o;
		return Objects.equals(nome, m.nome) && Objects.equals(lore, m.lore) && flags.equals(m.flags);
	}

	@Override
	public int hashCode() {
		return Objects.hash(nome, lore, flags);
	}
}

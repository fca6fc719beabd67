// Stand-in for the Bukkit API (stubs/): a stack of items: material, amount, durability, meta, enchantments.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {

	private final Material tipo;
	private int quantia;
	private short durabilidade;
	private ItemMeta meta;
	private Map<Enchantment, Integer> encantamentos = new EnumMap<>(Enchantment.class);

	public ItemStack(Material tipo) {
		this(tipo, 1);
	}

	public ItemStack(Material tipo, int quantia) {
		this(tipo, quantia, (short) 0);
	}

	public ItemStack(Material tipo, int quantia, short durabilidade) {
		this.tipo = tipo;
		this.quantia = quantia;
		this.durabilidade = durabilidade;
	}

	public Material getType() {
		return tipo;
	}

	public int getAmount() {
		return quantia;
	}

	public void setAmount(int quantia) {
		this.quantia = quantia;
	}

	public short getDurability() {
		return durabilidade;
	}

	public void setDurability(short durabilidade) {
		this.durabilidade = durabilidade;
	}

	/** A copy of the meta; a skull's is a SkullMeta. */
	public ItemMeta getItemMeta() {
		// Air also gets a meta here, where Bukkit gives null.
		return meta != null ? meta.clone() : tipo == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		// Always true in this stub, unlike Bukkit, which returns false when the meta does not suit
		// the material.
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public void addUnsafeEnchantment(Enchantment e, int nivel) {
		encantamentos.put(e, nivel);
	}

	/** The same item but for the amount. */
	public boolean isSimilar(ItemStack o) {
		return o != null && tipo == o.tipo && durabilidade == o.durabilidade && encantamentos.equals(o.encantamentos)
				&& getItemMeta().equals(o.getItemMeta());
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack c = (ItemStack) super.clone();
			c.meta = meta == null ? null : meta.clone();
			c.encantamentos = new EnumMap<>(encantamentos);
			return c;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}

// Stand-in for the Bukkit API (stubs/): an inventory with a title. setItem and addItem store copies,
// getItem hands out the stored stack itself, and a stack of amount 0 is an empty slot.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] itens;
	private final String titulo;

	public Inventory(int tamanho, String titulo) {
		itens = new ItemStack[tamanho];
		this.titulo = titulo;
	}

	public String getTitle() {
		return titulo;
	}

	public int getSize() {
		return itens.length;
	}

	public ItemStack getItem(int slot) {
		ItemStack s = itens[slot];
		return s == null || s.getAmount() <= 0 ? null : s;
	}

	public void setItem(int slot, ItemStack item) {
		itens[slot] = item == null ? null : item.clone();
	}

	public ItemStack[] getContents() {
		ItemStack[] c = new ItemStack[itens.length];
		for (int i = 0; i < c.length; i++) c[i] = getItem(i);
		return c;
	}

	/** The storage slots: the stand-in's player has no armour or off-hand slots, so all of them. */
	public ItemStack[] getStorageContents() {
		return getContents();
	}

	/** Fills the stacks like each item first, then the empty slots, 64 to a stack; what has no room is lost. */
	public void addItem(ItemStack... novos) {
		// Bukkit instead returns the leftovers in a map and caps stacks by each material's size,
		// not always at 64.
		for (ItemStack novo : novos) {
			int resto = novo.getAmount();
			for (int i = 0; i < itens.length && resto > 0; i++) {
				ItemStack s = getItem(i);
				if (s != null && s.isSimilar(novo) && s.getAmount() < 64) {
					int n = Math.min(resto, 64 - s.getAmount());
					s.setAmount(s.getAmount() + n);
					resto -= n;
				}
			}
			for (int i = 0; i < itens.length && resto > 0; i++) {
				if (getItem(i) == null) {
					itens[i] = novo.clone();
					itens[i].setAmount(Math.min(resto, 64));
					resto -= itens[i].getAmount();
				}
			}
		}
	}
}

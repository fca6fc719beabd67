// Stand-in for the Bukkit API (stubs/): a connected player; its messages and views are printed as
// "[<name>] ...". Operators have every permission, others those a plugin.yml gives by default.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class Player implements CommandSender, OfflinePlayer {

	private final String nome;
	private final PlayerInventory inventario = new PlayerInventory();
	private InventoryView vista;

	public Player(String nome) {
		this.nome = nome;
	}

	@Override
	public String getName() {
		return nome;
	}

	@Override
	public Player getPlayer() {
		return this;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + nome).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String mensagem) {
		System.out.println("[" + nome + "] " + mensagem);
	}

	public void sendRawMessage(String mensagem) {
		sendMessage(mensagem);
	}

	public boolean isOp() {
		return Bukkit.getServer().ops.contains(nome);
	}

	public boolean hasPermission(String permissao) {
		return isOp() || Bukkit.getPluginManager().permitidaPorPadrao(permissao);
	}

	public GameMode getGameMode() {
		// Always survival in this stub, whatever the player does; in Bukkit it is the player's
		// current game mode.
		return GameMode.SURVIVAL;
	}

	public PlayerInventory getInventory() {
		return inventario;
	}

	public InventoryView getOpenInventory() {
		return vista;
	}

	public InventoryView openInventory(Inventory inv) {
		vista = new InventoryView(inv, this);
		mostrar(inv);
		return vista;
	}

	public void closeInventory() {
		// This stub only forgets the view; Bukkit also fires an InventoryCloseEvent for it.
		vista = null;
	}

	/** Prints an inventory: its title, then each non-empty slot and its lore. */
	public void mostrar(Inventory inv) {
		sendMessage(inv.getTitle());
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack s = inv.getItem(i);
			if (s == null) continue;
			ItemMeta m = s.hasItemMeta() ? s.getItemMeta() : null;
			System.out.println("  " + i + ": " + s.getAmount() + " x " + s.getType() + (s.getDurability() != 0 ? ":" + s.getDurability() : "")
					+ (m != null && m.hasDisplayName() ? " \"" + m.getDisplayName() + "\"" : ""));
			if (m != null && m.getLore() != null) for (String l : m.getLore()) System.out.println("      " + l);
		}
	}
}

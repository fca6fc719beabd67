/*
 * Builds a tool definition from a material, display name, config type key and price. It makes an
 * item whose lore is read entirely from config, plus a shop icon carrying one price line, both
 * with a hidden Lure enchantment. The constructor reads the config through Main.main and registers
 * the result in Listas.ferramentas.
 */
package me.mauricio.roberto.geradores.Objetos;

import java.util.ArrayList;
import java.util.List;

import me.mauricio.roberto.geradores.Listas.Listas;
import me.mauricio.roberto.geradores.Main;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Ferramenta {

    public ItemStack item;
    public ItemStack icon;
    public String nome;
    public int valor;

    public Ferramenta(Material material, String nome, String tipo, int money) {
        ItemStack ferramenta = new ItemStack(material);
        ItemMeta meta = ferramenta.getItemMeta();
        meta.setDisplayName(nome);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        // Unlike the fuel item, the tool also hides its can-destroy list; the icon below does not
        // set this flag.
        meta.addItemFlags(ItemFlag.HIDE_DESTROYS);
        List<String> lore = new ArrayList<>();
        // Lore is only the config lines at Ferramentas.<tipo>.Lore, with & changed to § and no
        // added header, footer or blank lines, so an empty list leaves a tooltip with just the
        // name.
        for (Object i : Main.main.getConfig().getList("Ferramentas." + tipo + ".Lore"))
            lore.add(i.toString().replace("&", "§"));
        meta.setLore(lore);
        ferramenta.setItemMeta(meta);
        ferramenta.addUnsafeEnchantment(Enchantment.LURE, 1);
        setItem(ferramenta);

        ItemStack icone = new ItemStack(material);
        ItemMeta metaIcone = icone.getItemMeta();
        metaIcone.setDisplayName(nome);
        metaIcone.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        metaIcone.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        List<String> loreIcone = new ArrayList<>();
        // Only a stored Boolean true at Ferramentas.Vai-Ser-Por-Cash? shows the price as Cash,
        // otherwise Money.
        if (Main.main.getConfig().get("Ferramentas.Vai-Ser-Por-Cash?").equals(true))
            loreIcone.add("§9Preço em Cash: §6§l" + money);
        else
            loreIcone.add("§9Preço em Money: §6§l" + money);
        metaIcone.setLore(loreIcone);
        icone.setItemMeta(metaIcone);
        icone.addUnsafeEnchantment(Enchantment.LURE, 1);
        setIcon(icone);
        // Stores tipo, not the display name, so getName yields the config key.
        setName(tipo);
        setValor(money);

        Listas.ferramentas.add(this);
    }

    public ItemStack getIcon() {
        return icon;
    }

    public void setIcon(ItemStack icon) {
        this.icon = icon;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack i) {
        this.item = i;
    }

    public String getName() {
        return nome;
    }

    public void setName(String name) {
        this.nome = name;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int v) {
        this.valor = v;
    }


}

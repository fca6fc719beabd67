/*
 * Defines a generator type in two forms: a placeable item whose name and lore carry a level label,
 * and a shop icon listing type, level label and price. The two constructors build the same items.
 * They differ only in how the drop is given: as text handed to Util.getItemStack, or as a Material
 * wrapped in a new one-item stack. Both read the plugin config through Main.main and register the
 * new object in Listas.geradores.
 */
package me.mauricio.roberto.geradores.Objetos;

import java.util.ArrayList;
import java.util.List;

import me.mauricio.roberto.geradores.Api.Util;
import me.mauricio.roberto.geradores.Listas.Listas;
import me.mauricio.roberto.geradores.Main;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Gerador {

    public ItemStack item;
    public ItemStack item2;

    /**
     * Stack produced as this generator's output; its source depends on which constructor ran.
     */
    public ItemStack drop;
    public String nome;
    public int valor;
    /**
     * Numeric level, kept apart from the nivel text used only for display, so the label and this
     * number can differ.
     */
    public int level;

    public ItemStack icon;

    //Construtor Do Gerador Com Drop Definido Por Texto
    public Gerador(Material material, String nome, String tipo, int money, String drop,String nivel,int level) {

        setDrop(drop);
        this.level = level;

        ItemStack gerador = new ItemStack(material);
        ItemMeta meta = gerador.getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        // The name gets a space and the label appended, so nome "Gerador" with nivel "III" gives
        // "Gerador III"; the icon below uses nome alone.
        meta.setDisplayName(nome + " " + nivel);
        List<String> lore = new ArrayList<>();
        lore.add("");
        // Each config line has & turned into § and %nivel% replaced by a space plus the label, so
        // "&7Nivel:%nivel%" with nivel "2" becomes "§7Nivel: 2"; a blank line is placed first.
        for (Object i : Main.main.getConfig().getList("Geradores." + tipo + ".Lore"))
            lore.add(i.toString().replace("&", "§").replace("%nivel%"," " + nivel));
        meta.setLore(lore);
        gerador.setItemMeta(meta);
        gerador.addUnsafeEnchantment(Enchantment.LURE, 1);
        setItem(gerador);

        ItemStack icone = new ItemStack(material);
        ItemMeta metaIcone = icone.getItemMeta();
        metaIcone.setDisplayName(nome);
        metaIcone.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        metaIcone.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        List<String> loreIcone = new ArrayList<>();
        loreIcone.add("");
        loreIcone.add("§9Gerador tipo: §6§l" + tipo);
        loreIcone.add("§9Nivel: §6§l" + nivel);
        // Only a stored Boolean true at Geradores.Vai-Ser-Por-Cash? labels the price as Cash;
        // anything else labels it Money.
        if (Main.main.getConfig().get("Geradores.Vai-Ser-Por-Cash?").equals(true))
            loreIcone.add("§9Preço em Cash: §6§l" + money);
        else
            loreIcone.add("§9Preço em Money: §6§l" + money);
        metaIcone.setLore(loreIcone);
        icone.setItemMeta(metaIcone);
        icone.addUnsafeEnchantment(Enchantment.LURE, 1);
        setIcon(icone);
        // nome ends up holding tipo, the config key, so getName returns the type rather than the
        // display name given to the constructor.
        setName(tipo);
        setValor(money);

        // Appends unconditionally; constructing the same type again adds a second entry.
        Listas.geradores.add(this);
    }

    //Construtor do Gerador Com Drop Material
    public Gerador(Material material, String nome, String tipo, int money, Material drop,String nivel,int level) {
        this.level = level;
        // The Material drop becomes a fresh single-item stack.
        setDrop(drop);
        ItemStack gerador = new ItemStack(material);
        ItemMeta meta = gerador.getItemMeta();
        meta.setDisplayName(nome + " " + nivel);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        List<String> lore = new ArrayList<>();
        lore.add("");
        // Same lore rules as the text-drop constructor, read from Geradores.<tipo>.Lore.
        for (Object i : Main.main.getConfig().getList("Geradores." + tipo + ".Lore"))
            lore.add(i.toString().replace("&", "§").replace("%nivel%"," " + nivel));
        meta.setLore(lore);
        gerador.setItemMeta(meta);
        gerador.addUnsafeEnchantment(Enchantment.LURE, 1);
        setItem(gerador);

        ItemStack icone = new ItemStack(material);
        ItemMeta metaIcone = icone.getItemMeta();
        metaIcone.setDisplayName(nome);
        metaIcone.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        metaIcone.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        List<String> loreIcone = new ArrayList<>();
        loreIcone.add("");
        loreIcone.add("§9Gerador tipo: §6§l" + tipo);
        loreIcone.add("§9Nivel: §6§l" + nivel);
        if (Main.main.getConfig().get("Geradores.Vai-Ser-Por-Cash?").equals(true))
            loreIcone.add("§9Preço em Cash: §6§l" + money);
        else
            loreIcone.add("§9Preço em Money: §6§l" + money);
        metaIcone.setLore(loreIcone);
        icone.setItemMeta(metaIcone);
        icone.addUnsafeEnchantment(Enchantment.LURE, 1);
        setIcon(icone);
        setName(tipo);
        setValor(money);
        Listas.geradores.add(this);
    }

    public int getLevel(){
        return level;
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

    public ItemStack getItem2() {
        return item2;
    }

    public void setItem2(ItemStack i) {
        this.item2 = i;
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

    /**
     * Converts the text through Util.getItemStack; the stored stack is whatever that call returns.
     */
    public void setDrop(String m) {this.drop = Util.getItemStack(m);}

    public void setDrop(Material m) {this.drop = new ItemStack(m);}

    public ItemStack getDrop() {
        return drop;
    }

}

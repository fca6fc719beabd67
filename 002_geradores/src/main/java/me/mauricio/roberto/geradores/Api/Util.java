/*
 * Static builders for the ItemStacks the plugin shows and hands out: named items, glinting menu
 * icons with colour-coded lore, coloured glass panes and textured player heads. getItemStack turns
 * a "material" or "material:data" string into a one-item stack and returns null on any parse
 * failure, and novoIconGearNew passes that null on to its caller. createSkull sets a head's
 * texture through reflection, and getHeadQuestion builds on it to produce a framed information
 * head.
 */
package me.mauricio.roberto.geradores.Api;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Util {
    public static ItemStack novoItem(Material m, String n){
        ItemStack i = new ItemStack(m);
        ItemMeta itemMeta = i.getItemMeta();
        itemMeta.setDisplayName(n);
        i.setItemMeta(itemMeta);
        return i;
    }
    /**
     * Lore always starts with an empty line, and each given line has every & turned into § so
     * colour codes from text take effect; the level 1 DAMAGE_ALL enchantment with HIDE_ENCHANTS
     * and HIDE_ATTRIBUTES set gives the icon a glint without listing the enchantment.
     */
    public static ItemStack novoIconGear(Material m,String n,String[] s){
        List<String> lore = new ArrayList<>();
        ItemStack i = new ItemStack(m);
        ItemMeta itemMeta = i.getItemMeta();
        itemMeta.setDisplayName(n);
        lore.add("");
        for(String ss : s){
            lore.add(ss.replace("&","§"));
        }
        itemMeta.setLore(lore);
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        i.setItemMeta(itemMeta);
        i.addUnsafeEnchantment(Enchantment.DAMAGE_ALL,1);
        return i;
    }
    /**
     * Same result as the Material overload, but it edits and returns the stack passed in instead
     * of creating a new one, so the caller's item is changed.
     */
    public static ItemStack novoIconGear(ItemStack m,String n,String[] s){
        List<String> lore = new ArrayList<>();
        ItemMeta itemMeta = m.getItemMeta();
        itemMeta.setDisplayName(n);
        lore.add("");
        for(String ss : s){
            lore.add(ss.replace("&","§"));
        }
        itemMeta.setLore(lore);
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        m.setItemMeta(itemMeta);
        m.addUnsafeEnchantment(Enchantment.DAMAGE_ALL,1);
        return m;
    }
    /**
     * Unlike the other icon builders, the lore list is used exactly as given, with no leading
     * blank line and no & conversion; the result is null when the material string cannot be
     * parsed.
     */
    public static ItemStack novoIconGearNew(String m,String n,List<String> lore){
        ItemStack i = getItemStack(m);
        if (i == null) {
            return null;
        }
        ItemMeta itemMeta = i.getItemMeta();
        itemMeta.setDisplayName(n);
        itemMeta.setLore(lore);
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        i.setItemMeta(itemMeta);
        i.addUnsafeEnchantment(Enchantment.DAMAGE_ALL,1);
        return i;
    }

    /**
     * Example: "STONE:1" splits into two parts, so the material comes from "STONE" and the
     * durability is set to 1; "STONE" alone takes the else branch and keeps data 0.
     */
    public static ItemStack getItemStack(String value) {
        Material mat = null;
        int data = 0;

        String[] obj = value.split(":");

        // Only exactly two parts are read as material plus data; a string with more colons falls
        // to the else branch and is matched whole, which gives null unless matchMaterial accepts
        // it.
        if (obj.length == 2) {

            try {
                mat = Material.matchMaterial(obj[0]);
            } catch (Exception e) {
                return null;
            }

            try {
                // A non-numeric data part such as "STONE:x" makes the whole result null rather
                // than falling back to data 0.
                data = Integer.valueOf(obj[1]);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            try {
                mat = Material.matchMaterial(value);
            } catch (Exception e) {
                return null;
            }

        }

        // matchMaterial gives null for an unknown name, so this is the usual path for an
        // unrecognised material.
        if (mat == null) {
            return null;
        }

        ItemStack item = new ItemStack(mat, 1);
        item.setDurability((short) data);

        return item;
    }

    public static ItemStack painel(int cor){
        // The colour comes from the durability value, so cor selects the pane colour.
        ItemStack i = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)cor);
        return i;
    }
    public static ItemStack createSkull(String url) {
        // Durability 3 makes this a player head; an empty url returns that plain head with no
        // texture.
        ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        if (url.isEmpty())
            return head;

        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        // The profile gets a random UUID and carries the given value as its "textures" property.
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        profile.getProperties().put("textures", new Property("textures", url));

        try {
            // The meta's private "profile" field is written by reflection; if that fails the stack
            // trace is printed and the head is returned untextured.
            Field profileField = headMeta.getClass().getDeclaredField("profile");
            profileField.setAccessible(true);
            profileField.set(headMeta, profile);

        } catch (IllegalArgumentException | NoSuchFieldException | SecurityException | IllegalAccessException error) {
            error.printStackTrace();
        }
        head.setItemMeta(headMeta);
        return head;
    }
    /**
     * The lore is framed as blank line, separator, blank line, the given lines with & turned into
     * §, blank line, separator, so an empty list still yields five frame lines.
     */
    public static ItemStack getHeadQuestion(List<String> lores){
        ItemStack headCreator = Util.createSkull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTM1OWQ5MTI3NzI0MmZjMDFjMzA5YWNjYjg3YjUzM2YxOTI5YmUxNzZlY2JhMmNkZTYzYmY2MzVlMDVlNjk5YiJ9fX0");
        SkullMeta headCreatorMeta = (SkullMeta) headCreator.getItemMeta();
        headCreatorMeta.setDisplayName("§6§lInformações");
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        lore.add("§2§l(¯`·.¸¸.·'¯`·.¸¸.-> ҉ <-.¸¸.·'¯`·.¸¸.·'¯)");
        lore.add("");
        for(String l : lores){
            lore.add(l.replace("&","§"));
        }
        lore.add("");
        lore.add("§2§l(¯`·.¸¸.·'¯`·.¸¸.-> ҉ <-.¸¸.·'¯`·.¸¸.·'¯)");
        headCreatorMeta.setLore(lore);
        headCreator.setItemMeta(headCreatorMeta);
        return headCreator;
    }

}

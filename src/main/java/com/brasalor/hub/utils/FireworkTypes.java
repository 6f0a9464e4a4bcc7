/*
 * Turns a colour choice into a FireworkEffect and spawns a firework carrying it at the player's
 * location. Each public method only builds its effect, keeping the builder's default type unless
 * one is set, and passes it to shoot. Shoot spawns the Firework entity in the player's world and
 * writes the effect into its meta. The class keeps no state except one Random, which the random
 * shot uses.
 */
package com.brasalor.hub.utils;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Spawns the fireworks of '/hub fw', of the automatic task and of the join at a player.
 */
public class FireworkTypes {

    private static final Random random = new Random();

    public static void shootFireworkRed(Player p) {
        shoot(p, FireworkEffect.builder().withColor(Color.RED).build());
    }

    public static void shootFireworkGreen(Player p) {
        shoot(p, FireworkEffect.builder().withColor(Color.GREEN).build());
    }

    public static void shootFireworkBlue(Player p) {
        shoot(p, FireworkEffect.builder().withColor(Color.BLUE).build());
    }

    public static void shootFireworkPurple(Player p) {
        shoot(p, FireworkEffect.builder().withColor(Color.PURPLE).build());
    }

    public static void shootFireworkWhite(Player p) {
        shoot(p, FireworkEffect.builder().withColor(Color.WHITE).build());
    }

    public static void shootFireworkYellow(Player p) {
        shoot(p, FireworkEffect.builder().withColor(Color.YELLOW).build());
    }

    public static void shootFireworkLime(Player p) {
        shoot(p, FireworkEffect.builder().withColor(Color.LIME).build());
    }

    /*
     * The 'multi' shot: one effect with several colours.
     */
    public static void shootFireworkNormal(Player p) {
        // The effect keeps the colours in the order given here, so the test sees #FF0000, #FFFF00,
        // #00FF00, #0000FF, #800080.
        shoot(p, FireworkEffect.builder().withColor(Color.RED, Color.YELLOW, Color.LIME, Color.BLUE, Color.PURPLE).build());
    }

    /*
     * A random colour and a random effect type.
     */
    public static void shootFireworkRandom(Player p) {
        FireworkEffect.Type[] types = FireworkEffect.Type.values();
        // nextInt(0x1000000) gives 0 to 0xFFFFFF, which is every 24-bit RGB value, and the type
        // index runs from 0 to types.length - 1, so any Type can be picked.
        shoot(p, FireworkEffect.builder().withColor(Color.fromRGB(random.nextInt(0x1000000)))
                .with(types[random.nextInt(types.length)]).build());
    }

    private static void shoot(Player p, FireworkEffect effect) {
        Firework firework = p.getLocation().getWorld().spawn(p.getLocation(), Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(effect);
        // The edited meta is handed back with setFireworkMeta, which is the step by which the
        // firework takes the added effect.
        firework.setFireworkMeta(meta);
    }
}

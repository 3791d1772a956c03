// Stand-in for Minecraft's Bootstrap (not the game's code): creates the vanilla registry entries.
package net.minecraft.server;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    private static boolean done;

    public static void bootStrap() {
        if (done) return;
        done = true;
        Object[] touch = {Blocks.AIR, Items.f_41852_, MobEffects.ABSORPTION, SoundEvents.UI_BUTTON_CLICK, CreativeModeTabs.f_256776_};
    }
}

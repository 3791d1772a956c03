// Stand-in for Minecraft's vanilla items (not the game's code): the ones the mod and the host use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42574_ = register("shears", new Item(new Item.Properties().durability(238)));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42747_ = register("totem_of_undying", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_151049_ = register("amethyst_shard", new Item(new Item.Properties()));
    /**
     * A plain Item carrying only durability, unlike the game's diamond sword, which is a SwordItem
     * with attack damage and speed.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(new Item.Properties().durability(1561)));
    /**
     * A plain Item that overrides only the use duration, unlike the game's ShieldItem, which also
     * gives the blocking use animation.
     */
    public static final Item SHIELD = register("shield", new Item(new Item.Properties().durability(336)) {
        @Override
        public int getUseDuration(ItemStack stack) {
            return 72000;
        }
    });
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, 2, 0, new Item.Properties().durability(165)));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST, 6, 0, new Item.Properties().durability(240)));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(EquipmentSlot.LEGS, 5, 0, new Item.Properties().durability(225)));
    public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(EquipmentSlot.FEET, 2, 0, new Item.Properties().durability(195)));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new ArmorItem(EquipmentSlot.CHEST, 8, 2, new Item.Properties().durability(528)));

    private static Item register(String name, Item item) {
        return ((Registry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation(name), item);
    }
}

/*
 * Declares the mod's six items in a deferred register under the wnhealth namespace. Each entry is
 * a supplier, so the Item objects are built when the register fires, not at class load. The sprout
 * entry wraps a block from ModBlocks, so that block must already be registered when its supplier
 * runs.
 */
package net.calbezo.wnhealth.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.calbezo.wnhealth.block.ModBlocks;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "wnhealth");

    /**
     * The registry path uses "medicinal", not the field's "MEDICAL", so lookups by id must use the
     * path string.
     */
    public static final RegistryObject<Item> MEDICAL_HERBS_SPROUT =
            ITEMS.register("medicinal_herbs_sprout",
            () -> new ItemNameBlockItem(ModBlocks.MEDICAL_HERBS_BUSH.get(), new Item.Properties()));

    /**
     * The three entries given m_41487_(16) share that setting; the last two use default
     * properties.
     */
    public static final RegistryObject<Item> MEDICAL_HERBS =
            ITEMS.register("medicinal_herbs", () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> MEDICINAL_OINTMENT =
            ITEMS.register("medicinal_ointment", () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> ANTI_MAGIC_MIXTURE =
            ITEMS.register("anti_magic_mixture", () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> SPLIT_AMETHYST =
            ITEMS.register("split_amethyst", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> MEDICAL_LEAF =
            ITEMS.register("medicinal_leaf", () -> new Item(new Item.Properties()));
}

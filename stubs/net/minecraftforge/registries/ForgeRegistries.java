// Stand-in for Forge's registries (not the real library).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    /**
     * Each field builds a new Registry here, unlike Forge, whose fields hold the game's registries
     * with their vanilla entries.
     */
    public static final IForgeRegistry<Block> BLOCKS = new Registry<>(Registries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = new Registry<>(Registries.ITEM);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new Registry<>(Registries.MOB_EFFECT);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Registry<>(Registries.SOUND_EVENT);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new Registry<>(Registries.PARTICLE_TYPE);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new Registry<>(Registries.MENU);
    /** Vanilla registries that Forge has no field for, kept here so they exist as soon as any registry does. */
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TABS = new Registry<>(Registries.f_279569_);
    public static final Registry<DamageType> DAMAGE_TYPES = new Registry<>(Registries.f_268580_);
}

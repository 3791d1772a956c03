/*
 * Creates the mod's deferred block register and declares its one block, the herbs bush.
 */
package net.calbezo.wnhealth.block;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.block.blocks.HerbsBushBlock;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, WnHealth.MOD_ID);

    /**
     * Its registry name is "medicinal_herbs_bush", which differs from the field name.
     * HerbsBushBlock::new is run only when the block registry event fires.
     */
    public static final RegistryObject<Block> MEDICAL_HERBS_BUSH = BLOCKS.register("medicinal_herbs_bush",
            HerbsBushBlock::new);


}

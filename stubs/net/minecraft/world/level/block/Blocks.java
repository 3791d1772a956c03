// Stand-in for Minecraft's vanilla blocks (not the game's code): the ones the mod and the host use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block DIRT = register("dirt", new Block(Properties.of()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of()));
    /**
     * Water and wheat are plain blocks here, without the game's fluid flow or crop age and growth.
     */
    public static final Block WATER = register("water", new Block(Properties.of().noCollission()));
    public static final Block f_50092_ = register("wheat", new Block(Properties.of().noCollission().randomTicks()));
    public static final Block f_50036_ = register("dead_bush", new Block(Properties.of().noCollission()));

    private static Block register(String name, Block block) {
        return ((Registry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation(name), block);
    }
}

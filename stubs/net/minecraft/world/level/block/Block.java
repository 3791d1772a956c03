// Stand-in for Minecraft's Block (not the game's code).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        Map<IntegerProperty, Integer> values = new LinkedHashMap<>();
        for (IntegerProperty p : getProperties()) values.put(p, p.min());
        defaultState = new BlockState(this, values);
    }

    /** The block's state properties; blocks with some override this. */
    protected IntegerProperty[] getProperties() {
        return new IntegerProperty[0];
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public boolean isAir() {
        return isAir;
    }

    public boolean isRandomlyTicking(BlockState state) {
        return randomlyTicking;
    }

    public VoxelShape getShape(BlockState state) {
        return isAir ? VoxelShape.EMPTY : VoxelShape.BLOCK;
    }

    public VoxelShape getCollisionShape(BlockState state) {
        return hasCollision ? getShape(state) : VoxelShape.EMPTY;
    }

    /**
     * Always empty here; the game returns a stack of the block's own item.
     */
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return ItemStack.f_41583_;
    }

    /** Drops a stack as an item entity at the block, recorded among the level's entities. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Spawns at the exact centre with no random offset and no drop gamerule check, unlike the
        // game.
        if (level.f_46443_ || stack.m_41619_()) return;
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (id == null ? "unregistered" : id) + "}";
    }
}

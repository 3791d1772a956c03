// Stand-in for Minecraft's SweetBerryBushBlock (not the game's code): an aging bush that grows on random ticks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SweetBerryBushBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty f_57244_ = IntegerProperty.create("age", 0, 3);

    public SweetBerryBushBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected IntegerProperty[] getProperties() {
        return new IntegerProperty[]{f_57244_};
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state) {
        return VoxelShape.EMPTY;
    }

    /** One growth stage at a chance of one in five, up to age 3, as the game grows it in light. */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(f_57244_);
        // No light check in this stub; the game grows the bush only at brightness 9 or more.
        if (age < 3 && random.m_188503_(5) == 0) level.m_7731_(pos, state.m_61124_(f_57244_, age + 1), 2);
    }

    /** Stands on dirt and grass, as the game's bush does. */
    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.is(Blocks.DIRT) || below.is(Blocks.GRASS_BLOCK);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return state.m_61143_(f_57244_) < 3;
    }
}

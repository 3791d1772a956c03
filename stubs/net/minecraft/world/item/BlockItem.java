// Stand-in for Minecraft's BlockItem (not the game's code).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    /** Places the block on the clicked top where it can stand there, using one item. */
    @Override
    public InteractionResult useOn(Player player, InteractionHand hand, BlockHitResult hit) {
        Level level = player.m_9236_();
        BlockPos pos = hit.blockPos().above();
        BlockState state = block.m_49966_();
        // Only a click on a block's top places here, and creative players also spend an item; the
        // game places on any face and does not use up creative stacks.
        if (hit.direction() != Direction.UP || !level.m_8055_(pos).m_60795_() || !block.canSurvive(state, level, pos))
            return InteractionResult.FAIL;
        level.m_7731_(pos, state, 3);
        player.m_21120_(hand).m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

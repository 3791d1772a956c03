// Stand-in for Minecraft's BlockBehaviour (not the game's code): the overridable block callbacks and Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;
    protected final boolean isAir;
    protected final boolean randomlyTicking;

    protected BlockBehaviour(Properties properties) {
        this.hasCollision = properties.hasCollision;
        this.isAir = properties.isAir;
        this.randomlyTicking = properties.randomlyTicking;
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** Whether the block can stand at pos; blocks that need a ground override this. */
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;
        boolean randomlyTicking;

        public static Properties of() {
            return new Properties();
        }

        /**
         * Copies only these three flags; the game's copy also carries strength, sound, light and
         * other settings.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties();
            p.hasCollision = block.hasCollision;
            p.isAir = block.isAir;
            p.randomlyTicking = block.randomlyTicking;
            return p;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        /**
         * Also clears collision here; the game's air() only marks the block as air, and its air
         * block calls noCollission separately.
         */
        public Properties air() {
            isAir = true;
            hasCollision = false;
            return this;
        }

        public Properties randomTicks() {
            randomlyTicking = true;
            return this;
        }
    }
}

/*
 * A sweet-berry-bush variant that grows more slowly as it ages and yields medical leaves or
 * sprouts. Used with an empty hand it drops leaves. Used with the Items.f_42574_ item it drops a
 * sprout and may remove the bush. All drops and state changes happen only when level.f_46443_ is
 * false.
 */
package net.calbezo.wnhealth.block.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.calbezo.wnhealth.item.ModItems;

import org.jetbrains.annotations.NotNull;

public class HerbsBushBlock extends SweetBerryBushBlock {

    public HerbsBushBlock() {
        // Copies its block properties from Blocks.f_50092_.
        super(Properties.m_60926_(Blocks.f_50092_));
    }

    @Override
    public void m_213898_(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        int age = blockState.m_61143_(f_57244_);
        // Older bushes are less likely to keep growing
        if(randomSource.m_188501_() < 0.25*(age+1)) {return;}
        super.m_213898_(blockState,serverLevel,blockPos,randomSource);
    }

    @NotNull
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(ModItems.MEDICAL_HERBS_SPROUT.get());
    }
    /**
     * Returns false for every position and state.
     */
    public boolean m_7370_(LevelReader levelReader, BlockPos blockPos, BlockState blockState, boolean isClient) {
        return false;
    }
    public void m_7892_(BlockState blockState, Level level, BlockPos blockPos, Entity entity) {
        int age = blockState.m_61143_(f_57244_);
        // Bushes younger than age 2 leave touching entities unaffected.
        if(age < 2) return;
        entity.m_7601_(blockState, new Vec3(0.95, 0.75, 0.95));
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int age = state.m_61143_(f_57244_);
        // Young bushes pass unless the held item is Items.f_42574_. Mature bushes accept any item.
        if (age < 2 && player.m_21120_(hand).m_41720_() != Items.f_42574_) {
            return InteractionResult.PASS;
        } else {
            if(!level.f_46443_)
            {
                if(player.m_21120_(hand).m_41720_() == Items.f_42574_){
                    if(!player.m_7500_()) {
                       // The stack shrinks by one only when m_220157_ returns true for one point
                       // of damage. Players for whom m_7500_ is true skip this step.
                       if (player.m_21120_(hand).m_220157_(1, player.m_217043_(), (ServerPlayer) player)) player.m_21120_(hand).m_41774_(1);
                    }
                    level.m_5594_(null, pos, SoundEvents.f_12344_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    // An age 0 bush is destroyed with drops. Older bushes drop one sprout and then
                    // roll for survival.
                    if (age == 0) {
                        level.m_46961_(pos, true);
                    }
                    else{
                        float chance;
                        m_49840_(level,pos,new ItemStack(ModItems.MEDICAL_HERBS_SPROUT.get(), 1));
                        switch (age){
                            case 1:
                                chance = 0.10f;
                                break;
                            case 2:
                                chance = 0.20f;
                                break;
                            default:
                                chance = 0.40f;
                        }
                        // If the roll exceeds the age-based chance, the bush becomes
                        // Blocks.f_50036_. For example, at age 3 a draw of 0.5 is above 0.40, so
                        // the bush is replaced.
                        if(level.f_46441_.m_188501_() > chance)
                        {
                            level.m_7731_(pos, Blocks.f_50036_.m_49966_(),3);
                        }
                        else {
                            // A bush that survives rolls again against double the chance. At age
                            // 3, a draw of 0.8 or less leaves it at age 1, and anything higher
                            // resets it to age 0.
                            int lootAge = level.f_46441_.m_188501_() <= chance*2 ? 1 : 0;

                            level.m_7731_(pos, state.m_61124_(f_57244_, lootAge), 3);
                        }
                    }
                }
                else{
                    // The base yield is 1 plus a random offset. At age 3 it is replaced by 4, or
                    // by 3 when the draw is 0.25 or less. The bush then resets to age 1.
                    int amount = 1 + level.f_46441_.m_216339_(0, 2);
                    if(age == 3){
                        amount = level.f_46441_.m_188501_() > 0.25 ? 4 : 3 ;
                    }
                    m_49840_(level, pos, new ItemStack(ModItems.MEDICAL_LEAF.get(), amount));
                    level.m_7731_(pos, state.m_61124_(f_57244_, 1), 3);
                    level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
    }
}

/*
 * Applies the client-side effects of destroyed limbs and injured legs. Render hooks hide the model
 * parts of destroyed limbs for one render pass and restore them afterwards. Interaction, item-use
 * and hand-render hooks cancel actions for a hand whose arm is destroyed, mapping main and off
 * hand to the right and left arm from m_5737_. Jump and tick hooks damp motion, cancel jumps and
 * slow swimming for injured or destroyed legs. Destruction state is read from DestructedPartsData,
 * keyed by player UUID.
 */
package net.calbezo.wnhealth.system.bodypart.effect;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.client.caps.DestructedPartsData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegLeftData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegRightData;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

@Mod.EventBusSubscriber(modid = "wnhealth", value = Dist.CLIENT)
public class DamageEffectsClient {

    /**
     * Each destroyed part hides two model parts before rendering. The model comes from the
     * renderer rather than from this player, so onRenderPlayerPost must turn them back on;
     * otherwise the next player drawn with that model would still be missing them.
     */
    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        UUID playerUUID = event.getEntity().m_20148_();
        PlayerModel<?> playerModel = event.getRenderer().m_7200_();

        // Friendly reminder
        // f_104207_ = visible = show or hide

        if (DestructedPartsData.isDestructed(playerUUID, BodyPart.HEAD)) {
            playerModel.f_102808_.f_104207_ = false;
            playerModel.f_102809_.f_104207_ = false;
        }

        if (DestructedPartsData.isDestructed(playerUUID, BodyPart.TORSO)) {
            playerModel.f_102810_.f_104207_ = false;
            playerModel.f_103378_.f_104207_ = false;
        }

        if (DestructedPartsData.isDestructed(playerUUID, BodyPart.ARM_RIGHT)) {
            playerModel.f_102811_.f_104207_ = false;
            playerModel.f_103375_.f_104207_ = false;
        }

        if (DestructedPartsData.isDestructed(playerUUID, BodyPart.ARM_LEFT)) {
            playerModel.f_102812_.f_104207_ = false;
            playerModel.f_103374_.f_104207_ = false;
        }

        if (DestructedPartsData.isDestructed(playerUUID, BodyPart.LEG_RIGHT)) {
            playerModel.f_102813_.f_104207_ = false;
            playerModel.f_103377_.f_104207_ = false;
        }

        if (DestructedPartsData.isDestructed(playerUUID, BodyPart.LEG_LEFT)) {
            playerModel.f_102814_.f_104207_ = false;
            playerModel.f_103376_.f_104207_ = false;
        }
    }


    /**
     * Resets all twelve parts unconditionally, because the Pre hook keeps no record of which ones
     * it hid.
     */
    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        PlayerModel<?> playerModel = event.getRenderer().m_7200_();

        // Restore the visibility of the body parts after rendering
        playerModel.f_102808_.f_104207_ = true;
        playerModel.f_102809_.f_104207_ = true;
        playerModel.f_102810_.f_104207_ = true;
        playerModel.f_103378_.f_104207_ = true;
        playerModel.f_102811_.f_104207_ = true;
        playerModel.f_103375_.f_104207_ = true;
        playerModel.f_102812_.f_104207_ = true;
        playerModel.f_103374_.f_104207_ = true;
        playerModel.f_102813_.f_104207_ = true;
        playerModel.f_103377_.f_104207_ = true;
        playerModel.f_102814_.f_104207_ = true;
        playerModel.f_103376_.f_104207_ = true;
    }


    /**
     * The right arm is the main hand by default, and a player whose m_5737_ is HumanoidArm.LEFT
     * has the roles swapped. The cancel flag starts true and is cleared only when the event's hand
     * maps to an intact arm. For example, a left-handed player with ARM_LEFT destroyed is blocked
     * on MAIN_HAND but not on OFF_HAND.
     */
    @SubscribeEvent
    public static void destructedArmInteract(PlayerInteractEvent event) {
        Player player = event.getEntity();
        BodyPart mainHandPart = BodyPart.ARM_RIGHT;
        BodyPart offHandPart = BodyPart.ARM_LEFT;

        if (player.m_5737_() == HumanoidArm.LEFT) {
            mainHandPart = offHandPart;
            offHandPart = BodyPart.ARM_RIGHT;
        }

        boolean cancelEvent = true;

        if (event.getHand() == InteractionHand.MAIN_HAND && !DestructedPartsData.isDestructed(player.m_20148_(), mainHandPart))
            cancelEvent = false;

        if (event.getHand() == InteractionHand.OFF_HAND && !DestructedPartsData.isDestructed(player.m_20148_(), offHandPart))
            cancelEvent = false;

        // Forge throws when setCanceled is called on an event that is not cancelable, and some
        // PlayerInteractEvent subtypes are not, so isCancelable is checked first.
        if (event.isCancelable() && cancelEvent)
            event.setCanceled(true);
    }


    /**
     * Matches the used stack against the m_21205_ and m_21206_ stacks with equals. A stack that
     * matches neither keeps cancelEvent true and is cancelled.
     */
    @SubscribeEvent
    public static void destructedArmUse(LivingEntityUseItemEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        BodyPart mainHandPart = BodyPart.ARM_RIGHT;
        BodyPart offHandPart = BodyPart.ARM_LEFT;

        if (player.m_5737_() == HumanoidArm.LEFT) {
            mainHandPart = offHandPart;
            offHandPart = BodyPart.ARM_RIGHT;
        }

        boolean cancelEvent = true;

        if (event.getItem().equals(player.m_21205_()) && !DestructedPartsData.isDestructed(player.m_20148_(), mainHandPart))
            cancelEvent = false;

        if (event.getItem().equals(player.m_21206_()) && !DestructedPartsData.isDestructed(player.m_20148_(), offHandPart))
            cancelEvent = false;

        if (event.isCancelable() && cancelEvent)
            event.setCanceled(true);
    }


    /**
     * Reads the local player from Minecraft.m_91087_().f_91074_ rather than the event, so it
     * expects a local player to exist while hands render. The hand mapping is the same as in
     * destructedArmInteract.
     */
    @SubscribeEvent
    public static void destructedArmRender(RenderHandEvent event) {
        Player player = Minecraft.m_91087_().f_91074_;
        BodyPart mainHandPart = BodyPart.ARM_RIGHT;
        BodyPart offHandPart = BodyPart.ARM_LEFT;

        if (player.m_5737_() == HumanoidArm.LEFT) {
            mainHandPart = offHandPart;
            offHandPart = BodyPart.ARM_RIGHT;
        }

        boolean cancelEvent = true;

        if (event.getHand() == InteractionHand.MAIN_HAND && !DestructedPartsData.isDestructed(player.m_20148_(), mainHandPart))
            cancelEvent = false;

        if (event.getHand() == InteractionHand.OFF_HAND && !DestructedPartsData.isDestructed(player.m_20148_(), offHandPart))
            cancelEvent = false;

        if (event.isCancelable() && cancelEvent)
            event.setCanceled(true);
    }


    @SubscribeEvent
    public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Runs only where m_9236_().f_46443_ is true, and only for a player for whom m_21224_ is
        // false.
        if (player.m_9236_().f_46443_ && !player.m_21224_()) {
            MobEffectInstance effect = player.m_21124_(ModEffects.INJURED_LEG.get());

            boolean legDestructed = DestructedPartsData.isDestructed(player.m_20148_(), BodyPart.LEG_RIGHT) ||
                    DestructedPartsData.isDestructed(player.m_20148_(), BodyPart.LEG_LEFT);

            if (effect != null || legDestructed) {
                float percentage;
                // A destroyed leg gives full damping. Otherwise the value is (1 + m_19564_()) / 5:
                // 0 gives 0.2, 3 gives 0.8 and 4 gives 1.0.
                if (legDestructed) {
                    percentage = 1.0f;
                } else {
                    percentage = (1 + effect.m_19564_()) / 5.0f;
                }

                if (percentage > 0) {
                    Vec3 vector = player.m_20184_();
                    // Horizontal velocity is scaled by 1 - percentage, so 0.2 keeps 80%. Vertical
                    // velocity is left unchanged.
                    player.m_20334_(vector.f_82479_ * (1 - percentage), vector.f_82480_, vector.f_82481_ * (1 - percentage));
                }

                // Averages the remaining health fraction of both legs. For example, the left leg
                // at 3/6 and the right at 6/6 gives 0.25 + 0.5 = 0.75.
                double percentageLeft = LegLeftData.getInstance().getHealth() / LegLeftData.getInstance().getMaxHealth() / 2.0f
                        + LegRightData.getInstance().getHealth() / LegRightData.getInstance().getMaxHealth() / 2.0f;

                // The jump is cancelled when damping reaches 1.0, or when the fraction is at most
                // the configured percentage / 100 (a setting of 30 means 0.3).
                if (percentage >= 1.0f || percentageLeft <= ClientConfigValues.getLegsJumpAbilityPercentage() / 100.0d) {
                    Vec3 vector = player.m_20184_();
                    double yMod = 0;
                    // Vertical velocity is kept only when isTouchingBlockSides finds a block
                    // beside the player. Otherwise it is zeroed.
                    if (isTouchingBlockSides(player)) yMod = vector.f_82480_;

                    player.m_20334_(vector.f_82479_, yMod, vector.f_82481_);

                    if (event.isCancelable())
                        event.setCanceled(true);
                }
            }
        }
    }


    /**
     * Runs client-side in the START phase only. It needs the INJURED_LEG effect and m_20072_ to be
     * true.
     */
    @SubscribeEvent
    public static void drowning(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (!player.m_9236_().f_46443_) return;
        if (event.phase == TickEvent.Phase.END) return;

        MobEffectInstance effect = player.m_21124_(ModEffects.INJURED_LEG.get());
        if (effect == null) return;
        float percentage = (1 + effect.m_19564_()) / 5.0f;

        // percentage > 0.2f excludes the 0 case, since (1 + 0) / 5.0f is exactly 0.2f. It starts
        // at 1, giving 0.4.
        if (player.m_20072_() && percentage > 0.2f) {

            Vec3 vector = player.m_20184_();

            double yMod = vector.f_82480_;
            // Only upward motion is damped. When the block at feet height + 0.2 satisfies
            // m_60795_, the factor is floored at 0.5: percentage 0.8 gives 0.5 instead of 0.2.
            if (yMod > 0) {
                if (player.m_9236_().m_8055_(new BlockPos((int) Math.floor(player.m_20185_()), (int) Math.floor(player.m_20186_() + 0.2), (int) Math.floor(player.m_20189_()))).m_60795_())
                    yMod *= Math.max(0.5f, 1 - percentage);
                else yMod *= (1 - percentage);
            }

            // Applied every START tick, so the horizontal scaling compounds from tick to tick
            // rather than acting once.
            player.m_20334_(vector.f_82479_ * (1 - percentage), yMod, vector.f_82481_ * (1 - percentage));
        }
    }

    /**
     * Widens the player's box by 0.05 on x and z but not y, then visits every block position from
     * the floored minimum to the floored maximum, both inclusive. A block counts as touching when
     * its m_60808_ bounds, offset to its position, intersect the widened box.
     */
    private static boolean isTouchingBlockSides(LivingEntity player) {
        Level level = player.m_9236_();
        AABB boundingBox = player.m_20191_();
        double epsilon = 0.05D;

        AABB adjustedBoundingBox = boundingBox.m_82377_(epsilon, 0, epsilon);

        for (BlockPos pos : BlockPos.m_121976_(
                (int) Math.floor(adjustedBoundingBox.f_82288_),
                (int) Math.floor(adjustedBoundingBox.f_82289_),
                (int) Math.floor(adjustedBoundingBox.f_82290_),
                (int) Math.floor(adjustedBoundingBox.f_82291_),
                (int) Math.floor(adjustedBoundingBox.f_82292_),
                (int) Math.floor(adjustedBoundingBox.f_82293_))) {
            BlockState blockState = level.m_8055_(pos);

            // Skips blocks that satisfy m_60795_ or whose m_60812_ shape is empty before their
            // bounds are computed.
            if (blockState.m_60795_() || blockState.m_60812_(level, pos).m_83281_()) continue;

            AABB blockBoundingBox = blockState.m_60808_(level, pos).m_83215_().m_82338_(pos);

            if (adjustedBoundingBox.m_82381_(blockBoundingBox))
                return true;
        }
        return false;
    }
}

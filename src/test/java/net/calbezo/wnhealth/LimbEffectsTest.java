/*
 * Checks what damaged and destroyed limbs do to a player on both server and client. Hits are aimed
 * by placing and turning attackers from TestHost.attacker so the blow lands on a chosen limb, and
 * falls hurt the legs; ticks then let effects, poses and attributes follow. The tests cover the
 * effects given at each damage level, the injured-leg speed modifier, forced crawling, hidden
 * model parts and a blocked hand for destroyed limbs, and how limb health and absorption rescale
 * with max health. Static config changed by a test is restored in finally.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.calbezo.wnhealth.client.caps.BodyData;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.effect.effects.InjuredLeg;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class LimbEffectsTest {
    /** A player-attack hit from an attacker standing at dx, dz (half a block low, so the body is hit), facing the target. */
    private static void hit(ServerPlayer target, double dx, double dz, float yRot, float amount) {
        ServerPlayer attacker = TestHost.attacker(target, dx, -0.5, dz, yRot);
        target.hurt(target.m_9236_().damageSources().playerAttack(attacker), amount);
    }

    private static void hitRightArm(ServerPlayer target, float amount) {
        // The attacker stands at x -1 facing -90, which the asserts below read as a hit on the
        // right arm.
        hit(target, -1, 0, -90, amount);
    }

    private static void fall(ServerPlayer target, float amount) {
        // Fall damage is what the tests use to hurt the legs.
        target.hurt(target.m_9236_().damageSources().fall(), amount);
    }

    private static void assertMotion(double x, double y, double z, LocalPlayer player) {
        Vec3 motion = player.m_20184_();
        assertEquals(x, motion.f_82479_, 1e-6);
        assertEquals(y, motion.f_82480_, 1e-6);
        assertEquals(z, motion.f_82481_, 1e-6);
    }

    @Test
    void hurtLimbsGiveTheirEffects() {
        ServerPlayer player = TestHost.join();
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        MobEffect injuredLeg = ModEffects.INJURED_LEG.get();

        // First round: 1 to the right arm, 3 at the torso from an attacker at z 1.5 facing 180,
        // and a fall of 2. None of the four effects appear yet.
        hitRightArm(player, 1);
        hit(player, 0, 1.5, 180, 3);
        fall(player, 2);
        TestHost.ticks(1);
        for (MobEffect effect : List.of(MobEffects.f_19613_, MobEffects.f_19599_, ModEffects.PAIN.get(), injuredLeg))
            assertNull(player.m_21124_(effect), effect.getDescriptionId());

        hitRightArm(player, 1);
        hit(player, 0, 1.5, 180, 2);
        fall(player, 1);
        // The second round adds 1, 2 and 1. The right arm has now taken 2 and has 2 left, the
        // torso has taken 5 and has 5 left, and 3 points of falls leave the left leg at 4.5.
        assertEquals(2, BodyPart.ARM_RIGHT.getLimb(player).getHealth());
        assertEquals(5, BodyPart.TORSO.getLimb(player).getHealth());
        assertEquals(4.5f, BodyPart.LEG_LEFT.getLimb(player).getHealth());
        TestHost.ticks(1);
        for (MobEffect effect : List.of(MobEffects.f_19613_, MobEffects.f_19599_, ModEffects.PAIN.get(), injuredLeg))
            assertEquals(0, player.m_21124_(effect).m_19564_(), effect.getDescriptionId());
        // Base walking speed 0.1 times 0.85: amplifier 0 of the injured leg takes away 15%.
        assertEquals(0.1 * 0.85, player.m_21051_(Attributes.f_22279_).getValue(), 1e-9);

        // The client has the server's effect; a jump loses a fifth of its run.
        client.m_20334_(0.5, 0, -0.25);
        client.jumpFromGround();
        assertMotion(0.4, 0.42, -0.2, client);

        // In water, amplifier 0 leaves the speed alone and amplifier 1 (one leg at a quarter) takes two fifths of it, once a tick.
        Minecraft.m_91087_().f_91073_.m_7731_(client.blockPosition(), Blocks.WATER.m_49966_(), 3);
        client.m_20334_(0.5, 0, 0);
        Minecraft.m_91087_().tick();
        assertEquals(0.5, client.m_20184_().f_82479_, 1e-9);
        // A low attacker at z 2 facing 180 hits for 3. A leg at 4.5 is then left with 1.5, the
        // quarter named above.
        player.hurt(player.m_9236_().damageSources().playerAttack(TestHost.attacker(player, 0, -1.5, 2, 180)), 3);
        TestHost.ticks(1);
        // 0.5 × 0.6 = 0.3 after one tick: two fifths are taken, once.
        assertEquals(0.5 * 0.6, client.m_20184_().f_82479_, 1e-6);
    }

    @Test
    void injuredLegSpeedModifierIsLiftedWhileCrawlingAndWhenTheEffectEnds() {
        ServerPlayer player = TestHost.join();
        MobEffect injuredLeg = ModEffects.INJURED_LEG.get();
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        // A fall of 3 gives the injured-leg effect after one tick, as in the first test.
        fall(player, 3);
        TestHost.ticks(1);
        assertNotNull(speed.m_22111_(InjuredLeg.SPEED_MODIFIER_UUID));

        // The SWIMMING pose, used for crawling, lifts the modifier on the next tick, and STANDING
        // brings it back.
        player.m_20124_(Pose.SWIMMING);
        TestHost.ticks(1);
        assertNull(speed.m_22111_(InjuredLeg.SPEED_MODIFIER_UUID));
        player.m_20124_(Pose.STANDING);
        TestHost.ticks(1);
        assertNotNull(speed.m_22111_(InjuredLeg.SPEED_MODIFIER_UUID));

        // Removing the effect lifts the modifier at once, without a tick, and speed returns to
        // 0.1.
        player.removeEffect(injuredLeg);
        assertNull(speed.m_22111_(InjuredLeg.SPEED_MODIFIER_UUID));
        assertEquals(0.1, speed.getValue(), 1e-9);

        ServerPlayer healthy = TestHost.join();
        AttributeInstance healthySpeed = healthy.m_21051_(Attributes.f_22279_);
        // The effect is given for 3 ticks at amplifier 1 without any injury, so the modifier
        // follows the effect's amplifier rather than the limbs.
        healthy.m_7292_(new MobEffectInstance(injuredLeg, 3, 1));
        TestHost.ticks(1);
        // Amplifier 1 gives -0.3, twice the 15% of amplifier 0.
        assertEquals(-0.3, healthySpeed.m_22111_(InjuredLeg.SPEED_MODIFIER_UUID).m_22218_(), 1e-9);
        // After three more ticks the effect has run out and the modifier goes with it.
        TestHost.ticks(3);
        assertNull(healthy.m_21124_(injuredLeg));
        assertNull(healthySpeed.m_22111_(InjuredLeg.SPEED_MODIFIER_UUID));
    }

    @Test
    void legsAtOrUnderTheCrawlMarkCrawlOnBothSides() {
        double crawl = CommonConfigValues.legsForceCrawlPercentage;
        CommonConfigValues.legsForceCrawlPercentage = 25;
        try {
            ServerPlayer player = TestHost.join();
            LocalPlayer client = Minecraft.m_91087_().f_91074_;
            TestHost.ticks(1);
            assertEquals(Pose.STANDING, player.m_20089_());
            assertEquals(Pose.STANDING, client.m_20089_());
            // If this fall is split over the legs the way the fall of 3 above left 4.5, then 9
            // leaves each leg at 1.5 of 6. That is exactly 25%, so reaching the mark is already
            // enough to force crawling on both sides.
            fall(player, 9);
            TestHost.ticks(1);
            assertEquals(Pose.SWIMMING, player.m_20089_());
            assertEquals(Pose.SWIMMING, client.m_20089_());
        } finally {
            CommonConfigValues.legsForceCrawlPercentage = crawl;
        }
    }

    @Test
    void destroyedLimbsForceCrawlingHideTheirModelPartsAndBlockTheirHand() {
        Minecraft mc = TestHost.load();
        boolean enabled = CommonConfigValues.destructionEnabled;
        int chance = CommonConfigValues.destructionChance;
        CommonConfigValues.destructionEnabled = true;
        CommonConfigValues.destructionChance = 100;
        try {
            ServerPlayer player = TestHost.join();
            LocalPlayer client = mc.f_91074_;
            // A shield goes in the main hand to check that the destroyed arm drops it.
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHIELD));
            // 4 to the right arm and a fall of 12 destroy it and the left leg, since a chance of
            // 100 makes destruction certain.
            hitRightArm(player, 4);
            fall(player, 12);
            assertTrue(BodyPart.ARM_RIGHT.getLimb(player).isDestructed() && BodyPart.LEG_LEFT.getLimb(player).isDestructed());
            TestHost.ticks(1);
            assertEquals(Pose.SWIMMING, player.m_20089_());
            assertEquals(Pose.SWIMMING, client.m_20089_());
            assertTrue(player.m_21205_().m_41619_());
            // The shield lands in the world as an item entity rather than being lost.
            assertTrue(player.serverLevel().getEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().m_41720_() == Items.SHIELD));

            PlayerRenderer renderer = mc.getEntityRenderDispatcher().playerRenderer;
            mc.getEntityRenderDispatcher().render(client);
            Map<String, Boolean> drawn = renderer.lastDrawnVisibility;
            // Both legs are hidden with their outer layers even though only LEG_LEFT is destroyed,
            // as are the right arm and its sleeve.
            for (String part : List.of("rightArm", "rightSleeve", "rightLeg", "rightPants", "leftLeg", "leftPants"))
                assertFalse(drawn.get(part), part);
            for (String part : List.of("head", "hat", "body", "jacket", "leftArm", "leftSleeve"))
                assertTrue(drawn.get(part), part);
            // After the render the model's visibility holds no false, so the hiding lasts only for
            // the drawn frame.
            assertFalse(renderer.m_7200_().visibility().containsValue(false));

            client.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHIELD));
            client.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SHIELD));
            // With the right arm destroyed, the main hand gives PASS and using it is refused,
            // while the off hand still starts using its shield.
            assertEquals(InteractionResult.PASS, mc.gameMode.useItem(client, InteractionHand.MAIN_HAND));
            client.startUsingItem(InteractionHand.MAIN_HAND);
            assertFalse(client.isUsingItem());
            assertEquals(InteractionResult.CONSUME, mc.gameMode.useItem(client, InteractionHand.OFF_HAND));
            assertTrue(client.isUsingItem());
            mc.renderFrame(0, 0, 0);
            // Only the off hand is drawn in first person.
            assertEquals(List.of(InteractionHand.OFF_HAND), mc.lastHandsDrawn);

            // No jump on a destroyed leg; against a wall the upward push stays, to climb.
            client.m_20334_(0.3, 0, 0.3);
            // A jump on a destroyed leg leaves no motion at all, not even the horizontal run.
            client.jumpFromGround();
            assertMotion(0, 0, 0, client);
            // Places stone one block along x. At x 0.7 the player's side, with half width 0.3,
            // touches its face, so the 0.42 climbing push stays.
            mc.f_91073_.m_7731_(new BlockPos(1, 0, 0), Blocks.STONE.m_49966_(), 3);
            client.setPos(0.7, 0, 0.5);
            client.jumpFromGround();
            assertMotion(0, 0.42, 0, client);
        } finally {
            CommonConfigValues.destructionEnabled = enabled;
            CommonConfigValues.destructionChance = chance;
        }
    }

    @Test
    void maxHealthRescalesLimbsAndAbsorptionSpreadsOverThem() {
        ServerPlayer player = TestHost.join();
        // Max health 30 makes the head's max 12, both on the server and in the client's BodyData,
        // after one tick.
        player.m_21051_(Attributes.MAX_HEALTH).setBaseValue(30);
        TestHost.ticks(1);
        assertEquals(12, BodyPart.HEAD.getLimb(player).getMaxHealth());
        assertEquals(12, BodyData.getInstance(BodyPart.HEAD).getMaxHealth());

        // Absorption at amplifier 1 for 2 ticks gives each part 4 at once on both sides, before
        // any tick.
        player.m_7292_(new MobEffectInstance(MobEffects.ABSORPTION, 2, 1));
        for (BodyPart part : BodyPart.allParts()) {
            assertEquals(4, part.getLimb(player).getAbsorption(), part.name());
            assertEquals(4, BodyData.getInstance(part).getAbsorption(), part.name());
        }
        // After the 2 ticks the effect ends and every part's absorption drops to 0 on both sides.
        TestHost.ticks(2);
        assertNull(player.m_21124_(MobEffects.ABSORPTION));
        for (BodyPart part : BodyPart.allParts()) {
            assertEquals(0, part.getLimb(player).getAbsorption(), part.name());
            assertEquals(0, BodyData.getInstance(part).getAbsorption(), part.name());
        }
    }
}

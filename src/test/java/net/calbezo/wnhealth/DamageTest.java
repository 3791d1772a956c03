package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.calbezo.wnhealth.system.bodypart.BodyPart.*;
import static net.calbezo.wnhealth.system.damage.util.DamageForm.*;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.calbezo.wnhealth.block.ModBlocks;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.Damage;
import net.calbezo.wnhealth.system.damage.DamageTarget;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.damage.util.DamageContext;
import net.calbezo.wnhealth.system.damage.util.DamageDistribution;
import net.calbezo.wnhealth.system.damage.util.DamageForm;
import net.calbezo.wnhealth.system.damage.util.Lethality;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class DamageTest {
    private static float damage(ServerPlayer player, BodyPart part) {
        // A part's damage is its maximum health minus its current health.
        return part.getLimb(player).getMaxHealth() - part.getLimb(player).getHealth();
    }

    private static DamageSources sources(ServerPlayer player) {
        return player.m_9236_().damageSources();
    }

    private static void took(ServerPlayer player, BodyPart part, float expected) {
        assertEquals(expected, damage(player, part), 1e-4, part.name());
    }

    /** Hits a fresh player with 2 and returns the one part that took it. */
    private static BodyPart hitBy(Function<ServerPlayer, DamageSource> source) {
        ServerPlayer player = TestHost.join();
        player.hurt(source.apply(player), 2);
        BodyPart hit = null;
        for (BodyPart part : BodyPart.allParts()) {
            // Exactly one part may take the hit, and it must take all 2.
            if (damage(player, part) == 0) continue;
            assertEquals(null, hit, "one part only");
            assertEquals(2, damage(player, part), 1e-4);
            hit = part;
        }
        return hit;
    }

    /** An attacker 2 blocks away at x, z with its eyes at eyeY, facing the player. */
    private static Function<ServerPlayer, DamageSource> attack(double x, double eyeY, double z, float yRot) {
        // The standing eye height of 1.62 is taken off, so eyeY is where the attacker's eyes end
        // up.
        return p -> sources(p).playerAttack(TestHost.attacker(p, x, eyeY - 1.62, z, yRot));
    }

    /**
     * The attacker stands 2 ahead at the player's own eye height and turns back to face the
     * player.
     */
    private static final Function<ServerPlayer, DamageSource> HEAD_HIT = attack(0, 1.62, 2, 180);

    @Test
    void hurtSplitsTheHitOverTheLimbs() {
        // The player stands at the origin facing +z; its left is +x.
        assertEquals(HEAD, hitBy(HEAD_HIT));
        assertTrue(Minecraft.m_91087_().particleEngine.requested.stream().anyMatch(o -> o instanceof DustParticleOptions));
        // A hit at shin height may land in either leg.
        assertTrue(List.of(LEG_LEFT, LEG_RIGHT).contains(hitBy(attack(0, 0.1, 2, 180))));
        assertEquals(ARM_LEFT, hitBy(attack(2, 1.0, 0, 90)));
        assertEquals(ARM_RIGHT, hitBy(attack(-2, 1.0, 0, -90)));
        // A projectile with no owner goes along its motion: from the front, dipping, into the torso.
        assertEquals(TORSO, hitBy(p -> {
            ServerPlayer arrow = TestHost.attacker(p, 0, 0, 2, 180);
            // The motion points toward -z, which is into the player, and drops 0.8 for each block
            // forward.
            arrow.m_20334_(0, -0.8, -1);
            return sources(p).arrow(arrow, null);
        }));

        ServerPlayer player = TestHost.join();
        player.hurt(sources(player).generic(), 3);
        // A generic hit lands whole on a single part.
        assertEquals(1, BodyPart.allParts().stream().filter(p -> damage(player, p) == 3).count());
        assertEquals(3, BodyPart.allParts().stream().mapToDouble(p -> damage(player, p)).sum(), 1e-4);

        // A fall splits evenly over both legs, 2 each, bringing the total to 3 + 4 = 7.
        player.hurt(sources(player).fall(), 4);
        DamageType fall = DamageType.byName("fall");
        assertEquals(2, LEG_LEFT.getLimb(player).getDamage(fall), 1e-4);
        assertEquals(2, LEG_RIGHT.getLimb(player).getDamage(fall), 1e-4);
        assertEquals(7, BodyPart.allParts().stream().mapToDouble(p -> damage(player, p)).sum(), 1e-4);
        // The vanilla bar is pinned (half of it while active healing is on), not lowered by the hits.
        assertEquals(player.m_21233_() / 2, player.getHealth());

        // A limb at 0 health keeps all of a hit of a new damage type as the leftover.
        LEG_LEFT.getLimb(player).addDamage(8, fall);
        LEG_LEFT.getLimb(player).addDamage(3, DamageType.byName("magic"));
        assertEquals(3, LEG_LEFT.getLimb(player).getDamageRemainer(), 1e-4);
    }

    @Test
    void headDeathKillsUnlessATotemIsHeld() {
        ServerPlayer player = TestHost.join();
        // 20 on the head is more than it holds, so the head dies and the player with it.
        player.hurt(HEAD_HIT.apply(player), 20);
        assertTrue(HEAD.getLimb(player).isDead());
        assertTrue(player.m_21224_());

        ServerPlayer saved = TestHost.join();
        saved.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.f_42747_));
        saved.hurt(HEAD_HIT.apply(saved), 20);
        assertFalse(saved.m_21224_());
        assertTrue(saved.m_21206_().m_41619_());
        // The mod's own totem step gives the head a fifth of its health back at once.
        assertEquals(0.2f * 8, HEAD.getLimb(saved).getHealth(), 1e-4);
        TestHost.ticks(1);
        for (BodyPart part : BodyPart.allParts()) assertEquals(0, damage(saved, part), part.name());
        assertFalse(saved.m_21224_());
        // The totem's Absorption II gives every limb 4; a later hit keeps what gets past it (no second revive).
        for (BodyPart part : BodyPart.allParts()) assertEquals(4, part.getLimb(saved).getAbsorption(), part.name());
        saved.hurt(HEAD_HIT.apply(saved), 5);
        TestHost.ticks(1);
        // The head's 4 absorption takes 4 of the 5, and 1 gets through.
        took(saved, HEAD, 1);

        // /kill hits the head and the torso.
        ServerPlayer killed = TestHost.join();
        killed.m_6074_();
        assertTrue(killed.m_21224_() && HEAD.getLimb(killed).isDead() && TORSO.getLimb(killed).isDead());
    }

    @Test
    void armorEnchantmentsAndResistanceReduce() {
        ArmorItem diamond = (ArmorItem) Items.DIAMOND_CHESTPLATE;
        // Toughness wins here: 4 * (1 - 6.4 / 11); and never below zero.
        assertEquals(4 * (1 - 6.4f / 11), Damage.armorReduce(diamond, TORSO, 4), 1e-4);
        // With 4 defence and no toughness a hit of 4 is fully stopped, and the result is held at 0
        // rather than going negative.
        assertEquals(0, Damage.armorReduce(new ArmorItem(EquipmentSlot.FEET, 4, 0, new Item.Properties()), BOOT_LEFT, 4));

        ServerPlayer player = TestHost.join();
        ItemStack stack = new ItemStack(Items.IRON_HELMET);
        stack.enchant(Enchantments.ALL_DAMAGE_PROTECTION, 3);
        stack.enchant(Enchantments.PROJECTILE_PROTECTION, 3);
        DamageSource arrow = sources(player).arrow(null, null);
        // The strongest enchantment counts, over 12, and at most 0.8 of the hit is taken away.
        assertEquals(1 - 6 / 12f, Damage.enchantmentReduce(stack, arrow), 1e-4);
        // Against a generic hit only Protection III counts, so 3 / 12 leaves 0.75.
        assertEquals(1 - 3 / 12f, Damage.enchantmentReduce(stack, sources(player).generic()), 1e-4);
        stack.enchant(Enchantments.ALL_DAMAGE_PROTECTION, 20);
        // A level of 20 would take off more than the 0.8 cap, so 0.2 of the hit is left.
        assertEquals(0.2f, Damage.enchantmentReduce(stack, arrow), 1e-4);

        assertEquals(5, Damage.effectReduce(player, 5));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1));
        // Resistance at amplifier 1 takes 40% off: 5 becomes 3.
        assertEquals(3, Damage.effectReduce(player, 5), 1e-4);

        // On the head: armor (defence wins: 1 - 2 / 5.5), enchantment, resistance; the helmet wears.
        stack.enchant(Enchantments.ALL_DAMAGE_PROTECTION, 3);
        player.m_8061_(EquipmentSlot.HEAD, stack);
        player.hurt(HEAD_HIT.apply(player), 8);
        // 8 * (1 - 2 / 5.5) is about 5.09. The helmet wears by that amount rounded up, which is 6.
        float afterArmor = 8 * (1 - 2 / 5.5f);
        // 0.75 comes from Protection III and 0.6 from Resistance at amplifier 1.
        took(player, HEAD, afterArmor * 0.75f * 0.6f);
        assertEquals((int) Math.ceil(afterArmor), stack.getDamageValue());
        // At its last use the helmet breaks and is gone.
        stack.setDamageValue(stack.getMaxDamage() - 1);
        player.hurt(HEAD_HIT.apply(player), 1);
        assertTrue(stack.m_41619_());
        player.removeAllEffects();
        player.hurt(HEAD_HIT.apply(player), 4);
        // With the effects cleared, a head hit of 4 gives pain at amplifier 0.
        assertEquals(0, player.m_21124_(ModEffects.PAIN.get()).m_19564_());
    }

    @Test
    void shearsBreakAtTheirLastUse() {
        ServerPlayer player = TestHost.join();
        BlockPos pos = new BlockPos(30, 0, 30);
        // Flag 3 updates neighbours and sends the change to clients.
        player.serverLevel().m_7731_(pos, ModBlocks.MEDICAL_HERBS_BUSH.get().m_49966_(), 3);
        ItemStack shears = new ItemStack(Items.f_42574_);
        // This leaves the shears one use before they break.
        shears.setDamageValue(shears.getMaxDamage() - 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, shears);
        Minecraft mc = Minecraft.m_91087_();
        // The use goes through the client's game mode onto the top face of the bush.
        mc.gameMode.useItemOn(mc.f_91074_, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
        assertTrue(player.m_21205_().m_41619_());
    }

    private static void distribute(ServerPlayer player, float amount, DamageForm form, Map<BodyPart, Integer> parts, Lethality lethality) {
        DamageContext context = new DamageContext(player, amount, sources(player).generic(), DamageType.getDefault());
        DamageDistribution.distributeDamage(context, new DamageTarget(form, parts, null, lethality));
    }

    @Test
    void distributionForms() {
        // Peaceful with a minimum of 0 makes every hit lethal at any difficulty and any amount.
        Lethality always = new Lethality(Difficulty.PEACEFUL, 0);
        ServerPlayer player = TestHost.join();
        // DIVIDED splits 2 by weight 1 : 3, giving 0.5 and 1.5.
        distribute(player, 2, DIVIDED, Map.of(ARM_LEFT, 1, ARM_RIGHT, 3), always);
        took(player, ARM_LEFT, 0.5f);
        took(player, ARM_RIGHT, 1.5f);

        // MULTIPLE gives each part the amount times its weight, 1 * 1 and 1 * 2.
        distribute(player, 1, MULTIPLE, Map.of(HEAD, 1, LEG_LEFT, 2), always);
        took(player, HEAD, 1);
        took(player, LEG_LEFT, 2);

        // Random: each hit goes to one part, by its weight over the total (1 : 2 here).
        for (int i = 0; i < 3000; i++) distribute(player, 0.001f, RANDOM, Map.of(TORSO, 1, LEG_RIGHT, 2), always);
        assertEquals(1, damage(player, TORSO), 0.12);
        assertEquals(3, damage(player, TORSO) + damage(player, LEG_RIGHT), 1e-2);

        // Chained: the first stage with health left takes the hit, by its size against that stage.
        Map<BodyPart, Integer> chain = Map.of(ARM_LEFT, 1, ARM_RIGHT, 1, HEAD, 2);
        ServerPlayer medium = TestHost.join();
        // This hit leaves the left arm at 3 and the right at 4.
        distribute(medium, 1, DIVIDED, Map.of(ARM_LEFT, 1), always);
        // Arms at 3 and 4 health: 3 >= 7 / 2 / 1.5 splits by health squared, 9 : 16.
        distribute(medium, 3, CHAIN, chain, always);
        // 3 * 9 / 25 = 1.08 goes onto the left arm's 1 (2.08 in all), and 3 * 16 / 25 = 1.92 goes
        // to the right arm.
        took(medium, ARM_LEFT, 1 + 3 * 9 / 25f);
        took(medium, ARM_RIGHT, 3 * 16 / 25f);
        took(medium, HEAD, 0);

        ServerPlayer major = TestHost.join();
        // 6 >= 8 / 1.5 spreads over all stages, earlier ones weighted more: arms 2 * 4, head 1 * 8.
        distribute(major, 6, CHAIN, chain, always);
        for (BodyPart part : chain.keySet()) took(major, part, 2);

        ServerPlayer minor = TestHost.join();
        // A small hit stays in the first stage, and the two arms share the 1.
        distribute(minor, 1, CHAIN, chain, always);
        assertEquals(1, damage(minor, ARM_LEFT) + damage(minor, ARM_RIGHT), 1e-4);
        took(minor, HEAD, 0);
    }

    @Test
    void lethalityByDifficultyAndMinDamage() {
        ServerPlayer player = TestHost.join();
        // Difficulty belongs to the shared level, so the finally puts it back for other tests.
        Difficulty before = player.m_9236_().m_46791_();
        try {
            // Below the difficulty: the limb keeps 1 health.
            distribute(player, 20, MULTIPLE, Map.of(HEAD, 1), new Lethality(Difficulty.HARD, 0));
            assertEquals(1, HEAD.getLimb(player).getHealth(), 1e-4);
            assertFalse(player.m_21224_());
            // Below the min damage: the same.
            distribute(player, 10, MULTIPLE, Map.of(TORSO, 1), new Lethality(Difficulty.PEACEFUL, 11));
            assertEquals(1, TORSO.getLimb(player).getHealth(), 1e-4);
            assertFalse(player.m_21224_());

            player.serverLevel().setDifficulty(Difficulty.HARD);
            distribute(player, 20, MULTIPLE, Map.of(HEAD, 1), new Lethality(Difficulty.HARD, 0));
            assertTrue(HEAD.getLimb(player).isDead());
            assertTrue(player.m_21224_());
        } finally {
            player.serverLevel().setDifficulty(before);
        }
    }
}

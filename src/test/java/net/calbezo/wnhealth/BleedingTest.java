/*
 * Runs a loaded client and server through TestHost to check the blood system. It covers bleeding
 * from hits, blood-loss tiers and the death timer, how vanilla heals are shared out, drowning
 * recovery, and the blood-drop particle. Each test joins a fresh player, moves time with
 * TestHost.ticks, and reads both the server-side Vitals and the client copy in VitalsData, so
 * equal values in the two also show that they are synced.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.calbezo.wnhealth.capabilities.caps.Vitals;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.client.caps.VitalsData;
import net.calbezo.wnhealth.config.CommonConfig;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.particle.ModParticles;
import net.calbezo.wnhealth.particle.particles.BloodDrop;
import net.calbezo.wnhealth.sound.ModSounds;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class BleedingTest {
    /**
     * The client is loaded once for the class, so its sound and particle records carry across
     * tests, and heartbeats are read as a difference.
     */
    static final Minecraft mc = TestHost.load();

    /** A hit from a player standing in front, aimed at the chest (pitch 38) or the face (pitch 0). */
    static void hit(ServerPlayer target, float pitch, float amount) {
        // The attacker stands one block in front of the target at yaw 180, facing it, so the pitch
        // decides which part the hit lands on.
        ServerPlayer attacker = TestHost.attacker(target, 0, 0, 1, 180);
        attacker.setXRot(pitch);
        target.hurt(target.level().damageSources().playerAttack(attacker), amount);
    }

    static LimbObject limb(ServerPlayer player, BodyPart part) {
        return TestHost.body(player).getLimb(part);
    }

    static int heartbeats() {
        return (int) mc.getSoundManager().played.stream().filter(s -> s == ModSounds.HEARTBEAT_SLOW.get()).count();
    }

    @Test
    void aHeavyHitBleedsAndDrainsBlood() {
        ServerPlayer player = TestHost.join();
        Vitals vitals = TestHost.vitals(player);
        hit(player, 38, 8);
        LimbObject torso = limb(player, BodyPart.TORSO);
        assertEquals(8, torso.getDamage(DamageType.getDefault()));
        int bleeding = torso.getBleedingList().get(DamageType.getDefault());
        // Bleeding is kept per damage type and starts at SEC * 15 for each point of the hit.
        assertEquals(8 * WnHealth.SEC * 15, bleeding);

        TestHost.ticks(10);
        // 30 after 10 ticks is 3 a tick, taken from the torso's bleeding and added to blood loss;
        // at 30 there is no blood-loss effect yet.
        assertEquals(30, vitals.getBloodLoss());
        assertEquals(bleeding - 30, (int) torso.getBleedingList().get(DamageType.getDefault()));
        assertEquals(30, VitalsData.getBloodLoss());
        assertNull(player.m_21124_(ModEffects.BLOOD_LOSS.get()));
        assertTrue(mc.particleEngine.getParticles().stream().anyMatch(p -> p instanceof BloodDrop));

        TestHost.ticks(60);
        // 70 ticks at 3 a tick give 210, enough for the effect at amplifier 0.
        assertEquals(210, VitalsData.getBloodLoss());
        assertEquals(0, player.m_21124_(ModEffects.BLOOD_LOSS.get()).m_19564_());
    }

    @Test
    void bloodTiersRegainAndDeathByBloodLoss() {
        ServerPlayer player = TestHost.join();
        Vitals vitals = TestHost.vitals(player);
        // Without bleeding blood comes back by a quarter percent a second.
        vitals.setBloodLoss(600);
        TestHost.ticks(WnHealth.SEC);
        // With no bleeding, 600 falls to 598 over one second.
        assertEquals(598, vitals.getBloodLoss());
        assertEquals(1, player.m_21124_(ModEffects.BLOOD_LOSS.get()).m_19564_());
        vitals.setBloodLoss(850);
        TestHost.ticks(1);
        assertEquals(2, player.m_21124_(ModEffects.BLOOD_LOSS.get()).m_19564_());

        // Creative players neither lose blood nor run the death timer.
        vitals.setBloodLoss(1000);
        player.setGameMode(GameType.CREATIVE);
        TestHost.ticks(5);
        // At 1000 the death timer would run in survival, but in creative it stays at 0.
        assertEquals(0, vitals.getDeathTimer());
        player.setGameMode(GameType.SURVIVAL);

        // Ticks 26 to 224 of the player's life: stage 0, a heartbeat on every 20th.
        int beats = heartbeats();
        TestHost.ticks(10 * WnHealth.SEC - 1);
        // From 0, the timer counts one per survival tick.
        assertEquals(10 * WnHealth.SEC - 1, vitals.getDeathTimer());
        assertEquals(10, heartbeats() - beats);
        assertEquals(2, player.m_21124_(ModEffects.PAIN.get()).m_19564_());

        // Ticks 225 to 324: stage 1, a heartbeat on every 7th and stronger pain.
        beats = heartbeats();
        TestHost.ticks(5 * WnHealth.SEC);
        // The second stage gives 14 beats in 5 * SEC ticks, against 10 in the longer first stage.
        assertEquals(14, heartbeats() - beats);
        assertEquals(4, player.m_21124_(ModEffects.PAIN.get()).m_19564_());
        assertFalse(player.m_21224_());
        // The player is alive after 15 * SEC - 1 timer ticks and dies on the next tick; death sets
        // blood loss back to 0.
        TestHost.ticks(1);
        assertTrue(player.m_21224_());
        assertEquals("blood_loss", player.lastDamageSource.m_19385_());
        assertEquals(0, vitals.getBloodLoss());
    }

    @Test
    void vanillaHealsGoToLimbsThenBlood() {
        ServerPlayer player = TestHost.join();
        Vitals vitals = TestHost.vitals(player);
        hit(player, 0, 1);
        hit(player, 38, 2);
        vitals.setBloodLoss(100);
        // A heal of 4 first clears the 1 on the head and the 2 on the torso; the leftover 1 takes
        // 10 off blood loss, from 100 to 90, while the vanilla bar stays at half.
        player.heal(4);
        assertEquals(0, limb(player, BodyPart.HEAD).getTotalDamage());
        assertEquals(0, limb(player, BodyPart.TORSO).getTotalDamage());
        assertEquals(90, vitals.getBloodLoss());
        assertEquals(player.getMaxHealth() / 2, player.getHealth());
        // The 9 take the remaining 90 at the same 10 a point, and the bar fills.
        player.heal(9);
        assertEquals(0, vitals.getBloodLoss());
        assertEquals(player.getMaxHealth(), player.getHealth());

        // A partial heal after an overkill hit on the arm (it holds 4) leaves nothing over for blood.
        player.hurt(player.level().damageSources().playerAttack(TestHost.attacker(player, -1, -0.5, 0, -90)), 6);
        int bloodLoss = vitals.getBloodLoss();
        // After the overkill, this heal leaves the arm at 3 damage with no leftover, and blood
        // loss does not move.
        player.heal(1);
        assertEquals(3, limb(player, BodyPart.ARM_RIGHT).getTotalDamage());
        assertEquals(0, limb(player, BodyPart.ARM_RIGHT).getDamageRemainer());
        assertEquals(bloodLoss, vitals.getBloodLoss());

        // Passive healing ignores a vanilla heal of 1 and heals every damaged limb once a minute.
        CommonConfig.HealingType type = CommonConfigValues.healingType;
        // The field is static, so it is restored in the finally block for later tests.
        CommonConfigValues.healingType = CommonConfig.HealingType.PASSIVE;
        try {
            hit(player, 38, 2);
            player.heal(1);
            LimbObject torso = limb(player, BodyPart.TORSO);
            assertEquals(2, torso.getTotalDamage());
            List<Integer> healedAt = new ArrayList<>();
            // Over two minutes and one tick, this records the tickCount of each change to the
            // torso; two heals 60 * SEC apart take it from 2 to 0.
            for (int i = 0; i < 2 * 60 * WnHealth.SEC + 1; i++) {
                float before = torso.getTotalDamage();
                TestHost.ticks(1);
                if (torso.getTotalDamage() != before) healedAt.add(player.tickCount);
            }
            assertEquals(2, healedAt.size(), healedAt.toString());
            assertEquals(60 * WnHealth.SEC, healedAt.get(1) - healedAt.get(0));
            assertEquals(0, torso.getTotalDamage());
        } finally {
            CommonConfigValues.healingType = type;
        }
    }

    @Test
    void drowningRecoversOnlyAtFullAir() {
        ServerPlayer player = TestHost.join();
        Vitals vitals = TestHost.vitals(player);
        vitals.setDrowning(5);
        player.setAirSupply(player.m_6062_() - 1);
        // Air one short of full holds drowning at 5.
        TestHost.ticks(2 * WnHealth.SEC);
        assertEquals(5, vitals.getDrowning());
        player.setAirSupply(player.m_6062_());
        TestHost.ticks(3 * WnHealth.SEC);
        // With full air, 3 seconds take 5 to 2, which is one a second.
        assertEquals(2, vitals.getDrowning());
        assertEquals(2, VitalsData.getDrowning());
    }

    @Test
    void bloodDropsFallLandAndFade() {
        TestHost.join();
        Particle drop = mc.particleEngine.createParticle(ModParticles.BLOOD_DROP.get(), 0.5, 2, 0.5, 0, 0, 0);
        BloodDrop blood = assertInstanceOf(BloodDrop.class, drop);
        float size = blood.f_107663_;
        String falling = blood.getSprite().name().toString();
        int ticks = 0;
        // Ticks until f_107218_ is set, and fails if that takes 100 ticks or the drop reaches y 2.
        while (!drop.f_107218_) {
            mc.particleEngine.tick();
            assertTrue(++ticks < 100 && drop.f_107213_ < 2);
        }
        assertTrue(drop.f_107213_ > 0 && drop.f_107213_ < 0.001, "lands on the stone at y 0: " + drop.f_107213_);
        assertEquals("wnhealth:blood_drop_0", falling);
        assertEquals("wnhealth:blood_drop_1", blood.getSprite().name().toString());
        for (int i = 0; i < 20; i++) mc.particleEngine.tick();
        // Twenty ticks after landing, the size value is 2.5 times its start, within 0.03.
        assertEquals(size * 2.5f, blood.f_107663_, 0.03f);
        while (drop.f_107225_ - drop.f_107224_ >= 20) mc.particleEngine.tick();
        double y = drop.f_107213_;
        mc.particleEngine.tick();
        assertTrue(drop.f_107230_ < 1 && drop.f_107213_ == y);
        while (drop.isAlive()) mc.particleEngine.tick();
        assertFalse(mc.particleEngine.getParticles().contains(drop));
    }
}

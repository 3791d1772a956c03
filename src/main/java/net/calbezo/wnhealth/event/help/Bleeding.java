/*
 * Runs the per-tick blood model for survival and adventure players on the server while bleeding is
 * enabled. A first pass over the BODY capability drains each limb's bleeding counters and sums the
 * drain into totalBloodPoints. A second pass over VITALS reads that sum, so the two passes must
 * stay in this order. That pass adds the sum to blood loss, applies passive recovery once a second
 * and picks penalties from the blood that remains: a death countdown when under 1 is left,
 * otherwise a graded blood-loss effect. It then spawns blood drops at a rate set by this tick's
 * drain and syncs limb and blood-loss state to the client.
 */
package net.calbezo.wnhealth.event.help;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.Vitals;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.damage.ModDamageSources;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.VitalsS2C;
import net.calbezo.wnhealth.particle.ModParticles;
import net.calbezo.wnhealth.sound.ModSounds;
import net.calbezo.wnhealth.system.damage.DamageType;

@Mod.EventBusSubscriber(modid = "wnhealth")
public class Bleeding {
    @SubscribeEvent
    public static void onBleedingTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        // Only the START phase is handled, so the drain runs once per tick rather than twice.
        if(event.phase == TickEvent.Phase.END) return;
        if(player.level().isClientSide) return;
        if(player.isCreative() || player.isSpectator()) return;

        if(!CommonConfigValues.bleedingEnabled){
            return;
        }

        // AtomicReference stands in for plain locals because the capability lambdas cannot assign
        // captured variables.
        AtomicReference<Integer> totalBloodPoints = new AtomicReference<>(0);
        AtomicReference<Integer> totalBleeding = new AtomicReference<>(0);

        player.getCapability(CapabilityProvider.BODY).ifPresent(body -> {
            for (LimbObject limb : body.getLimbs()) {
                Map<DamageType, Integer> bleedingList = limb.getBleedingList();

                int bloodPoints = 0;

                // Heavier bleeding drains more blood per tick
                for (Map.Entry<DamageType, Integer> entry : bleedingList.entrySet()) {
                    int bleedingValue = entry.getValue();
                    totalBleeding.set(totalBleeding.get() + bleedingValue);

                    // Each bleeding entry drains 3, 2 or 1 by thresholds scaled by the limb's
                    // multiplier and the global bleeding speed, and the same amount is taken from
                    // its counter. For example, if SEC * multiplier / BLEEDING_SPEED came to 10, a
                    // value of 61 drains 3, 45 drains 2 and 5 drains 1.
                    if (bleedingValue > WnHealth.SEC * limb.bloodLossMultiplier.get() * 6 / Vitals.BLEEDING_SPEED.get()) {
                        bloodPoints += 3;
                        limb.bleedingChangeValue(entry.getKey(), -3);
                    } else if (bleedingValue > WnHealth.SEC * limb.bloodLossMultiplier.get() * 3 / Vitals.BLEEDING_SPEED.get()) {
                        bloodPoints += 2;
                        limb.bleedingChangeValue(entry.getKey(), -2);
                    } else if (bleedingValue > 0) {
                        bloodPoints++;
                        limb.bleedingChangeValue(entry.getKey(), -1);
                    }
                }

                totalBloodPoints.set(totalBloodPoints.get() + bloodPoints);

                // The sync goes out for every limb on every tick, even when nothing on that limb
                // changed.
                ModPackages.sendToPlayer(new PartInfoSyncS2C(limb.getDamageList(), limb.getBleedingList(), limb.getAbsorption(), limb.bodyPart), (ServerPlayer) player);
            }
        });
        player.getCapability(CapabilityProvider.VITALS).ifPresent(vitals -> {

            // This tick's drain is added before recovery, so recovery is weighed against the
            // updated loss.
            vitals.addBloodLoss(totalBloodPoints.get());

            // Recovery runs once a second and only while some blood remains. It lowers loss by a
            // config percentage of total blood, using the bleeding rate if anything drained this
            // tick. For example, 5000 blood at a rate of 2 removes 100 loss.
            if (player.tickCount % WnHealth.SEC == 0 && vitals.getBloodLoss() < vitals.getBlood()) {
                if (totalBloodPoints.get() == 0) {
                    vitals.addBloodLoss((int) (-vitals.getBlood()/100 * CommonConfigValues.passiveBloodHealing));
                } else {
                    vitals.addBloodLoss((int) (-vitals.getBlood()/100 * CommonConfigValues.passiveBloodHealingBleeding));
                }
            }

            int bloodPercent = (int) ((vitals.getBlood() - vitals.getBloodLoss()) / vitals.getBlood() * 100);
            // Under 1 blood left, the death timer climbs each tick and warningStage picks the
            // response. Stage 0 plays a heartbeat once a second. Stage 1 plays it every 7 ticks
            // and raises pain to amplifier 4. Stage 2 deals a lethal hit.
            if (vitals.getBlood() - vitals.getBloodLoss() < 1) {
                vitals.addDeathTimer(1);
                int amplifier = 2;
                switch (vitals.warningStage()) {
                    case 0 -> {
                        if (player.tickCount % WnHealth.SEC == 0) {
                            player.playNotifySound(ModSounds.HEARTBEAT_SLOW.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                        }
                    }
                    case 1 -> {
                        if (player.tickCount % 7 == 0) {
                            player.playNotifySound(ModSounds.HEARTBEAT_SLOW.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
                        }
                        amplifier = 4;
                    }
                    case 2 -> {
                        player.hurt(ModDamageSources.bloodLoss(event.player.level()), 1000000);
                        // Loss and timer are cleared right after the lethal hit, so the next tick
                        // starts from full blood and no countdown.
                        vitals.setBloodLoss(0);
                        vitals.setDeathTimer(0);
                    }
                    default -> {
                    }
                }
                // Pain is re-applied every tick in this branch, at amplifier 2 unless stage 1
                // raised it to 4.
                player.addEffect(new MobEffectInstance(ModEffects.PAIN.get(), WnHealth.NEG_EFFECT_TIME, amplifier, false, false, true));
            } else {
                // Any tick with at least 1 blood left resets the countdown, so the death stages
                // need an unbroken run below 1.
                vitals.setDeathTimer(0);
                int amplifier = -1;
                // For example, 40 percent remaining gives amplifier 1, 15 percent gives 2, and 80
                // percent or more leaves amplifier -1, so no effect is added.
                if (bloodPercent < 20) amplifier = 2;
                else if (bloodPercent < 50) amplifier = 1;
                else if (bloodPercent < 80) amplifier = 0;

                if (amplifier >= 0)
                    player.addEffect(new MobEffectInstance(ModEffects.BLOOD_LOSS.get(), WnHealth.NEG_EFFECT_TIME, amplifier, false, false, true));
            }
            if (player.level() instanceof ServerLevel server) {
                if (totalBloodPoints.get() > 0) {
                    // More blood lost means drops spawn more often
                    int frequency;
                    // The frequency is a tick modulus: 8 points spawns a drop every 2nd tick and 1
                    // point every 10th.
                    if (totalBloodPoints.get() >= 12) {
                        frequency = 1;
                    } else if (totalBloodPoints.get() >= 8) {
                        frequency = 2;
                    } else if (totalBloodPoints.get() >= 4) {
                        frequency = 3;
                    } else if (totalBloodPoints.get() >= 3) {
                        frequency = 4;
                    } else if (totalBloodPoints.get() >= 2) {
                        frequency = 5;
                    } else {
                        frequency = 10;
                    }
                    if (player.tickCount % frequency == 0) {
                        server.sendParticles(
                                ModParticles.BLOOD_DROP.get(),
                                player.getX(),
                                player.getY() + 1,
                                player.getZ(),
                                1,
                                0.15,
                                0.0,
                                0.15,
                                0.02
                        );
                    }
                }
            }
            // Blood loss is sent every tick, including ticks where only recovery or nothing
            // changed it.
            ModPackages.sendToPlayer(new VitalsS2C(vitals.getBloodLoss(), VitalsS2C.PacketType.BLOOD_LOSS), (ServerPlayer) player);
        });
    }
}

/*
 * Routes player healing into the per-limb damage model. hungerHealing zeroes each heal event and
 * spends the amount, scaled by a config modifier, on damaged limbs. Whatever the limbs leave over
 * feeds blood regeneration. passiveHealing calls the same healing method every WnHealth.SEC * 60
 * ticks of f_19797_. airRegen lowers drowning by 1 once per WnHealth.SEC ticks and syncs the new
 * value to the client. healing sends a PartInfoSyncS2C packet for each limb and damage type it
 * touches.
 */
package net.calbezo.wnhealth.system.healing;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.Vitals;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.VitalsS2C;
import net.calbezo.wnhealth.system.bodypart.BodyUtils;
import net.calbezo.wnhealth.system.damage.DamageType;

@Mod.EventBusSubscriber(modid = "wnhealth")
public class Healing {

    @SubscribeEvent
    public static void hungerHealing(LivingHealEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        if (player.m_21224_()) return;

        if (player.m_9236_().f_46443_) return;

        float amount = event.getAmount();

        // Zeroed so the vanilla heal applies nothing and the amount is only spent through the limb
        // system below.
        event.setAmount(0);

        // Heals of 1 or less are dropped unless active healing is configured or the player has the
        // f_19616_ effect; heals above 1 always continue.
        if (!CommonConfigValues.healingType.shouldActiveHeal && amount <= 1 && !player.m_21023_(MobEffects.f_19616_)) return;

        // Scaled up for limb healing, then the leftover is scaled back down: heal 1 with modifier
        // 2 and no damaged limb sends 2 in, gets 2 back and leaves 1.
        amount = (float) (healing(true, (float) (amount * CommonConfigValues.hungerHealingModifier), player) / CommonConfigValues.hungerHealingModifier);

        // Only what the limb pass leaves over regenerates blood, further scaled by Vitals.BLOOD
        // and the blood modifier.
        bloodRegeneration((float) ((amount * Vitals.BLOOD.get() / 100) * CommonConfigValues.bloodHungerHealingModifier), player);
        BodyUtils.isPlayerDead(player);
    }

    @SubscribeEvent
    public static void passiveHealing(TickEvent.PlayerTickEvent event){
        if (event.side.isClient()) return;
        // Only the START phase runs, so each tick is counted once.
        if (event.phase == TickEvent.Phase.END) return;

        Player player = event.player;

        if (player.m_21224_()) return;

        if (!CommonConfigValues.healingType.shouldPassiveHeal) return;

        // With shouldPass false the remainder never shrinks, so every damaged limb and type is
        // healed by the full passiveHealingAmount rather than sharing it.
        if (player.f_19797_ % (WnHealth.SEC * 60) == 0) healing(false, (float) CommonConfigValues.passiveHealingAmount, player);
    }

    @SubscribeEvent
    public static void airRegen(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        if (player.m_21224_() || player.m_9236_().f_46443_) return;

        // Runs only in the END phase, unlike passiveHealing.
        if(event.phase == TickEvent.Phase.START) return;

        // Drowning only recovers while m_20146_ equals m_6062_.
        if (player.m_20146_() != player.m_6062_()) return;

        if(player.f_19797_ % WnHealth.SEC != 0) return;

        player.getCapability(CapabilityProvider.VITALS).ifPresent(cap -> {
            cap.addDrowning(-1);
            // The client's copy of drowning is refreshed after each decrease.
            ModPackages.sendToPlayer(new VitalsS2C(cap.getDrowning(), VitalsS2C.PacketType.DROWNING), (ServerPlayer) player);
        });

    }

    /**
     * Walks limbs in getLimbs order and types in DamageType.list order, healing only types with
     * damage above 0, and returns the amount left, which is the full healAmount when nothing was
     * damaged.
     */
    public static float healing(boolean shouldPass, float healAmount, Player player) {
        // The lambda below can only capture effectively final locals, so the mutable remainder is
        // held in an AtomicReference.
        AtomicReference<Float> remainingHealAmount = new AtomicReference<>(healAmount);

        player.getCapability(CapabilityProvider.BODY).ifPresent(cap -> {

            for (LimbObject limb : cap.getLimbs()) {
                for (DamageType damageType : DamageType.list) {
                    if (limb.getDamage(damageType) > 0) {
                        limb.addDamage(-remainingHealAmount.get(), damageType);

                        // Carry the unused part of the heal over to the next damage
                        if (shouldPass) remainingHealAmount.set(-limb.getDamageRemainer());

                        ModPackages.sendToPlayer(new PartInfoSyncS2C(limb.getDamageList(), limb.getBleedingList(), limb.getAbsorption(), limb.bodyPart), (ServerPlayer) player);
                    }
                    // This return leaves the whole ifPresent lambda, ending both loops; with
                    // shouldPass false it only fires when the starting amount is 0 or less.
                    if (remainingHealAmount.get() <= 0) return;
                }
            }
        });

        return remainingHealAmount.get();
    }

    public static void bloodRegeneration(float healAmount, Player player) {
        player.getCapability(CapabilityProvider.VITALS).ifPresent(cap -> {
            // The int cast truncates toward zero, so 2.7 removes 2 blood loss and anything below 1
            // changes nothing.
            cap.addBloodLoss((int) -healAmount);
        });
    }

}

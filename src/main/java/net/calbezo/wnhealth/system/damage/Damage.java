/*
 * Turns damage taken by players into damage on single body parts in place of vanilla health loss.
 * onLivingHurt maps the damage message ID to a DamageType and maybe a configured DamageTarget.
 * With a target, DamageDistribution spreads the hit; otherwise a traced hit point picks one part,
 * or random parts are hit when nothing can be traced. Those routes call damagePart, which scales
 * the amount by armor, enchantments and an effect, stores it on the limb, syncs it and may add
 * pain.
 */
package net.calbezo.wnhealth.system.damage;

import java.util.Map;
import java.util.Objects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.event.ModEvents;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.VitalsS2C;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.bodypart.BodyUtils;
import net.calbezo.wnhealth.system.damage.util.CalculatePart;
import net.calbezo.wnhealth.system.damage.util.DamageContext;
import net.calbezo.wnhealth.system.damage.util.DamageDistribution;
import net.calbezo.wnhealth.system.damage.util.DamageForm;
import net.calbezo.wnhealth.system.damage.util.Lethality;

@Mod.EventBusSubscriber(modid = "wnhealth")
public class Damage {

    //revives queued players that are not dying and clears the queue entry
    @SubscribeEvent
    public static void onRevivedPlayers(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        if (event.player.m_9236_().m_5776_()) {
            return;
        }

        Player player = event.player;

        // A player in the queue is revived only if still alive at tick start, and every entry of
        // the player is removed either way so it is never handled twice.
        if (BodyUtils.playersToDie.contains(player)) {
            if (!player.m_21224_()) {
                BodyUtils.revivePlayer(player, 1.0, 0.5, true);
            }

            BodyUtils.playersToDie.removeIf(player::equals);
        }
    }

    //calculates damage amount for different body parts
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player targetPlayer)) {
            return;
        }

        targetPlayer.m_21317_(-1);

        DamageSource damageSource = event.getSource();
        String damageMsg = damageSource.m_19385_();
        float damageAmount = event.getAmount();

        // DamageType falls back to the default type when nothing matches, but DamageTarget gives
        // null when no configured target lists the exact ID.
        DamageType damageType = DamageType.byDamageID(damageMsg);
        DamageTarget damageTarget = DamageTarget.byDamageID(damageMsg);
        DamageContext context = new DamageContext(targetPlayer, damageAmount, damageSource, damageType);

        if (damageTarget != null) {
            DamageDistribution.distributeDamage(context, damageTarget);
        } else {
            Entity attacker = damageSource.m_7639_();
            Entity direct = damageSource.m_7640_();
            //if there is hit position player get damage
            Vec3 hitVec = CalculatePart.getHitPosition(attacker, targetPlayer, direct, damageSource);
            if (hitVec == null) {
                //no source entity, damage is spread over random parts
                Lethality lethality = new Lethality(Difficulty.PEACEFUL, 0);
                DamageDistribution.distributeDamage(context, DamageForm.RANDOM, BodyPart.allParts(), lethality);
            } else {
                BodyPart hitPartEnum = CalculatePart.calculateBodyPart(targetPlayer, attacker, hitVec, damageMsg);
                // isLethal is true, so the single part takes the whole amount with no cap at 1
                // health.
                damagePart(context, hitPartEnum, true);
            }
        }

        // Each hurt event with the ID "drown" adds 1 to the VITALS drowning count and sends the
        // new total to this player.
        if (damageMsg.equals("drown")) targetPlayer.getCapability(CapabilityProvider.VITALS).ifPresent(cap -> {
            cap.addDrowning(1);
            ModPackages.sendToPlayer(new VitalsS2C(cap.getDrowning(), VitalsS2C.PacketType.DROWNING), (ServerPlayer) targetPlayer);
        });

        // Vanilla health loss is cancelled with 0; the amount becomes 1 only when isPlayerDead
        // with true reports death after the limb damage above.
        event.setAmount(0F);

        if (BodyUtils.isPlayerDead(targetPlayer, damageSource, true)) {
            event.setAmount(1F);
        }
    }

    /**
     * When isLethal is false the amount is capped so the limb keeps 1 health: health 3 and damage
     * 5 give 2, and health 1 or less returns before anything is stored or synced. Only positive
     * amounts are reduced, by armor, then enchantments, then the effect, each skipped for sources
     * carrying the tag tested before it.
     */
    public static void damagePart(DamageContext context, BodyPart part, boolean isLethal) {
        Player player = context.player();
        DamageSource damageSource = context.damageSource();

        ItemStack item = player.m_150109_().m_36052_(part.armorID);

        player.getCapability(CapabilityProvider.BODY).ifPresent(cap -> {
            LimbObject limb;
            limb = cap.getLimb(part);

            float damageAmount = context.damageAmount();

            if (damageAmount > 0) {
                if (!isLethal) {
                    damageAmount = Math.min(damageAmount, limb.getHealth() - 1);
                    if (damageAmount <= 0) {
                        return;
                    }
                }

                Item itemType = item.m_41720_();
                if (itemType instanceof ArmorItem armor) {
                    if (!damageSource.m_269533_(DamageTypeTags.f_268490_)) {
                        damageAmount = armorReduce(armor, part, damageAmount);
                        // The reduced amount rounded up, so 6.36 becomes 7, goes to the armor
                        // stack's call; when that returns true one item is taken from the stack.
                        if (item.m_220157_((int) Math.ceil(damageAmount), player.m_217043_(), (ServerPlayer) player)) item.m_41774_(1);
                    }
                    if (!damageSource.m_269533_(DamageTypeTags.f_268413_)) {
                        damageAmount = enchantmentReduce(item, damageSource) * damageAmount;
                    }

                }
                if (!damageSource.m_269533_(DamageTypeTags.f_268437_)) {
                    damageAmount = effectReduce(player, damageAmount);
                }
            }
            limb.addDamage(damageAmount, context.damageType());

            //SYNCHRONISATION
            ModPackages.sendToPlayer(new PartInfoSyncS2C(limb.getDamageList(), limb.getBleedingList(), limb.getAbsorption(), part), (ServerPlayer) player);

            // Pain starts at 4 damage after reductions, with amplifier damage / 4 minus 1, so 4
            // gives 0 and 9 gives 1.
            if (damageAmount >= 4.0) {
                int amplifier = (int) (damageAmount / 4) - 1;
                int time = 30 * WnHealth.SEC + 10;

                MobEffectInstance effect = player.m_21124_(ModEffects.PAIN.get());
                if (effect != null) {
                    // With pain already active, a weaker new hit uses NEG_EFFECT_TIME, and the
                    // level becomes the higher of current + 1 and the new one, capped at 4:
                    // current 2 and new 1 give 3.
                    if (amplifier < effect.m_19564_()) {
                        time = WnHealth.NEG_EFFECT_TIME;
                    }
                    amplifier = Math.min(Math.max(effect.m_19564_() + 1, amplifier), 4);
                }

                if (CommonConfigValues.painEnabled) {
                    player.m_7292_(new MobEffectInstance(ModEffects.PAIN.get(), time, amplifier, false, false, true));
                }
            }

            // Every ServerPlayer in this list is told whether the limb is destructed, not just the
            // damaged player.
            for (ServerPlayer recipient : player.m_20194_().m_6846_().m_11314_()) {
                ModEvents.sendDestruction(recipient, player, part, limb.isDestructed());
            }
        });

        BodyUtils.isPlayerDead(player, damageSource);
    }


    /**
     * defReduction is defence over a quarter of maxArmor, toughReduction is defence minus 4 *
     * damage / (toughness + 8), and the larger is divided by 5.5 * maxArmor / 4. With defence 8,
     * toughness 2, damage 10 and maxArmor 8 both are 4 and the divisor is 11, giving 10 * 7/11 ≈
     * 6.36; the result never drops below 0.
     */
    public static float armorReduce(ArmorItem armor, BodyPart part, float damage) {
        float defence = armor.m_40404_();
        float toughness = armor.m_40405_();

        float maxDef = part.maxArmor;
        float defReduction = defence / (maxDef / 4);

        float toughReduction = defence - (4 * damage / (toughness + 8));

        damage = damage * (1 - (Math.max(defReduction, toughReduction) / ((5.5f * maxDef) / 4)));
        return Math.max(damage, 0F);
    }

    /**
     * Only the strongest protection among the enchantments counts, not a sum; divided by 12 and
     * capped at 0.8, a value of 6 yields a multiplier of 0.5, and a null source yields 1.
     */
    public static float enchantmentReduce(ItemStack item, DamageSource damageSource) {
        float protection = 0.0f;

        if (damageSource != null) {
            for (Map.Entry<Enchantment, Integer> entry : item.getAllEnchantments().entrySet()) {
                protection = Math.max(entry.getKey().m_7205_(entry.getValue(), damageSource), protection);
            }
        }

        protection = protection / 12.0f;
        protection = Math.min(protection, 0.8f);
        return 1.0f - protection;
    }

    /**
     * Each amplifier level removes a fifth: amplifier 1 gives (1 + 1) / 5 = 0.4, leaving 60% of
     * the damage, and amplifier 4 or more leaves none.
     */
    public static float effectReduce(Player player, float damage) {
        if (player.m_21023_(MobEffects.f_19606_)) {
            float reduction = (float) (Objects.requireNonNull(player.m_21124_(MobEffects.f_19606_)).m_19564_() + 1) / 5;
            return ((1.0f - Math.min(reduction, 1.0f)) * damage);
        }

        return damage;
    }
}

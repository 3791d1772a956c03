/*
 * Combines per-limb state into whole-body figures and decides whether a player has died.
 * isPlayerDead checks head and torso first. Otherwise it uses the damage totals and blood loss to
 * set the vanilla health value through m_21153_, so that value follows the limb state.
 * revivePlayer heals limbs, clears bleeding, caps blood loss and sends each change to the client.
 * Players judged dead are appended to the shared playersToDie list.
 */
package net.calbezo.wnhealth.system.bodypart;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.Body;
import net.calbezo.wnhealth.capabilities.caps.Vitals;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.capabilities.caps.limbs.misc.Head;
import net.calbezo.wnhealth.capabilities.caps.limbs.misc.Torso;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.VitalsS2C;
import net.calbezo.wnhealth.system.damage.DamageType;

public class BodyUtils {

    /**
     * Static list shared by every caller. isPlayerDead adds to it, and nothing in this class
     * removes entries.
     */
    public static final List<Player> playersToDie = new ArrayList<>();

    /**
     * Sums missing health over the six parts from allParts. For example, a head at 4 of 6 with
     * every other part full gives 2. getLimb returns null without the BODY capability, so the
     * player must have it.
     */
    public static float getTotalDamage(Player player) {
        float total = 0;
        for (BodyPart bodyPart : BodyPart.allParts()) {
            total += bodyPart.getLimb(player).getMaxHealth() - bodyPart.getLimb(player).getHealth();
        }
        return total;
    }

    /**
     * Sum of limb max health over the same six parts, boots excluded.
     */
    public static float getTotalMaxHealth(Player player) {
        float health = 0;
        for (BodyPart bodyPart : BodyPart.allParts()) {
            health += bodyPart.getLimb(player).getMaxHealth();
        }
        return health;
    }

    /**
     * Sum of current limb health over the same six parts. With full limbs this equals
     * getTotalMaxHealth.
     */
    public static float getTotalHealth(Player player) {
        float health = 0;
        for (BodyPart bodyPart : BodyPart.allParts()) {
            health += bodyPart.getLimb(player).getHealth();
        }
        return health;
    }


    /**
     * Reads the multiplier from the head limb only, falling back to 1 when the BODY capability is
     * missing.
     */
    public static float getHealthModifier(Player player) {
        return player.getCapability(CapabilityProvider.BODY)
                .map((Body body) -> body.getLimb(BodyPart.HEAD).getMaxHealthMultiplier())
                .orElse(1f);
    }


    /**
     * Falls back to 0 when the VITALS capability is missing, which isPlayerDead treats as no blood
     * loss.
     */
    public static int getBloodLoss(Player player) {
        return player.getCapability(CapabilityProvider.VITALS)
                .map(Vitals::getBloodLoss)
                .orElse(0);
    }


    /**
     * Returns nothing despite its name. A source tagged DamageTypeTags.f_268738_ skips the check,
     * and a null source counts as untagged. If either hand holds Items.f_42747_, the player is
     * revived with 0.2 of max health on head and torso and blood loss capped at 0.6 of blood.
     */
    public static void isUsingTotem(Player player, DamageSource damageSource) {

        if (damageSource != null) {
            if (damageSource.m_269533_(DamageTypeTags.f_268738_)){
                return;
            }
        }
        if (player.m_21205_().m_41720_() == Items.f_42747_ || player.m_21206_().m_41720_() == Items.f_42747_)
            BodyUtils.revivePlayer(player, 0.2f, 0.6f, false);
    }


    /**
     * healthAmount is a fraction of each limb's max health and is applied once per damage type.
     * For example, with healthAmount 0.2 and a max of 10, addDamage(-2, type) runs for every entry
     * of DamageType.list.
     */
    public static void revivePlayer(Player player, double healthAmount, double bloodLossAmount, boolean healAll) {

        player.getCapability(CapabilityProvider.BODY).ifPresent(body -> {
            for (LimbObject limb : body.getLimbs()) {
                for (DamageType damageType : DamageType.list) {
                    // Only head and torso are healed unless healAll is set. Bleeding is cleared on
                    // every limb either way.
                    if (limb instanceof Head || limb instanceof Torso || healAll)
                        limb.addDamage((float) (-healthAmount * limb.getMaxHealth()), damageType);
                    limb.setBleeding(damageType, 0);
                    // Sent inside the damage-type loop, so each limb is synced once per type. The
                    // cast means this method must run on the server.
                    ModPackages.sendToPlayer(new PartInfoSyncS2C(limb.getDamageList(), limb.getBleedingList(),
                            limb.getAbsorption(), limb.bodyPart), (ServerPlayer) player);
                }
            }
        });

        player.getCapability(CapabilityProvider.VITALS).ifPresent(vitals -> {
            // Caps blood loss at blood × bloodLossAmount, truncated to an int. For example, with
            // blood 100 and amount 0.6, a loss of 80 becomes 60 while a loss of 40 is kept. The
            // sync is sent in both cases.
            if (vitals.getBloodLoss() > vitals.getBlood() * bloodLossAmount)
                vitals.setBloodLoss((int) (vitals.getBlood() * bloodLossAmount));
            ModPackages.sendToPlayer(new VitalsS2C(vitals.getBloodLoss(), VitalsS2C.PacketType.BLOOD_LOSS), (ServerPlayer) player);
        });
    }


    /**
     * The overloads below fill in a null source and/or totemPossible = false.
     */
    public static boolean isPlayerDead(Player player) {
        return isPlayerDead(player, null, false);
    }

    public static boolean isPlayerDead(Player player, DamageSource damageSource) {
        return isPlayerDead(player, damageSource, false);
    }

    public static boolean isPlayerDead(Player player, boolean totemPossible) {
        return isPlayerDead(player, null, totemPossible);
    }

    public static boolean isPlayerDead(Player player, DamageSource damageSource, boolean totemPossible) {

        // A dead head or torso is fatal whatever state the other limbs are in.
        boolean dead = BodyPart.HEAD.getLimb(player).isDead() || BodyPart.TORSO.getLimb(player).isDead();

        if (dead) {
            // isUsingTotem may heal limbs, but this branch still sets health, adds the player to
            // playersToDie and returns true.
            if (totemPossible)
                isUsingTotem(player, damageSource);

            // With a source, health is set to 0 through m_21153_. Without one, m_6074_ is called
            // instead.
            if (damageSource != null)
                player.m_21153_(0);
            else player.m_6074_();
            playersToDie.add(player);
            return true;

        } else if (getTotalDamage(player) > 0 || BodyUtils.getBloodLoss(player) > 0) {

            // The player is critical only when every part's health, truncated to an int, is 1 or
            // less. For example, all parts at 1.9 is critical, while any single part at 2.0 is
            // not.
            boolean critical = true;
            for (BodyPart part : BodyPart.allParts())
                if ((int) part.getLimb(player).getHealth() > 1) {
                    critical = false;
                    break;
                }

            if (critical) {
                // On HARD difficulty, a critical player hit by the source whose m_19385_ equals
                // "starve" dies. Every other critical case pins health at 1 and survives.
                if (damageSource != null && damageSource.m_19385_().equals("starve") && player.m_9236_().m_46791_() == Difficulty.HARD) {
                    if (totemPossible)
                        isUsingTotem(player, damageSource);

                    player.m_21153_(0);
                    playersToDie.add(player);
                    return true;
                }

                player.m_21153_(1);
                return false;
            }

            // With active healing, vanilla health is set to half of m_21233_() (20 becomes 10).
            // Otherwise it is set to the full value.
            if (CommonConfigValues.healingType.shouldActiveHeal)
                player.m_21153_(player.m_21233_() / 2);
            else
                player.m_21153_(player.m_21233_());
            return false;

        } else {
            // No limb damage and no blood loss, so vanilla health is restored to m_21233_().
            player.m_21153_(player.m_21233_());
            return false;
        }
    }
}

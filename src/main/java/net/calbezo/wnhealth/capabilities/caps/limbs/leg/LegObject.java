/*
 * Leg behaviour that judges both legs together. On both server and client ticks it averages the
 * two legs' health fractions and forces the swimming pose when the average is at or below the
 * configured percentage or either leg is destructed. The server reads both limbs through BodyPart
 * and config, while the client reads the LegLeftData and LegRightData singletons, client config
 * and DestructedPartsData. The server tick also applies the injured-leg effect with an amplifier
 * combined from both legs.
 */
package net.calbezo.wnhealth.capabilities.caps.limbs.leg;

import java.util.function.Supplier;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.client.caps.DestructedPartsData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegLeftData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegRightData;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class LegObject extends LimbObject {
    public LegObject(Supplier<Integer> maxHealth, Supplier<Integer> multiplier, String saveID, BodyPart part) {
        super(maxHealth, multiplier, saveID, part);

    }

    @Override
    public void onServerTick(Player player) {
        // The casts assume BodyPart returns a LegLeft and a LegRight for these parts; any other
        // type throws ClassCastException here.
        LegLeft legLeft = (LegLeft) BodyPart.LEG_LEFT.getLimb(player);
        LegRight legRight = (LegRight) BodyPart.LEG_RIGHT.getLimb(player);
        float health = legLeft.getHealth() / legLeft.getMaxHealth();
        health += legRight.getHealth() / legRight.getMaxHealth();
        // Example: left at 0.4 and right at 0.8 sum to 1.2, average 0.6; with a setting of 50
        // (0.5) there is no crawl unless a leg is destructed.
        if (health / 2 <= CommonConfigValues.legsForceCrawlPercentage / 100d || legLeft.isDestructed() || legRight.isDestructed()) {
            forceCrawl(player);
        }
        // Applied on every server tick whether or not crawling was forced.
        this.applyEffect(player, getLegAmplifier(player), ModEffects.INJURED_LEG.get());
    }

    @Override
    public void onClientTick(Player player) {
        float health = LegLeftData.getInstance().getHealth() / LegLeftData.getInstance().getMaxHealth();
        health += LegRightData.getInstance().getHealth() / LegRightData.getInstance().getMaxHealth();
        // Destruction is looked up by the player's UUID, and an unknown player counts as not
        // destructed.
        if (health / 2 <= ClientConfigValues.getLegsForceCrawlPercentage() / 100d || DestructedPartsData.isDestructed(player.m_20148_(), BodyPart.LEG_LEFT) || DestructedPartsData.isDestructed(player.m_20148_(), BodyPart.LEG_RIGHT)) {
            forceCrawl(player);
        }
    }

    public int getLegAmplifier(Player player) {
        // Each side falls back to 0 when the player has no BODY capability.
        int amplifierL = player.getCapability(CapabilityProvider.BODY).map(cap -> cap.getLimb(BodyPart.LEG_LEFT).getBaseAmplifier(CommonConfigValues.legsEffectPercentage, 2)).orElse(0);
        int amplifierR = player.getCapability(CapabilityProvider.BODY).map(cap -> cap.getLimb(BodyPart.LEG_RIGHT).getBaseAmplifier(CommonConfigValues.legsEffectPercentage, 2)).orElse(0);
        // Example: -1 and -1 sum to -2 and give -1; -1 and 0 give 0; -1 and 2 give 2; 1 and 1 give
        // 2, since negatives are counted as 0 before adding.
        if (amplifierL + amplifierR < -1) {
            return -1;
        }
        return Math.max(amplifierL, 0) + Math.max(amplifierR, 0);
    }

    protected void forceCrawl(Player player) {
        // Sets the pose only when it differs, so repeated ticks leave an existing SWIMMING pose
        // alone.
        if (!player.m_20089_().equals(Pose.SWIMMING)) {
            player.m_20124_(Pose.SWIMMING);
        }
    }
}

/*
 * Carries server configuration values to the client. The sender builds it from six values and
 * toBytes writes them. On the receiving side the buffer constructor reads them back in the same
 * order, and handle copies them into the static ClientConfigValues store. The fields have no tags
 * on the wire, so the encode and decode sequences must stay in lockstep: reordering or adding a
 * field on one side alone shifts every later read.
 */
package net.calbezo.wnhealth.network.packages.s2c;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.config.CommonConfig;

public class ConfigSyncS2C {
    private final double bleedingSpeed;
    private final double bloodAmount;
    private final double legsForceCrawlPercentage;
    private final double legsJumpAbilityPercentage;
    private final CommonConfig.VignetteVisibility vignetteVisibility;
    private final boolean bleedingEnabled;

    /**
     * Values are stored exactly as given; no range or null checks are made here, so the sender
     * owns their validity.
     */
    public ConfigSyncS2C(double bleedingSpeed, double bloodAmount, double legsForceCrawlPercentage, double legsJumpAbilityPercentage, CommonConfig.VignetteVisibility vignetteVisibility, boolean bleedingEnabled) {
        this.bleedingSpeed = bleedingSpeed;
        this.bloodAmount = bloodAmount;
        this.legsForceCrawlPercentage = legsForceCrawlPercentage;
        this.legsJumpAbilityPercentage = legsJumpAbilityPercentage;
        this.vignetteVisibility = vignetteVisibility;
        this.bleedingEnabled = bleedingEnabled;
    }

    /**
     * The read order must match toBytes exactly: four doubles, then the visibility value, then the
     * bleeding flag.
     */
    public ConfigSyncS2C(FriendlyByteBuf buf) {
        this.bleedingSpeed = buf.readDouble();
        this.bloodAmount = buf.readDouble();
        this.legsForceCrawlPercentage = buf.readDouble();
        this.legsJumpAbilityPercentage = buf.readDouble();
        this.vignetteVisibility = buf.m_130066_(CommonConfig.VignetteVisibility.class);
        this.bleedingEnabled = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(bleedingSpeed);
        buf.writeDouble(bloodAmount);
        buf.writeDouble(legsForceCrawlPercentage);
        buf.writeDouble(legsJumpAbilityPercentage);
        buf.m_130068_(vignetteVisibility);
        buf.writeBoolean(bleedingEnabled);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the setters later on the receiving side's main game thread, so the
        // client store is not written from the network thread.
        ctx.get().enqueueWork(() -> {
            // HERE WE ARE ON CLIENT
            ClientConfigValues.setBleedingSpeed(bleedingSpeed);
            ClientConfigValues.setBloodAmount(bloodAmount);
            ClientConfigValues.setLegsForceCrawlPercentage(legsForceCrawlPercentage);
            ClientConfigValues.setLegsJumpAbilityPercentage(legsJumpAbilityPercentage);

            // When the server's visibility option forces the client, its isShown flag wins.
            // Otherwise the client's current setting is written back to itself, so a player's own
            // choice survives the sync.
            if (vignetteVisibility.shouldForceClient) {
                ClientConfigValues.setVignetteVisibility(vignetteVisibility.isShown);
            } else {
                ClientConfigValues.setVignetteVisibility(ClientConfigValues.isVignetteVisible());
            }

            ClientConfigValues.setBleedingEnabled(bleedingEnabled);
        });
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Sends one body part's max health to the client. On the main thread it applies the value to the
 * holder chosen by PartInfoSyncS2C.getTarget. On the wire the int comes first, then the part, read
 * back in the same order.
 */
package net.calbezo.wnhealth.network.packages.s2c;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class PartMaxHealthSyncS2C {
    private final int maxHealth;
    private final BodyPart bodyPart;

    public PartMaxHealthSyncS2C(int maxHealth, BodyPart bodyPart) {
        this.maxHealth = maxHealth;
        this.bodyPart = bodyPart;
    }

    public PartMaxHealthSyncS2C(FriendlyByteBuf buf) {
        this.maxHealth = buf.readInt();
        this.bodyPart = buf.m_130066_(BodyPart.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(maxHealth);
        buf.m_130068_(bodyPart);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Boot parts resolve to the leg holders, so a BOOT_RIGHT update sets LegRightData's
            // max health.
            BodyPartData target = PartInfoSyncS2C.getTarget(bodyPart);
            if (target != null) {
                target.setMaxHealth(maxHealth);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}

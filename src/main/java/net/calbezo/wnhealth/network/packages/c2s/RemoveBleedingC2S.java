/*
 * Client-to-server request to stop one type of bleeding on one body part. On the server, handle
 * goes on only when the stack read from player.f_36096_ passes m_41619_. It then sets that type's
 * bleeding on the limb to zero, sends the limb's state back with PartInfoSyncS2C and reruns the
 * death check.
 */
package net.calbezo.wnhealth.network.packages.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.bodypart.BodyUtils;
import net.calbezo.wnhealth.system.damage.DamageType;

public class RemoveBleedingC2S {
    /**
     * Resolved with DamageType.byName. Only this type's bleeding is cleared; other types on the
     * part stay as they are.
     */
    private final String damageTypeID;
    private final BodyPart bodyPart;

    public RemoveBleedingC2S(String damageTypeID, BodyPart bodyPart) {
        this.damageTypeID = damageTypeID;
        this.bodyPart = bodyPart;
    }

    /**
     * Must mirror toBytes: the string first, then the enum.
     */
    public RemoveBleedingC2S(FriendlyByteBuf buf) {
        this.damageTypeID = buf.m_130277_();
        this.bodyPart = buf.m_130066_(BodyPart.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(damageTypeID);
        buf.m_130068_(bodyPart);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            assert player != null;
            // Rebinding is done with an empty hand, as on the screen.
            if (!player.f_36096_.m_142621_().m_41619_()) return;
            player.getCapability(CapabilityProvider.BODY).ifPresent(cap -> {
                final LimbObject limb = cap.getLimb(bodyPart);
                // Setting the value to 0 instead of subtracting clears any amount of this type in
                // one request. Damage values are not touched.
                limb.setBleeding(DamageType.byName(damageTypeID), 0);
                // Same sync as healing, so the client sees the cleared bleeding at once.
                ModPackages.sendToPlayer(new PartInfoSyncS2C(limb.getDamageList(), limb.getBleedingList(), limb.getAbsorption(), bodyPart), player);
            });
            // Death is rechecked even though only bleeding changed.
            BodyUtils.isPlayerDead(player);
        });
        return true;
    }
}

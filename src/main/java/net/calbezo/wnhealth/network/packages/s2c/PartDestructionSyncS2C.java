/*
 * Sets a boolean for one body part of the entity with the given UUID. The decoded triple is
 * applied to DestructedPartsData on the main thread. Fields go on the wire as UUID, part, then
 * flag, and the buffer constructor reads them back in that order.
 */
package net.calbezo.wnhealth.network.packages.s2c;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.calbezo.wnhealth.client.caps.DestructedPartsData;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class PartDestructionSyncS2C {
    private final UUID uuid;
    private final BodyPart partType;
    private final boolean value;

    public PartDestructionSyncS2C(UUID uuid, BodyPart type, boolean value){
        this.uuid = uuid;
        this.partType = type;
        this.value = value;
    }

    public PartDestructionSyncS2C(FriendlyByteBuf buf) {
        this.uuid = buf.m_130259_();
        this.partType = buf.m_130066_(BodyPart.class);
        this.value = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf){
        buf.m_130077_(uuid);
        buf.m_130068_(partType);
        buf.writeBoolean(value);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier){
        NetworkEvent.Context context = supplier.get();
        // The update is queued for the main thread; the values captured at decode time are the
        // ones applied.
        context.enqueueWork(() -> DestructedPartsData.setValue(uuid, partType, value));
        return true;
    }
}

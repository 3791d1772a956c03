/*
 * Carries one int vital value tagged with its meaning. On the main thread, handle routes it to the
 * VitalsData setter for blood loss or drowning. The value is written before the type and read back
 * in that order.
 */
package net.calbezo.wnhealth.network.packages.s2c;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.calbezo.wnhealth.client.caps.VitalsData;

public class VitalsS2C {
    private final int value;
    private final PacketType packetType;

    /**
     * Selects which VitalsData setter receives the value. A new constant also needs its own case
     * in handle, where the switch statement would otherwise skip it without effect.
     */
    public enum PacketType {
        BLOOD_LOSS,
        DROWNING;
    }

    public VitalsS2C(int value,  PacketType packetType){
        this.value = value;
        this.packetType = packetType;
    }

    public VitalsS2C(FriendlyByteBuf buf) {
        this.value = buf.readInt();
        this.packetType = buf.m_130066_(PacketType.class);
    }

    public void toBytes(FriendlyByteBuf buf){
        buf.writeInt(value);
        buf.m_130068_(packetType);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier){
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            switch (packetType) {
                case DROWNING -> VitalsData.setDrowning(value);
                case BLOOD_LOSS -> VitalsData.setBloodLoss(value);
            }
        });
        return true;
    }
}

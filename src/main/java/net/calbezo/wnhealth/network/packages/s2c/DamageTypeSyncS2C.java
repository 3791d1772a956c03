/*
 * Sends the full list of damage types to the client and replaces the client's list with the
 * decoded one on the main thread. Each entry goes on the wire in this order: name, default flag,
 * icon location, icon char, three bleeding thresholds, then a count followed by that many damage
 * ID strings. The reader must consume exactly this order.
 */
package net.calbezo.wnhealth.network.packages.s2c;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.calbezo.wnhealth.client.data.DamageTypeClient;
import net.calbezo.wnhealth.system.damage.DamageType;

public class DamageTypeSyncS2C {
    private final List<DamageType> list;
    public DamageTypeSyncS2C(List<DamageType> list) {
        this.list = list;
    }

    public DamageTypeSyncS2C(FriendlyByteBuf buf) {
        this.list = new ArrayList<>();
        // The leading int is the entry count written by toBytes. A count of zero yields an empty
        // list, which handle still installs, emptying the client's damage types.
        int size = buf.readInt();

        for (int i = 0; i < size; i++) {
            String name = buf.m_130277_();
            boolean isDefault = buf.readBoolean();
            ResourceLocation iconLocation = buf.m_130281_();
            char iconChar = buf.readChar();
            float bleedingMin = buf.readFloat();
            float bleedingNormal = buf.readFloat();
            float bleedingCrit = buf.readFloat();
            List<String> damageIDs = new ArrayList<>();
            // This is a nested count. An entry with two damage IDs is written as 2 followed by two
            // strings, and this loop reads back exactly two before the next entry starts.
            int damageIDCount = buf.readInt();
            for (int j = 0; j < damageIDCount; j++) {
                damageIDs.add(buf.m_130277_());
            }
            DamageType type = new DamageType(name, isDefault, iconLocation, iconChar, bleedingMin, bleedingNormal, bleedingCrit, damageIDs);
            list.add(type);
        }
    }


    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(list.size());
        for (DamageType type : list) {
            buf.m_130070_(type.name());
            buf.writeBoolean(type.isDefault());
            buf.m_130085_(type.iconLocation());
            buf.writeChar(type.iconChar());
            buf.writeFloat(type.bleedingThresholdMin());
            buf.writeFloat(type.bleedingThresholdNormal());
            buf.writeFloat(type.bleedingThresholdCrit());
            buf.writeInt(type.damageIDs().size());
            for (String damageID : type.damageIDs()) {
                buf.m_130070_(damageID);
            }
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The list built by the buffer constructor is handed over as is and becomes the client's
        // damage-type list.
        ctx.get().enqueueWork(() -> DamageTypeClient.setList(list));
        ctx.get().setPacketHandled(true);
    }
}

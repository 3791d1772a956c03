/*
 * Syncs one body part's state to the client: damage amounts and bleeding values per damage type,
 * absorption, and which part it is. toBytes writes two count-prefixed maps keyed by damage-type
 * name, then absorption and the part. The buffer constructor mirrors that order and resolves names
 * with DamageTypeClient.byName, so the client must know the damage types first. handle picks the
 * client-side holder via getTarget and overwrites its three values on the main thread.
 */
package net.calbezo.wnhealth.network.packages.s2c;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.ArmLeftData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.ArmRightData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.HeadData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegLeftData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegRightData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.TorsoData;
import net.calbezo.wnhealth.client.data.DamageTypeClient;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.DamageType;

public class PartInfoSyncS2C {
    private final Map<DamageType, Float> damageList;
    private final Map<DamageType, Integer> bleedingList;
    private final float absorption;
    private final BodyPart partType;

    public PartInfoSyncS2C(Map<DamageType, Float> damageList, Map<DamageType, Integer> bleedingList, float absorption, BodyPart partType) {
        this.damageList = damageList;
        this.bleedingList = bleedingList;
        this.absorption = absorption;
        this.partType = partType;
    }

    public PartInfoSyncS2C(FriendlyByteBuf buf) {
        // Damage section: a count, then one name and float per entry. With count 2, the wire holds
        // the count followed by name, float, name, float.
        int damageCount = buf.readInt();
        Map<DamageType, Float> damageList = new HashMap<>();

        for(int i = 0; i < damageCount; i++) {
            String name = buf.m_130277_();
            float value = buf.readFloat();
            damageList.put(DamageTypeClient.byName(name), value);
        }
        this.damageList = damageList;

        // Bleeding values are ints, unlike the float damage values, so each section's read type
        // must match what toBytes writes.
        int bleedingCount = buf.readInt();
        Map<DamageType, Integer> bleedingList = new HashMap<>();
        for(int i = 0; i < bleedingCount; i++) {
            String name = buf.m_130277_();
            int value = buf.readInt();
            bleedingList.put(DamageTypeClient.byName(name), value);
        }
        this.bleedingList = bleedingList;

        // Absorption and the part come last, after both maps, matching the tail of toBytes.
        this.absorption = buf.readFloat();
        this.partType = buf.m_130066_(BodyPart.class);
    }

    public void toBytes(FriendlyByteBuf buf){
        buf.writeInt(damageList.size());
        for(Map.Entry<DamageType, Float> entry : damageList.entrySet()) {
            buf.m_130070_(entry.getKey().name());
            buf.writeFloat(entry.getValue());
        }

        buf.writeInt(bleedingList.size());
        for(Map.Entry<DamageType, Integer> entry : bleedingList.entrySet()) {
            buf.m_130070_(entry.getKey().name());
            buf.writeInt(entry.getValue());
        }

        buf.writeFloat(absorption);
        buf.m_130068_(partType);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier){
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {   // macht das auf client seite
            BodyPartData target = getTarget(partType);
            if (target != null) {
                // The decoded maps themselves are handed to the holder, replacing its previous
                // damage and bleeding maps rather than merging with them.
                target.setDamageList(damageList);
                target.setBleedingList(bleedingList);
                target.setAbsorption(absorption);
            }
        });

        return true;
    }

    /**
     * Maps each BodyPart constant to a client-side data singleton. Boot parts share the leg
     * holders, so BOOT_LEFT and LEG_LEFT update the same LegLeftData instance. The switch
     * expression has no default, so a new BodyPart constant will not compile until it is mapped
     * here. PartMaxHealthSyncS2C reuses this lookup.
     */
    public static BodyPartData getTarget(BodyPart type) {
        return switch (type) {
            case LEG_LEFT -> LegLeftData.getInstance();
            case LEG_RIGHT -> LegRightData.getInstance();
            case BOOT_LEFT -> LegLeftData.getInstance();
            case BOOT_RIGHT -> LegRightData.getInstance();
            case ARM_LEFT -> ArmLeftData.getInstance();
            case ARM_RIGHT -> ArmRightData.getInstance();
            case TORSO -> TorsoData.getInstance();
            case HEAD -> HeadData.getInstance();
        };
    }
}

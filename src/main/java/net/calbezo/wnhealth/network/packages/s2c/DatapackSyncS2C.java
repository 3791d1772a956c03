/*
 * Bundles damage types and healing items into one packet so the client receives both in a fixed
 * order. The damage-type section uses the same per-entry layout as DamageTypeSyncS2C and comes
 * first on the wire. The healing-item section refers to damage types only by name, so decoding
 * installs the damage types into DamageTypeClient before reading it, then resolves each name
 * through DamageTypeClient.byName. handle installs both lists again on the main thread.
 */
package net.calbezo.wnhealth.network.packages.s2c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.calbezo.wnhealth.client.data.DamageTypeClient;
import net.calbezo.wnhealth.client.data.HealingItemClient;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.healing.HealData;
import net.calbezo.wnhealth.system.healing.HealingItem;

public class DatapackSyncS2C {

    private final List<DamageType> damageTypes;
    private final List<HealingItem> healingItems;

    public DatapackSyncS2C(List<DamageType> damageTypes, List<HealingItem> healingItems) {
        this.damageTypes = damageTypes;
        this.healingItems = healingItems;
    }

    /**
     * Every read here must mirror toBytes field for field; one extra or missing read in the first
     * section misaligns the whole healing section.
     */
    public DatapackSyncS2C(FriendlyByteBuf buf) {
        int size = buf.readInt();
        this.damageTypes = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            String name = buf.m_130277_();
            boolean isDefault = buf.readBoolean();
            ResourceLocation iconLocation = buf.m_130281_();
            char iconChar = buf.readChar();
            float bleedingMin = buf.readFloat();
            float bleedingNormal = buf.readFloat();
            float bleedingCrit = buf.readFloat();
            List<String> damageIDs = new ArrayList<>();
            int damageIDCount = buf.readInt();
            for (int j = 0; j < damageIDCount; j++) {
                damageIDs.add(buf.m_130277_());
            }
            damageTypes.add(new DamageType(name, isDefault, iconLocation, iconChar, bleedingMin, bleedingNormal, bleedingCrit, damageIDs));
        }

        // Damage types must be known before healing entries can be resolved by name
        DamageTypeClient.setList(damageTypes);

        // size is reused for the healing-item count, which follows directly after the last damage
        // type's ID strings.
        size = buf.readInt();
        healingItems = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            // Items travel as registry keys and are looked up in the item registry on arrival;
            // toBytes uses ITEMS.getKey for the reverse mapping.
            Item item = ForgeRegistries.ITEMS.getValue(buf.m_130281_());
            Map<DamageType, HealData> healing = new HashMap<>();
            int healingCount = buf.readInt();

            // Each healing entry is a damage-type name followed by three ints: heal amount, heal
            // time, usage time. These become one HealData.
            for (int j = 0; j < healingCount; j++) {
                String name = buf.m_130277_();
                int healAmount = buf.readInt();
                int healTime = buf.readInt();
                int usageTime = buf.readInt();
                healing.put(DamageTypeClient.byName(name), new HealData(healAmount, healTime, usageTime));
            }

            healingItems.add(new HealingItem(item, healing));
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(damageTypes.size());
        for (DamageType type : damageTypes) {
            buf.m_130070_(type.name());
            buf.writeBoolean(type.isDefault());
            buf.m_130085_(type.iconLocation());
            buf.writeChar(type.iconChar());
            buf.writeFloat(type.bleedingThresholdMin());
            buf.writeFloat(type.bleedingThresholdNormal());
            buf.writeFloat(type.bleedingThresholdCrit());
            buf.writeInt(type.damageIDs().size());
            for (String id : type.damageIDs()) {
                buf.m_130070_(id);
            }
        }

        // Only the counts fix the layout. A type with no IDs still writes its count of 0, and an
        // item with no healing entries writes 0 and nothing else.
        buf.writeInt(healingItems.size());
        for (HealingItem item : healingItems) {
            buf.m_130085_(ForgeRegistries.ITEMS.getKey(item.item()));
            buf.writeInt(item.healing().size());
            // Entries follow the map's iteration order. The reader rebuilds a map, so only the
            // leading count and the per-entry field order matter.
            for (Map.Entry<DamageType, HealData> entry : item.healing().entrySet()) {
                buf.m_130070_(entry.getKey().name());
                buf.writeInt(entry.getValue().healAmount());
                buf.writeInt(entry.getValue().healTime());
                buf.writeInt(entry.getValue().usageTime());
            }
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Damage types are set again before healing items, so on the main thread the two
            // client lists are replaced together in the same order used while decoding.
            DamageTypeClient.setList(damageTypes);
            HealingItemClient.setList(healingItems);
        });
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Sends the healing-item table to the client. Each item is written as its registry key plus a
 * count-prefixed list of per-damage-type heal data, and handle replaces the client list on the
 * main thread. Damage types are referenced by name and resolved through DamageTypeClient.byName
 * while decoding, so the client must already hold the damage types before this packet is read.
 */
package net.calbezo.wnhealth.network.packages.s2c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.calbezo.wnhealth.client.data.DamageTypeClient;
import net.calbezo.wnhealth.client.data.HealingItemClient;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.healing.HealData;
import net.calbezo.wnhealth.system.healing.HealingItem;

public class HealingItemSyncS2C {

    private final List<HealingItem> list;
    public HealingItemSyncS2C(List<HealingItem> list) {
        this.list = list;
    }

    public HealingItemSyncS2C(FriendlyByteBuf buf) {
        int size = buf.readInt();
        this.list = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            // The item is resolved from its registry key on the receiving side; toBytes writes
            // that key with ITEMS.getKey.
            Item item = ForgeRegistries.ITEMS.getValue(buf.m_130281_());
            Map<DamageType, HealData> healing = new HashMap<>();
            int healingCount = buf.readInt();

            for (int j = 0; j < healingCount; j++) {
                String name = buf.m_130277_();
                int healAmount = buf.readInt();
                int healTime = buf.readInt();
                int usageTime = buf.readInt();
                // Example: an item that heals two damage types arrives as its key, the count 2,
                // then two groups of name, amount, heal time and usage time, giving a map of two
                // entries.
                healing.put(DamageTypeClient.byName(name), new HealData(healAmount, healTime, usageTime));
            }

            list.add(new HealingItem(item, healing));
        }
    }


    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(list.size());
        for (HealingItem item : list) {
            buf.m_130085_(ForgeRegistries.ITEMS.getKey(item.item()));
            // The entry count must precede the entries, because the reader loops exactly that many
            // times per item.
            buf.writeInt(item.healing().size());
            for (Map.Entry<DamageType, HealData> entry : item.healing().entrySet()) {
                buf.m_130070_(entry.getKey().name());
                buf.writeInt(entry.getValue().healAmount());
                buf.writeInt(entry.getValue().healTime());
                buf.writeInt(entry.getValue().usageTime());
            }
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The whole client list is replaced at once on the main thread, not merged.
        ctx.get().enqueueWork(() -> HealingItemClient.setList(list));
        ctx.get().setPacketHandled(true);
    }
}

/*
 * Client-to-server request to heal one body part's damage of a given type with a healing item. The
 * client sends the damage type name, the stack and the part. On the server, handle checks that the
 * item is a known healing item and matches the stack read from player.f_36096_, then takes one
 * from that server stack and applies negative damage to the limb. It echoes the limb's state back
 * with PartInfoSyncS2C and reruns the death check.
 */
package net.calbezo.wnhealth.network.packages.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.item.ModItems;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.bodypart.BodyUtils;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.healing.HealingItem;

public class HealBodyPartC2S {
    /**
     * Resolved with DamageType.byName on the server, and also used to key the healing item's
     * per-type table.
     */
    private final String damageTypeID;
    private final ItemStack itemStack;
    private final BodyPart bodyPart;

    public HealBodyPartC2S(String damageTypeID, ItemStack itemStack, BodyPart part) {
        this.damageTypeID = damageTypeID;
        this.itemStack = itemStack;
        this.bodyPart = part;
    }

    /**
     * Reads in the same order that toBytes writes: string, then stack, then enum.
     */
    public HealBodyPartC2S(FriendlyByteBuf buf) {
        this.damageTypeID = buf.m_130277_();
        this.itemStack = buf.m_130267_();
        this.bodyPart = buf.m_130066_(BodyPart.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(damageTypeID);
        buf.m_130055_(itemStack);
        buf.m_130068_(bodyPart);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            assert player != null;

            // Only the stack's item picks the healing entry. An unknown item ends the task with no
            // change.
            HealingItem healingItem = HealingItem.getHealingItem(itemStack.m_41720_());
            if(healingItem == null) {return;}

            // Only item types are compared. The stack sent by the client picks the item and is
            // never removed itself.
            if(!player.f_36096_.m_142621_().m_41720_().equals(itemStack.m_41720_()))
                return;

            // One unit is taken from the server-side stack, not from the stack in the packet.
            player.f_36096_.m_142621_().m_41774_(1);
            // Only the anti-magic mixture passes a new Items.f_42590_ stack to player.m_36356_.
            if(itemStack.m_41720_() == ModItems.ANTI_MAGIC_MIXTURE.get())
                player.m_36356_(new ItemStack(Items.f_42590_));

            player.getCapability(CapabilityProvider.BODY).ifPresent(cap -> {
                final LimbObject limb = cap.getLimb(bodyPart);
                // Healing is applied as negative damage. With a healAmount of 4 for this type,
                // addDamage receives -4 for the same type.
                limb.addDamage(-healingItem.healing().get(DamageType.byName(damageTypeID)).healAmount(), DamageType.byName(damageTypeID));
                // Syncs only this part's damage, bleeding and absorption back to the sender.
                ModPackages.sendToPlayer(new PartInfoSyncS2C(limb.getDamageList(), limb.getBleedingList(), limb.getAbsorption(), bodyPart), player);
            });
            // Runs after the capability update, so the check sees the new limb values.
            BodyUtils.isPlayerDead(player);
        });
        return true;
    }
}

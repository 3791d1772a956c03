/*
 * Client-to-server request that swaps the player's main-hand and off-hand stacks, then passes the
 * packet's HumanoidArm to m_36163_.
 */
package net.calbezo.wnhealth.network.packages.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SwitchHandC2S {
    private final HumanoidArm arm;

    public SwitchHandC2S(HumanoidArm arm) {
        this.arm = arm;
    }

    public SwitchHandC2S(FriendlyByteBuf buf) {
        this.arm = buf.m_130066_(HumanoidArm.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130068_(this.arm);
    }

    /**
     * Unlike the other request handlers shown, this one returns void and marks the packet handled
     * itself.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Processing the packet on the server
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A missing sender makes the queued task do nothing instead of failing.
            if (player != null) {
                // Both stacks are read through m_41777_ before either slot is written, so the
                // second write does not read the slot the first one just replaced.
                ItemStack mainHandStack = player.m_21205_().m_41777_();
                ItemStack offHandStack = player.m_21206_().m_41777_();

                // Swap items in hands
                player.m_8061_(EquipmentSlot.MAINHAND, offHandStack);
                player.m_8061_(EquipmentSlot.OFFHAND, mainHandStack);

                // Updating the character’s main hand
                player.m_36163_(arm);
            }
        });
        // Marked handled right away, before the queued swap has run.
        ctx.get().setPacketHandled(true);
    }
}

package net.calbezo.wnhealth.network.packages.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.calbezo.wnhealth.screen.health.HealthMenu;

/**
 * Asks the server to open the sender's own health screen, with nothing taken onto the cursor.
 */
public class OpenHealthMenuC2S {
    public OpenHealthMenuC2S() {
    }

    public OpenHealthMenuC2S(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            assert player != null;
            // -1 is no inventory slot, written for the client like a used item's slot index.
            NetworkHooks.openScreen(
                    player,
                    new SimpleMenuProvider(
                            (num, inv, play) -> new HealthMenu(num, inv, -1),
                            Component.m_237119_()
                    ),
                    data -> data.writeInt(-1)
            );
        });
        return true;
    }
}

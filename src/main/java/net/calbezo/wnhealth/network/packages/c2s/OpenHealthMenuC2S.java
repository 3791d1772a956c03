package net.calbezo.wnhealth.network.packages.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.calbezo.wnhealth.screen.health.HealthMenu;

/**
 * Asks the server to open the sender's own health screen, with nothing taken onto the cursor.
 */
public class OpenHealthMenuC2S {
    public OpenHealthMenuC2S() {
    }

    /**
     * The packet carries no fields, so this reads nothing; it has to stay in step with toBytes,
     * which writes nothing.
     */
    public OpenHealthMenuC2S(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Opening a menu touches the player and the world, so the work runs on the server's main
        // thread and not on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            assert player != null;
            // -1 is no inventory slot: nothing is taken onto the cursor.
            HealthMenu.open(player, -1);
        });
        return true;
    }
}

// Stand-in for Minecraft's MultiPlayerGameMode (not the game's code): the client's actions, applied on both sides.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A click in the open menu: applied to the client's menu, then to the server's, as the click packet does. */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        if (player.f_36096_.containerId != containerId) return;
        player.f_36096_.clicked(slotId, button, type, player);
        // Unlike Minecraft, which sends a click packet, this stub calls the server player's menu
        // directly, and only when its container id matches.
        ServerPlayer server = minecraft.serverPlayer();
        if (server != null && server.f_36096_.containerId == containerId) server.f_36096_.clicked(slotId, button, type, server);
    }

    /** Right-click with the item in hand: RightClickItem on the client, then on the server, then the item's use. */
    public InteractionResult useItem(Player player, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) return InteractionResult.PASS;
        ServerPlayer server = minecraft.serverPlayer();
        if (server != null && MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(server, hand))) return InteractionResult.PASS;
        if (player.m_21120_(hand).getUseDuration() > 0) {
            player.startUsingItem(hand);
            if (server != null) server.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    /** Right-click on a block: RightClickBlock on both sides, then the block's use on the server, else the item's. */
    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.blockPos(), hit.direction())))
            return InteractionResult.FAIL;
        ServerPlayer server = minecraft.serverPlayer();
        if (server == null || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(server, hand, hit.blockPos(), hit.direction())))
            return InteractionResult.FAIL;
        InteractionResult result = server.m_9236_().m_8055_(hit.blockPos()).use(server.m_9236_(), server, hand, hit);
        return result.consumesAction() ? result : server.m_21120_(hand).m_41720_().useOn(server, hand, hit);
    }
}

// Stand-in for Forge's NetworkHooks (not the real library): opens a menu on the server and its screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != player.inventoryMenu) player.m_6915_();
        int id = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.createMenu(id, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf data = new FriendlyByteBuf();
        extraDataWriter.accept(data);
        player.f_36096_ = menu;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer client = mc.f_91074_;
        // No packet is sent: the client menu and screen are built right here, and only when the
        // local player's UUID matches this server player's.
        if (!player.connected || client == null || !client.m_20148_().equals(player.m_20148_())) return;
        MenuType type = menu.getType();
        AbstractContainerMenu clientMenu = type.create(id, client.m_150109_(), data);
        MenuScreens.ScreenConstructor constructor = MenuScreens.getConstructor(type);
        if (constructor == null) throw new IllegalStateException("No screen registered for menu type " + type);
        Screen screen = constructor.create(clientMenu, client.m_150109_(), provider.getDisplayName());
        client.f_36096_ = clientMenu;
        mc.m_91152_(screen);
    }
}

/*
 * Builds the mod's single Forge SimpleChannel and offers two send helpers. register gives each
 * message class an id from a running counter in call order, so both sides must register the same
 * classes in the same order for ids to match: four classes go client-to-server and eight
 * server-to-client. Each class supplies a buffer constructor as decoder, toBytes as encoder and
 * handle, run on the main thread. INSTANCE stays null until register finishes, so the send helpers
 * must not be called before it.
 */
package net.calbezo.wnhealth.network.packages;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.calbezo.wnhealth.network.packages.c2s.HealBodyPartC2S;
import net.calbezo.wnhealth.network.packages.c2s.OpenHealthMenuC2S;
import net.calbezo.wnhealth.network.packages.c2s.RemoveBleedingC2S;
import net.calbezo.wnhealth.network.packages.c2s.SwitchHandC2S;
import net.calbezo.wnhealth.network.packages.s2c.ConfigSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.DamageTypeSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.DatapackSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.HealingItemSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.PartDestructionSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.PartMaxHealthSyncS2C;
import net.calbezo.wnhealth.network.packages.s2c.VitalsS2C;

public class ModPackages {
    /**
     * Null until the last step of register assigns it; both send helpers dereference it without a
     * check.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Never reset, so ids depend on the number of id() calls since class load: RemoveBleedingC2S
     * gets 0, HealBodyPartC2S 1, and DatapackSyncS2C 11.
     */
    private static int packetId = 0;
    private static int id() {return packetId++;}

    public static void register(){
        // Both version predicates accept every string the other side reports, so the "1.0"
        // protocol value never causes a rejection.
        SimpleChannel net = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("wnhealth", "packages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        // To server
        net.messageBuilder(RemoveBleedingC2S.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(RemoveBleedingC2S::new)
                .encoder(RemoveBleedingC2S::toBytes)
                .consumerMainThread(RemoveBleedingC2S::handle)
                .add();

        // Id 1. Moving any block here renumbers every message after it, on both sides.
        net.messageBuilder(HealBodyPartC2S.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(HealBodyPartC2S::new)
                .encoder(HealBodyPartC2S::toBytes)
                .consumerMainThread(HealBodyPartC2S::handle)
                .add();

        net.messageBuilder(SwitchHandC2S.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(SwitchHandC2S::new)
                .encoder(SwitchHandC2S::toBytes)
                .consumerMainThread(SwitchHandC2S::handle)
                .add();

        net.messageBuilder(OpenHealthMenuC2S.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(OpenHealthMenuC2S::new)
                .encoder(OpenHealthMenuC2S::toBytes)
                .consumerMainThread(OpenHealthMenuC2S::handle)
                .add();

        // To client
        net.messageBuilder(PartInfoSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PartInfoSyncS2C::new)
                .encoder(PartInfoSyncS2C::toBytes)
                .consumerMainThread(PartInfoSyncS2C::handle)
                .add();

        // The server-to-client messages continue the same counter: PartInfoSyncS2C took 4, so
        // VitalsS2C gets 5.
        net.messageBuilder(VitalsS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(VitalsS2C::new)
                .encoder(VitalsS2C::toBytes)
                .consumerMainThread(VitalsS2C::handle)
                .add();

        net.messageBuilder(PartDestructionSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PartDestructionSyncS2C::new)
                .encoder(PartDestructionSyncS2C::toBytes)
                .consumerMainThread(PartDestructionSyncS2C::handle)
                .add();

        net.messageBuilder(PartMaxHealthSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PartMaxHealthSyncS2C::new)
                .encoder(PartMaxHealthSyncS2C::toBytes)
                .consumerMainThread(PartMaxHealthSyncS2C::handle)
                .add();

        net.messageBuilder(ConfigSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ConfigSyncS2C::new)
                .encoder(ConfigSyncS2C::toBytes)
                .consumerMainThread(ConfigSyncS2C::handle)
                .add();

        net.messageBuilder(DamageTypeSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(DamageTypeSyncS2C::new)
                .encoder(DamageTypeSyncS2C::toBytes)
                .consumerMainThread(DamageTypeSyncS2C::handle)
                .add();

        net.messageBuilder(HealingItemSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(HealingItemSyncS2C::new)
                .encoder(HealingItemSyncS2C::toBytes)
                .consumerMainThread(HealingItemSyncS2C::handle)
                .add();

        // This is the twelfth call to id(), giving 11.
        net.messageBuilder(DatapackSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(DatapackSyncS2C::new)
                .encoder(DatapackSyncS2C::toBytes)
                .consumerMainThread(DatapackSyncS2C::handle)
                .add();
        // Assigned only after every message is added, so a send made during registration still
        // finds null.
        INSTANCE = net;
    }

    /**
     * Forge's sendToServer goes through the client's connection to the server, so this belongs in
     * client-side code.
     */
    public static <MSG> void sendToServer(MSG msg) {
        INSTANCE.sendToServer(msg);
    }

    /**
     * Sends to exactly one player through the PLAYER distributor, with a supplier built for each
     * call.
     */
    public static <MSG> void sendToPlayer(MSG msg, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}

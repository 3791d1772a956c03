// Stand-in for Forge's SimpleChannel (not the real library): each message is encoded into a FriendlyByteBuf,
// decoded on the other side and handed to its handler there; a message sent against its direction is an error.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> message(M msg, NetworkDirection direction) {
        Message<M> message = (Message<M>) messages.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
        if (message.direction() != direction)
            throw new IllegalStateException(msg.getClass().getSimpleName() + " is " + message.direction() + ", sent " + direction);
        return message;
    }

    /**
     * Loops the message through a new buffer inside this process instead of sending it, unlike
     * Forge, which writes it to the network connection.
     */
    private static <M> void deliver(Message<M> message, M msg, NetworkEvent.Context context) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeVarInt(message.id());
        message.encoder().accept(msg, buf);
        if (buf.readVarInt() != message.id()) throw new IllegalStateException("Bad packet id");
        M decoded = message.decoder().apply(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Packet " + msg.getClass().getSimpleName() + " was larger than expected");
        // Runs the handler at once on the calling thread, unlike Forge's consumerMainThread, which
        // queues it onto the main thread.
        message.handler().accept(decoded, () -> context);
    }

    /** From the client to its player on the integrated server. */
    public <M> void sendToServer(M msg) {
        Message<M> message = message(msg, NetworkDirection.PLAY_TO_SERVER);
        // Reaches only the integrated server's player, while Forge sends to whatever server the
        // client is connected to.
        ServerPlayer sender = Minecraft.m_91087_().serverPlayer();
        if (sender == null) throw new IllegalStateException("Not connected to a server");
        deliver(message, msg, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    /** From the server to the targets that have a client here. */
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        Message<M> message = message(msg, NetworkDirection.PLAY_TO_CLIENT);
        for (ServerPlayer player : target.players())
            if (player.connected) deliver(message, msg, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            channel.messages.put(type, new Message<>(id, direction, encoder, decoder, handler));
        }
    }
}

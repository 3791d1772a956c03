// Stand-in for Forge's NetworkRegistry (not the real library).
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static class ChannelBuilder {
        private final ResourceLocation name;
        private Supplier<String> version = () -> "";

        private ChannelBuilder(ResourceLocation name) {
            this.name = name;
        }

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder(name);
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.version = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
            // Tests the predicate at once against this channel's own version and throws, unlike
            // Forge, which keeps it for connection time.
            if (!accepted.test(version.get())) throw new IllegalStateException("Client refuses channel " + name);
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
            if (!accepted.test(version.get())) throw new IllegalStateException("Server refuses channel " + name);
            return this;
        }

        public SimpleChannel simpleChannel() {
            return new SimpleChannel(name);
        }
    }
}

// Stand-in for Forge's event bus (not the real library).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers a Class (its static @SubscribeEvent methods) or an object (its instance ones). */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Delivers the event to every listener of its class or a superclass; true when it ends cancelled. */
    boolean post(Event event);
}

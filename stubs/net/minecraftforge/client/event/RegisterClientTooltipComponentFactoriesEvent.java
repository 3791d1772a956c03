// Stand-in for Forge's tooltip factory registration event (not Forge's code): fills the factory map tooltips use.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.eventbus.api.Event;

public class RegisterClientTooltipComponentFactoriesEvent extends Event {
    private static final Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new ConcurrentHashMap<>();

    public RegisterClientTooltipComponentFactoriesEvent() {}

    @SuppressWarnings("unchecked")
    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        if (FACTORIES.putIfAbsent(type, c -> factory.apply((T) c)) != null)
            throw new IllegalStateException("Duplicate tooltip factory for " + type.getName());
    }

    public static Function<TooltipComponent, ClientTooltipComponent> getFactory(Class<?> type) {
        return FACTORIES.get(type);
    }
}

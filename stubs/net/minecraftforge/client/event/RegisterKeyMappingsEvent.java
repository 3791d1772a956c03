// Stand-in for Forge's key mapping registration event (not Forge's code): adds mappings to KeyMapping's list.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public RegisterKeyMappingsEvent() {}

    public void register(KeyMapping mapping) {
        KeyMapping.registerMapping(mapping);
    }
}

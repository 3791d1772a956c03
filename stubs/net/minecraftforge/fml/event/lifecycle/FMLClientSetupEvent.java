// Stand-in for Forge's FMLClientSetupEvent (not the real library).
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(List<Runnable> queue) {
        super(queue);
    }
}

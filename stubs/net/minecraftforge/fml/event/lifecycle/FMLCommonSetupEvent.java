// Stand-in for Forge's FMLCommonSetupEvent (not the real library).
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(List<Runnable> queue) {
        super(queue);
    }
}

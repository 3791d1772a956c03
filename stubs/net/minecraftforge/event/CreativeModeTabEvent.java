// Stand-in for Forge's CreativeModeTabEvent in its 1.19.4 form, as the mod's ItemTab uses it (not the real library).
package net.minecraftforge.event;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class CreativeModeTabEvent extends Event {
    public static class BuildContents extends CreativeModeTabEvent implements CreativeModeTab.Output {
        private final CreativeModeTab tab;
        private final CreativeModeTab.Output output;

        public BuildContents(CreativeModeTab tab, CreativeModeTab.Output output) {
            this.tab = tab;
            this.output = output;
        }

        public CreativeModeTab getTab() {
            return tab;
        }

        @Override
        public void m_246326_(ItemLike item) {
            output.m_246326_(item);
        }
    }
}

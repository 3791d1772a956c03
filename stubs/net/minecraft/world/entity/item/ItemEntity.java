// Stand-in for Minecraft's ItemEntity (not the game's code): a dropped stack that a player can pick up.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    /** The player walks into it: what fits goes into the inventory and PlayerEvent.ItemPickupEvent follows. */
    public void playerTouch(Player player) {
        // No pickup delay, owner check or pre-pickup event here, unlike the game.
        if (m_9236_().f_46443_ || isRemoved()) return;
        ItemStack copy = item.m_41777_();
        int before = item.getCount();
        if (player.m_150109_().add(item)) discard();
        copy.m_41764_(before - item.getCount());
        if (!copy.m_41619_()) MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, this, copy));
    }
}

// Stand-in for Minecraft's LivingEntityRenderer (not the game's code).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M> {
    protected final M model;

    protected LivingEntityRenderer(M model) {
        this.model = model;
    }

    public M m_7200_() {
        return model;
    }
}

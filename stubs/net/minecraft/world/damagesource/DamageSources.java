// Stand-in for Minecraft's DamageSources (not the game's code): sources built from the damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> types;

    public DamageSources(RegistryAccess access) {
        this.types = access.m_175515_(Registries.f_268580_);
    }

    public DamageSource source(String id, Entity direct, Entity causing) {
        return new DamageSource(types.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id))), direct, causing);
    }

    /**
     * Each call builds a new DamageSource here, while the game's DamageSources builds fixed
     * sources like this once and returns the same object.
     */
    public DamageSource generic() {
        return source("generic", null, null);
    }

    public DamageSource genericKill() {
        return source("generic_kill", null, null);
    }

    public DamageSource fall() {
        return source("fall", null, null);
    }

    public DamageSource drown() {
        return source("drown", null, null);
    }

    public DamageSource playerAttack(Player player) {
        return source("player_attack", player, player);
    }

    public DamageSource arrow(Entity arrow, Entity owner) {
        return source("arrow", arrow, owner);
    }
}

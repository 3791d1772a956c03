// Stand-in for Minecraft's Level (not the game's code): a flat world of blocks (stone below y 0), entities and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Level implements LevelReader {
    /** The game's isClientSide, under its SRG and its official name; both are set once, together. */
    public final boolean f_46443_;
    public final boolean isClientSide;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    private Difficulty difficulty = Difficulty.NORMAL;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
        this.isClientSide = isClientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    /**
     * Builds a new DamageSources on each call, where the game keeps one per level.
     */
    public DamageSources damageSources() {
        return new DamageSources(registryAccess);
    }

    public abstract MinecraftServer m_7654_();

    public abstract RecipeManager m_7465_();

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (pos.getY() < 0 ? Blocks.STONE : Blocks.AIR).m_49966_();
    }

    /**
     * Ignores the flags and sends no neighbour updates, and always returns true, where the game
     * returns false for an unchanged state or a position outside the world.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /** Removes the block, dropping what its loot table names (nothing where it has none), as the game does. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) dropLoot(pos, state);
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    /** One of each item entry in each pool of the block's loot table: the simple form of a loot table. */
    private void dropLoot(BlockPos pos, BlockState state) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.getBlock());
        JsonElement table = m_7654_().getLootTable(new ResourceLocation(id.getNamespace(), "blocks/" + id.getPath()));
        if (table == null) return;
        // Rolls, conditions and functions are ignored here, while the game's loot tables apply
        // them.
        for (JsonElement pool : table.getAsJsonObject().getAsJsonArray("pools")) {
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject item = entry.getAsJsonObject();
                if (item.get("type").getAsString().equals("minecraft:item"))
                    Block.m_49840_(this, pos, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item.get("name").getAsString()))));
            }
        }
    }

    /**
     * Only records the event, ignoring the other arguments; the game plays it or sends it to
     * nearby players.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities() {
        entities.removeIf(Entity::isRemoved);
        return entities;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}

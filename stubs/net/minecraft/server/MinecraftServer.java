// Stand-in for Minecraft's integrated server (not the game's code): one level, its players, datapacks and ticking.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.JsonElement;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final RecipeManager recipeManager = new RecipeManager();
    private Map<ResourceLocation, JsonElement> lootTables = Map.of();

    public MinecraftServer() {
        overworld = new ServerLevel(this);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    /** The loot table of that id from the datapacks, or null where there is none. */
    public JsonElement getLootTable(ResourceLocation id) {
        return lootTables.get(id);
    }

    /** Loads the datapacks, as starting the server does. */
    public void start() {
        reloadResources();
    }

    /** Damage types, recipes, loot tables, then every listener AddReloadListenerEvent collects, as /reload does. */
    public void reloadResources() {
        ResourceManager data = new ResourceManager("data");
        // Damage types are rebuilt on every call, whereas the game loads them only when the world
        // starts and /reload leaves them unchanged.
        loadDamageTypes(data);
        recipeManager.apply(data.listJson("recipes"));
        lootTables = data.listJson("loot_tables");
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        for (PreparableReloadListener listener : event.getListeners()) listener.reload(data);
    }

    @SafeVarargs
    private static void vanilla(Registry<DamageType> registry, String id, String msgId, TagKey<DamageType>... tags) {
        ResourceLocation location = new ResourceLocation(id);
        registry.register(location, new DamageType(msgId, 0.1f));
        registry.tag(location, tags);
    }

    private static void loadDamageTypes(ResourceManager data) {
        Registry<DamageType> registry = ForgeRegistries.DAMAGE_TYPES;
        registry.clear();
        // Only these eleven vanilla types and their listed tags exist here; the game loads its
        // full set from its built-in datapack.
        vanilla(registry, "generic", "generic");
        vanilla(registry, "generic_kill", "genericKill", DamageTypeTags.f_268738_, DamageTypeTags.f_268490_);
        vanilla(registry, "player_attack", "player");
        vanilla(registry, "mob_attack", "mob");
        vanilla(registry, "arrow", "arrow", DamageTypeTags.f_268524_);
        vanilla(registry, "fall", "fall", DamageTypeTags.f_268490_);
        vanilla(registry, "magic", "magic", DamageTypeTags.f_268490_);
        vanilla(registry, "starve", "starve", DamageTypeTags.f_268490_, DamageTypeTags.f_268437_);
        vanilla(registry, "drown", "drown", DamageTypeTags.f_268490_);
        vanilla(registry, "explosion", "explosion");
        vanilla(registry, "out_of_world", "outOfWorld", DamageTypeTags.f_268738_, DamageTypeTags.f_268490_,
                DamageTypeTags.f_268437_, DamageTypeTags.f_268413_);
        // Reads only message_id and exhaustion and skips the other fields, such as scaling, that
        // the game's codec reads.
        data.listJson("damage_type").forEach((id, json) -> registry.register(id,
                new DamageType(json.getAsJsonObject().get("message_id").getAsString(), json.getAsJsonObject().get("exhaustion").getAsFloat())));
    }

    /** One server tick: every player, then the level's entities. */
    public void tickServer() {
        for (var player : new ArrayList<>(playerList.m_11314_())) player.tick();
        overworld.tick();
    }
}

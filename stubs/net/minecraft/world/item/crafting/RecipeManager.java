// Stand-in for Minecraft's RecipeManager (not the game's code): reads data/*/recipes/*.json results.
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    public record SimpleRecipe(ResourceLocation getId, String type, ItemStack getResultItem) implements Recipe<Object> {}

    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /**
     * Keeps only the type and the result, unlike the game, which also parses ingredients; a bad
     * file throws out of here instead of being logged and skipped.
     */
    public void apply(Map<ResourceLocation, JsonElement> files) {
        recipes.clear();
        files.forEach((id, json) -> {
            JsonObject obj = json.getAsJsonObject();
            JsonObject result = obj.getAsJsonObject("result");
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(result.get("item").getAsString()));
            if (item == null) throw new IllegalStateException("Recipe " + id + ": unknown result item " + result.get("item"));
            int count = result.has("count") ? result.get("count").getAsInt() : 1;
            recipes.put(id, new SimpleRecipe(id, obj.get("type").getAsString(), new ItemStack(item, count)));
        });
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }
}

// Stand-in for Minecraft's key mapping (not the game's code): a named key that queues presses while its context is active.
package net.minecraft.client;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new CopyOnWriteArrayList<>();

    private final String name;
    private final String category;
    private final KeyConflictContext context;
    private final InputConstants.Key key;
    private int clickCount;

    /**
     * Unlike the game's class, constructing does not register the mapping; only registerMapping
     * adds it.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
    }

    /** Adds a mapping to the registered ones (what RegisterKeyMappingsEvent does). */
    public static void registerMapping(KeyMapping mapping) {
        if (!ALL.contains(mapping)) ALL.add(mapping);
    }

    public static List<KeyMapping> getAll() { return Collections.unmodifiableList(ALL); }

    /** A press of the key: one queued click on each registered mapping bound to it whose context is active. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping m : ALL) {
            if (m.key.equals(key) && m.context.isActive()) m.clickCount++;
        }
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public InputConstants.Key getKey() { return key; }
}

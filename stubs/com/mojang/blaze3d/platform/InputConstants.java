// Stand-in for Mojang's Blaze3D input constants (not the game's code): keys named by their GLFW codes.
package com.mojang.blaze3d.platform;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class InputConstants {
    public static final int KEY_E = 69;
    public static final int KEY_H = 72;
    public static final int KEY_X = 88;
    public static final int KEY_ESCAPE = 256;

    /**
     * This stub ignores scan and always gives a KEYSYM key, unlike the game, which picks a
     * SCANCODE key by scan when key is -1.
     */
    public static Key m_84827_(int key, int scan) {
        return Type.KEYSYM.getOrCreate(key);
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() { return Objects.hash(type, value); }

        @Override
        public String toString() { return type.name().toLowerCase() + "." + value; }
    }

    public enum Type {
        KEYSYM, MOUSE;

        private final Map<Integer, Key> keys = new ConcurrentHashMap<>();

        public Key getOrCreate(int code) {
            return keys.computeIfAbsent(code, c -> new Key(this, c));
        }
    }
}

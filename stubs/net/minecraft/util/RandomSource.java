// Stand-in for Minecraft's RandomSource (not the game's code): java.util.Random behind the game's names.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    Random random();

    static RandomSource m_216327_() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return () -> r;
    }

    default double m_188500_() {
        return random().nextDouble();
    }

    default float m_188501_() {
        return random().nextFloat();
    }

    default int m_188503_(int bound) {
        return random().nextInt(bound);
    }

    default int m_216332_(int min, int max) {
        return min + random().nextInt(max - min + 1);
    }

    default int m_216339_(int origin, int bound) {
        return origin + random().nextInt(bound - origin);
    }
}

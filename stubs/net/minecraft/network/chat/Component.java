// Stand-in for Minecraft's chat component (not the game's code): literal or translated text with style and siblings.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

public interface Component extends FormattedText {
    /** Feeds each piece of text with its effective style, siblings after the own contents. */
    void visit(BiConsumer<Style, String> out, Style parent);

    static MutableComponent m_237115_(String key) {
        return MutableComponent.create(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.create(null, key, args);
    }

    static MutableComponent m_237113_(String text) {
        return MutableComponent.create(text, null, null);
    }

    static MutableComponent m_237119_() {
        return MutableComponent.create("", null, null);
    }
}

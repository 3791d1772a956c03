// Stand-in for Minecraft's formatted text (not the game's code): anything that reads as a string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();

    static FormattedText of(String text) {
        return () -> text;
    }
}

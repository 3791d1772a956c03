// Stand-in for Minecraft's PostChain (not the game's code): a post effect known by its name.
package net.minecraft.client.renderer;

public class PostChain {
    private final String name;

    public PostChain(String name) {
        this.name = name;
    }

    public String m_110022_() {
        return name;
    }
}

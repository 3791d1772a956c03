// Stand-in for Forge's Capability (not the real library): one per capability type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    /**
     * Forge's Capability also offers getName and orEmpty; this stub only stores the name.
     */
    private final String name;

    Capability(String name) {
        this.name = name;
    }
}

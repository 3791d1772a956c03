// Stand-in for Minecraft's SoundManager (not the game's code): records what would be played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;

public class SoundManager {
    public final List<SoundEvent> played = new ArrayList<>();

    public void play(SoundEvent sound) {
        played.add(sound);
    }
}

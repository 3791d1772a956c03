// Stand-in for Forge's FMLPaths (not the real library): the game directory, run/ unless a host points it elsewhere.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public class FMLPaths {
    private static Path gameDir = Paths.get(System.getProperty("wnhealth.gameDir", "run"));

    public static Path getGameDir() {
        return gameDir;
    }

    public static void setGameDir(Path dir) {
        gameDir = dir;
    }

    public static Path getConfigDir() {
        return gameDir.resolve("config");
    }
}

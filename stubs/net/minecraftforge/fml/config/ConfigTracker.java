// Stand-in for Forge's config loader (not the real library): opens, corrects and binds a mod's TOML config file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigTracker {
    /** Reads configDir/fileName (written with defaults when absent), puts back invalid values, rewrites it if needed and binds it to the spec. */
    public static void load(ModConfig config, Path configDir) {
        Path file = configDir.resolve(config.getFileName());
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException("Could not create config folder for " + file, e);
        }
        // Edits after loading are never picked up; Forge watches the file and reloads it.
        CommentedFileConfig data = CommentedFileConfig.builder(file)
                .sync()
                .preserveInsertionOrder()
                .onFileNotFound(FileNotFoundAction.CREATE_EMPTY)
                .writingMode(WritingMode.REPLACE)
                .build();
        data.load();
        boolean wasCorrect = config.getSpec().isCorrect(data);
        config.getSpec().correct(data); // also restores key order and comments in memory
        if (!wasCorrect) data.save();
        config.getSpec().setConfig(data);
    }
}

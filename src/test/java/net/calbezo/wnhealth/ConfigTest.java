/*
 * Checks that a TOML file written before loading is baked into CommonConfigValues, and that keys
 * left out of it keep their defaults.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.calbezo.wnhealth.config.ClientConfig;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.config.CommonConfig;
import net.calbezo.wnhealth.config.CommonConfigValues;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void configValuesAreBakedWhenTheConfigLoads() throws Exception {
        // prepare returns the game directory before anything loads, so the file is already in
        // place when the config is read.
        Path config = TestHost.prepare().resolve("config/WNHealth");
        Files.createDirectories(config);
        Files.writeString(config.resolve("common.toml"), "[body_parts]\nhead_health = 12\n[destruction]\ndestruction_enabled = true\n");
        TestHost.load();

        assertEquals(12, CommonConfigValues.headHealth);
        assertTrue(CommonConfigValues.destructionEnabled);
        // Torso health and healing type were not in the file, so they keep their defaults.
        assertEquals(10, CommonConfigValues.torsoHealth);
        assertEquals(CommonConfig.HealingType.FROM_HUNGER, CommonConfigValues.healingType);
        // The client file was absent: it is written with its defaults.
        assertTrue(Files.readString(config.resolve("client.toml")).contains("icon_type = \"BOTH\""));
        assertEquals(ClientConfig.IconType.BOTH, ClientConfigValues.getIconType());
    }
}

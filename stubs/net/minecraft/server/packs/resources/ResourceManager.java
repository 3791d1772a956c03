// Stand-in for Minecraft's ResourceManager (not the game's code): reads the data/ and assets/ files on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final String root;

    /** root is "data" for the server's datapacks or "assets" for the client's resources. */
    public ResourceManager(String root) {
        this.root = root;
    }

    /**
     * Every file under root/namespace/folder/ (any depth) whose name ends with suffix, keyed by
     * namespace and the path below the folder without the suffix, in a stable order.
     */
    public Map<ResourceLocation, String> listResources(String folder, String suffix) {
        // Keys drop the folder and suffix, as the game's JSON reload listeners key their data; the
        // game's own listResources keeps the full path, such as recipes/x.json.
        Map<ResourceLocation, String> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) scanDirectory(Paths.get(url.toURI()), folder, suffix, found);
                else if (url.getProtocol().equals("jar")) scanJar(((JarURLConnection) url.openConnection()).getJarFile(), folder, suffix, found);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** Every JSON file of the folder, parsed, keyed as listResources keys them. */
    public Map<ResourceLocation, JsonElement> listJson(String folder) {
        Map<ResourceLocation, JsonElement> jsons = new TreeMap<>();
        listResources(folder, ".json").forEach((id, text) -> {
            try {
                jsons.put(id, JsonParser.parseString(text));
            } catch (JsonParseException e) {
                // The game logs a file that fails to parse and goes on without it; this stub stops
                // the whole load by throwing.
                throw new JsonParseException("Couldn't parse data file " + id + " from " + folder + ": " + e.getMessage(), e);
            }
        });
        return jsons;
    }

    private void scanDirectory(Path base, String folder, String suffix, Map<ResourceLocation, String> found) throws IOException {
        try (Stream<Path> namespaces = Files.list(base)) {
            for (Path ns : namespaces.toList()) {
                Path dir = ns.resolve(folder);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(suffix)).toList()) {
                        String rel = dir.relativize(file).toString().replace('\\', '/');
                        found.put(new ResourceLocation(ns.getFileName().toString(), rel.substring(0, rel.length() - suffix.length())),
                                Files.readString(file));
                    }
                }
            }
        }
    }

    private void scanJar(JarFile jar, String folder, String suffix, Map<ResourceLocation, String> found) throws IOException {
        for (JarEntry entry : java.util.Collections.list(jar.entries())) {
            String[] parts = entry.getName().split("/", 3);
            if (parts.length < 3 || !parts[0].equals(root) || !parts[2].startsWith(folder + "/") || !parts[2].endsWith(suffix)) continue;
            String rel = parts[2].substring(folder.length() + 1, parts[2].length() - suffix.length());
            try (InputStream in = jar.getInputStream(entry)) {
                found.put(new ResourceLocation(parts[1], rel), new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
    }
}

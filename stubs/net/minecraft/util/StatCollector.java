// Stand-in for Minecraft's StatCollector (see README): the game's English translations.
package net.minecraft.util;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StatCollector {
    private static Map<String, String> english;

    private StatCollector() {}

    /** The English text of the key, or the key itself when no language file has it. */
    public static String translateToLocal(String key) {
        if (english == null) english = load();
        // Only English is ever returned, whatever language the player chose, unlike the game,
        // which translates from the selected language's files.
        return english.getOrDefault(key, key);
    }

    // Reads assets/<domain>/lang/en_US.lang from every class-path folder once.
    private static Map<String, String> load() {
        Map<String, String> texts = new HashMap<>();
        try {
            for (URL assets : Collections.list(StatCollector.class.getClassLoader().getResources("assets"))) {
                if (!"file".equals(assets.getProtocol())) continue;
                try (DirectoryStream<Path> domains = Files.newDirectoryStream(Paths.get(assets.toURI()))) {
                    for (Path domain : domains) {
                        Path file = domain.resolve("lang/en_US.lang");
                        if (!Files.isRegularFile(file)) continue;
                        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                            String[] entry = line.split("=", 2);
                            if (entry.length == 2 && !line.startsWith("#")) texts.put(entry[0], entry[1]);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot read language files", e);
        }
        return texts;
    }
}

/*
 * Keeps entries in a LinkedHashMap, so iteration follows first insertion, and setting an existing
 * key replaces its value without moving it.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang;

import java.util.LinkedHashMap;
import java.util.Map;

/** The entries of one language file, in file order. */
public class LangDocument {

    private final Map<String, String> entries = new LinkedHashMap<>();

    /** The value of the key, or null when absent. */
    public String get(String key) {
        return entries.get(key);
    }

    /** Sets the key's value; a new key is added at the end. */
    public void set(String key, String value) {
        entries.put(key, value);
    }

    /** Removes the key. */
    public void remove(String key) {
        entries.remove(key);
    }
}

package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang;

import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * One entry of a {@link LangDocument}: ties a translation key to read, write and
 * remove access on a document.
 *
 * <p>Reads return the raw value the document holds, or an empty result when the
 * key is absent.
 */
public class LangKey {

    @NotNull
    protected final String key;

    @Contract(pure = true)
    public LangKey(@NotNull String key) {
        // A null key is rejected here, so every read, write and remove addresses a non-null key.
        this.key = Objects.requireNonNull(key, "key");
    }

    /** The translation key this entry addresses. */
    @Contract(pure = true)
    public final @NotNull String key() {
        return key;
    }

    /** The entry's raw value, or empty when the key is absent. */
    @Contract(pure = true)
    public @NotNull Optional<String> read(@NotNull LangDocument doc) {
        // A null value from the document becomes an empty result rather than a null.
        return Optional.ofNullable(doc.get(key));
    }

    /** Sets or adds the entry's value. */
    public void write(@NotNull LangDocument doc, @NotNull String value) {
        doc.set(key, value);
    }

    /** Removes the entry. */
    public void remove(@NotNull LangDocument doc) {
        doc.remove(key);
    }
}

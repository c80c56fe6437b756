/*
 * Static checks and a conversion for the ids and keys of a credits document: two regular
 * expressions define valid ids and translation keys, and sanitize turns an id into the lower-case
 * segment used in keys such as credits.category.<segment>.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model;

import java.util.Locale;
import java.util.regex.Pattern;

/** The rules for category and role ids and for translation keys. */
public final class CreditsKeys {

    /**
     * A single letter or digit is valid; in longer ids only inner characters may be space, _, . or
     * -, so a b passes while -x and a.. fail.
     */
    private static final Pattern ID = Pattern.compile("[A-Za-z0-9]([A-Za-z0-9 _.-]*[A-Za-z0-9])?");
    private static final Pattern TRANSLATION_KEY = Pattern.compile("[A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)*");

    private CreditsKeys() {}

    /** Whether the value is a valid id: ASCII letters, digits, space, _, - and ., starting and ending with a letter or digit. */
    public static boolean isValidId(String value) {
        return value != null && ID.matcher(value).matches();
    }

    /** Whether the value is a valid translation key: non-empty segments of ASCII letters, digits, _ and -, joined by dots. */
    public static boolean isValidTranslationKey(String value) {
        return value != null && TRANSLATION_KEY.matcher(value).matches();
    }

    /**
     * The key segment of an id: lower case, and every character other than a-z, 0-9 and _ replaced by _.
     * Different ids may share a segment, which the validator reports as a collision.
     */
    public static String sanitize(String id) {
        // Locale.ROOT keeps the lower-casing the same in every locale; e.g. a b and a-b both give
        // a_b.
        return id.toLowerCase(Locale.ROOT)
            .replaceAll("[^a-z0-9_]", "_");
    }
}

package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model;

import java.util.Objects;

/**
 * The role component of a category assignment.
 *
 * <p>A {@code local} role carries a role id; a {@code translation} role carries a
 * translation key.
 */
public final class DocumentRole {

    private final String value;
    private final boolean external;

    private DocumentRole(String value, boolean external) {
        this.value = Objects.requireNonNull(value, "value");
        this.external = external;
        // Each kind is checked against its own rules, translation keys or ids. Invalid values
        // throw, so every instance holds a value valid for its kind.
        boolean valid = external ? CreditsKeys.isValidTranslationKey(value) : CreditsKeys.isValidId(value);
        if (!valid) {
            throw new IllegalArgumentException((external ? "Invalid translation key: " : "Invalid role id: ") + value);
        }
    }

    /** Creates a document-local role with the given id. */
    public static DocumentRole local(String id) {
        return new DocumentRole(id, false);
    }

    /** Creates an external role with the given translation key. */
    public static DocumentRole translation(String key) {
        return new DocumentRole(key, true);
    }

    /** Returns the local id or translation key. */
    public String value() {
        return value;
    }

    public boolean isExternal() {
        return external;
    }

    /** Resolves this role to a translation key. */
    public String translationKey() {
        // External roles return their key unchanged. Local ids are sanitized and appended to the
        // "credits.person.role." prefix.
        return external ? value : "credits.person.role." + CreditsKeys.sanitize(value);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || getClass() != other.getClass()) return false;
        DocumentRole role = (DocumentRole) other;
        // A local role and an external role with the same text are not equal.
        return external == role.external && value.equals(role.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, external);
    }

    @Override
    public String toString() {
        // The kind is not included, so a local and an external role with the same value print
        // alike.
        return value;
    }
}

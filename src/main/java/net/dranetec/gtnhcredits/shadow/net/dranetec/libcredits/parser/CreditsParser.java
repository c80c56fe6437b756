/*
 * Reads a credits JSON stream with Gson and builds a CreditsDocument from it. The root may hold
 * only $schema, version, category and person, and version must be 2 or 3. The version is passed
 * down to person, membership and role, where it changes the rules: version 2 accepts a username
 * property and membership objects naming several categories, and version 3 alone accepts
 * translationKey roles. The built document goes through CreditsValidator, its persons are sorted
 * by plain name, and it is marked clean. Runtime failures from Gson or the helpers become
 * CreditsParseException; parseRoleJson reuses the role rules for a single role.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.CreditsDocument;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.CreditsKeys;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentCategory;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentMembership;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentPerson;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentRole;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.validation.CreditsValidator;

/**
 * Reads the {@code credits.json} document into the document model.
 *
 * <p>Format versions 2 and 3 are accepted. Reading is strict: unknown properties
 * fail the parse.
 */
public final class CreditsParser {

    /** The newest supported format version. */
    public static final int CURRENT_VERSION = 3;

    /**
     * Static methods only.
     */
    private CreditsParser() {}

    /**
     * Parses a credits document; persons are sorted by name, ignoring formatting codes.
     *
     * @throws CreditsParseException if the document is invalid
     */
    public static CreditsDocument parse(InputStream input) throws IOException, CreditsParseException {
        // Gson type errors, IllegalArgumentException from string() and null dereferences all end
        // in the catch below. For example, a root without a category array makes getAsJsonArray
        // return null and the loop throw.
        try {
            JsonObject root = new JsonParser()
                .parse(new InputStreamReader(input, StandardCharsets.UTF_8))
                .getAsJsonObject();
            // Unknown root keys are rejected before the version is even read.
            properties(root, "$schema", "version", "category", "person");
            JsonElement versionElement = root.get("version");
            if (versionElement == null || !versionElement.isJsonPrimitive()
                || !versionElement.getAsJsonPrimitive()
                    .isNumber()) {
                throw new CreditsParseException("version must be an integer");
            }
            // intValueExact accepts 3.0 as 3 but throws ArithmeticException for 2.5 or values
            // beyond int range, which the catch reports as malformed.
            int version = versionElement.getAsBigDecimal()
                .intValueExact();
            if (version != 2 && version != 3) {
                throw new CreditsParseException(
                    "Unsupported credits format version " + version + "; supported versions: 2, 3");
            }
            // $schema is only checked to be a string; its value is not used.
            if (root.has("$schema")) string(root.get("$schema"));
            CreditsDocument document = CreditsDocument.empty();
            for (JsonElement element : root.getAsJsonArray("category")) {
                JsonObject object = element.getAsJsonObject();
                properties(object, "id", "class");
                DocumentCategory category = new DocumentCategory(id(string(object.get("id")), "category id"));
                if (object.has("class")) {
                    List<String> classes = strings(object.get("class"));
                    // The set drops repeats, so ["a","b","a"] gives 2 against 3 and is rejected;
                    // class may be a single string or an array (see strings).
                    if (new LinkedHashSet<>(classes).size() != classes.size()) {
                        throw new CreditsParseException("duplicate category class markers");
                    }
                    category.classes.addAll(classes);
                }
                document.categories.add(category);
            }
            // person may be absent, unlike category.
            if (root.has("person")) {
                for (JsonElement element : root.getAsJsonArray("person")) {
                    document.persons.add(person(element.getAsJsonObject(), version));
                }
            }
            // Every validator message is reported at once, joined with "; ".
            List<String> errors = CreditsValidator.validate(document);
            if (!errors.isEmpty()) throw new CreditsParseException(String.join("; ", errors));
            // Sorted after validation on the name with section-sign codes removed, ignoring case,
            // so "§aBob" sorts as "Bob", before "carl".
            document.persons.sort(
                Comparator.comparing(p -> stripFormatting(p.name), String.CASE_INSENSITIVE_ORDER));
            document.markClean();
            return document;
        } catch (RuntimeException e) {
            throw new CreditsParseException("malformed credits.json: " + e.getMessage(), e);
        }
    }

    /**
     * Version 3 rejects username outright; a missing name fails in string().
     */
    private static DocumentPerson person(JsonObject object, int version) throws CreditsParseException {
        // v2 documents may still carry a username property; it is accepted and ignored.
        if (version == 2) {
            properties(object, "name", "category", "username");
        } else {
            properties(object, "name", "category");
        }
        DocumentPerson person = new DocumentPerson(string(object.get("name")));
        JsonElement categories = object.get("category");
        // category may be one membership or a non-empty array of them; if it is absent, the null
        // here throws and is reported as malformed.
        if (categories.isJsonArray()) {
            if (categories.getAsJsonArray()
                .size() == 0) {
                throw new CreditsParseException("person category list must not be empty");
            }
            for (JsonElement element : categories.getAsJsonArray()) membership(element, person, version);
        } else {
            membership(categories, person, version);
        }
        return person;
    }

    private static void membership(JsonElement element, DocumentPerson person, int version)
        throws CreditsParseException {
        // A bare string is a membership with no roles; a number or boolean fails in string().
        if (element.isJsonPrimitive()) {
            person.memberships.add(new DocumentMembership(id(string(element), "category id")));
            return;
        }
        JsonObject object = element.getAsJsonObject();
        if (object.entrySet()
            .isEmpty()) throw new CreditsParseException("category membership must contain at least one category");
        // The object's key is the category id and its value the roles. {"dev":"lead","art":"x"}
        // gives two memberships in version 2 but is rejected in version 3.
        if (version != 2 && object.entrySet()
            .size() != 1) {
            throw new CreditsParseException("category membership must contain exactly one category");
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            List<DocumentRole> roles = new ArrayList<>();
            JsonElement value = entry.getValue();
            // Roles are collected per entry, so each category key gets its own list; an empty
            // array is refused.
            if (value.isJsonArray()) {
                if (value.getAsJsonArray()
                    .size() == 0) throw new CreditsParseException("role list must not be empty");
                for (JsonElement role : value.getAsJsonArray()) roles.add(role(role, version));
            } else {
                roles.add(role(value, version));
            }
            person.memberships.add(new DocumentMembership(id(entry.getKey(), "category id"), roles));
        }
    }

    /**
     * Parses a role from its JSON form: either {@code "id"} or
     * {@code {"translationKey":"..."}}.
     *
     * @throws CreditsParseException if the content is not a valid role
     */
    public static DocumentRole parseRoleJson(String json) throws CreditsParseException {
        // Uses CURRENT_VERSION, so the translationKey form is always allowed here; its runtime
        // failures are wrapped with their own message prefix.
        try {
            JsonElement element = new JsonParser().parse(json);
            return role(element, CURRENT_VERSION);
        } catch (RuntimeException e) {
            throw new CreditsParseException("invalid role JSON: " + e.getMessage(), e);
        }
    }

    private static DocumentRole role(JsonElement element, int version) throws CreditsParseException {
        // Any JSON primitive is taken as a local role id, and DocumentRole throws
        // IllegalArgumentException if the id is invalid. An object in version 2 is refused before
        // its content is read.
        if (element.isJsonPrimitive()) return DocumentRole.local(string(element));
        if (version < 3) {
            throw new CreditsParseException("translationKey references require credits format version 3");
        }
        JsonObject object = element.getAsJsonObject();
        // translationKey is the only permitted property, and string() makes it required.
        properties(object, "translationKey");
        return DocumentRole.translation(string(object.get("translationKey")));
    }

    /**
     * Returns the checked value unchanged, so it can wrap an argument in place.
     */
    private static String id(String value, String field) throws CreditsParseException {
        if (!CreditsKeys.isValidId(value)) {
            throw new CreditsParseException("invalid " + field + ": \"" + value + "\"");
        }
        return value;
    }

    /**
     * Null, arrays, objects and non-string primitives throw IllegalArgumentException, which the
     * callers' catch turns into a CreditsParseException.
     */
    private static String string(JsonElement element) {
        if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive()
            .isString()) {
            throw new IllegalArgumentException("expected a string");
        }
        return element.getAsString();
    }

    private static List<String> strings(JsonElement element) {
        // A single string counts as a one-element list; anything else must be an array of strings.
        if (element.isJsonPrimitive()) return Collections.singletonList(string(element));
        List<String> result = new ArrayList<>();
        for (JsonElement value : element.getAsJsonArray()) result.add(string(value));
        return result;
    }

    /**
     * Only rejects unlisted keys; it never requires a listed key to be present.
     */
    private static void properties(JsonObject object, String... allowed) throws CreditsParseException {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!Arrays.asList(allowed)
                .contains(entry.getKey())) {
                throw new CreditsParseException("unknown property: " + entry.getKey());
            }
        }
    }

    // Removes section-sign formatting codes; a doubled section sign stands for a literal one.
    private static String stripFormatting(String value) {
        StringBuilder result = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Removes a section sign together with the character after it, and a doubled sign
            // leaves one. For example, "a§§b" gives "a§b", while a trailing lone sign in "x§"
            // fails the bounds test and is kept.
            if (ch == '\u00A7' && i + 1 < value.length()) {
                if (value.charAt(i + 1) == '\u00A7') result.append('\u00A7');
                i++;
            } else {
                result.append(ch);
            }
        }
        return result.toString();
    }
}

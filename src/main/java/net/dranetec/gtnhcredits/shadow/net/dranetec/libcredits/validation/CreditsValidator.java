/*
 * Checks a credits document's structure and, optionally, its English texts, returning every
 * problem as a readable message instead of throwing. validate reads categories before persons so
 * each membership can be matched against the category ids collected so far. Category ids and role
 * values are passed through CreditsKeys.sanitize, and a map from sanitized key to the first raw id
 * reports two different ids that would share one translation key. validateContent adds text
 * lookups on top of validate, and validateRoleAdditions applies the role-key check to roles before
 * they join a document.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.validation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang.DetailLangKey;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang.LangDocument;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.CreditsDocument;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.CreditsKeys;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentCategory;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentMembership;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentPerson;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentRole;

/** Validates credits documents. */
public final class CreditsValidator {
    private CreditsValidator() {
    }

    /**
     * Categories and roles use separate key maps, so a category and a role that sanitize alike are
     * not reported against each other.
     */
    public static List<String> validate(CreditsDocument document) {
        List<String> errors = new ArrayList<>();
        Set<String> categories = new HashSet<>();
        Map<String, String> categoryKeys = new LinkedHashMap<>();
        Map<String, String> roleKeys = new LinkedHashMap<>();

        if (document.categories.isEmpty()) {
            errors.add("at least one category is required");
        }

        for (DocumentCategory category : document.categories) {
            if (!CreditsKeys.isValidId(category.id)) {
                errors.add("invalid category id: " + category.id);
            }
            // An exactly repeated id is reported here only; collision stays silent for it because
            // the stored raw id equals the new one.
            if (!categories.add(category.id)) {
                errors.add("duplicate category ids: " + category.id);
            }
            collision(categoryKeys, category.id, "category", errors);
        }

        for (DocumentPerson person : document.persons) {
            // Length is counted in code points, so a name of 80 characters outside the Basic
            // Multilingual Plane passes even though its char length is 160.
            if (person.name == null || person.name.isEmpty() ||
                person.name.codePointCount(0, person.name.length()) > 80 || person.name.chars().anyMatch(Character::isISOControl)) {
                errors.add("invalid person name: " + person.name);
            }
            if (person.memberships.isEmpty()) {
                errors.add("person has no category: " + person.name);
            }

            // Duplicate categories are tracked per person; two people in the same category are
            // allowed.
            Set<String> memberships = new HashSet<>();
            for (DocumentMembership membership : person.memberships) {
                if (!categories.contains(membership.categoryId)) {
                    errors.add("person \"" + person.name + "\": unknown category id \"" +
                        membership.categoryId + "\"");
                }
                if (!memberships.add(membership.categoryId)) {
                    errors.add("duplicate person category: " + membership.categoryId);
                }
                // Duplicates show up as a smaller set than list, which relies on DocumentRole's
                // equals and hashCode.
                if (new HashSet<>(membership.roles).size() != membership.roles.size()) {
                    errors.add("duplicate roles for " + person.name + " in " + membership.categoryId);
                }
                // roleKeys spans all persons, so one role shared by many people is accepted, while
                // two different values with the same sanitized key are reported at each later
                // occurrence.
                checkRoleCollisions(roleKeys, membership.roles, errors);
            }
        }
        return errors;
    }

    /** Checks the given roles for translation-key collisions with the roles already in the document. */
    public static List<String> validateRoleAdditions(
        CreditsDocument document, Iterable<DocumentRole> additions) {
        // Existing roles are registered first, so in a collision message the document's role
        // appears first and the addition second; collisions already inside the document are
        // reported too.
        Map<String, String> roleKeys = new LinkedHashMap<>();
        List<String> errors = new ArrayList<>();
        for (DocumentPerson person : document.persons) {
            for (DocumentMembership membership : person.memberships) {
                checkRoleCollisions(roleKeys, membership.roles, errors);
            }
        }
        checkRoleCollisions(roleKeys, additions, errors);
        return errors;
    }

    private static void checkRoleCollisions(
            Map<String, String> keys, Iterable<DocumentRole> roles, List<String> errors) {
        for (DocumentRole role : roles) {
            // External roles never enter the key map, so they cannot collide with internal ones.
            if (!role.isExternal()) {
                collision(keys, role.value(), "role", errors);
            }
        }
    }

    /** Runs {@link #validate} and additionally requires English texts for categories and roles. */
    public static List<String> validateContent(
            CreditsDocument document,
            LangDocument english,
            Predicate<String> externalKeyExists) {
        List<String> errors = validate(document);
        for (DocumentCategory category : document.categories) {
            String prefix = "credits.category." + CreditsKeys.sanitize(category.id);
            requireText(english, prefix, errors);
            // Literal backslash-n sequences are removed before the blank test, so a detail made
            // only of such escapes and spaces counts as missing.
            if (category.classes.contains("detail") &&
                    !new DetailLangKey(prefix).read(english).filter(value -> !value.replace("\\n", "").trim().isEmpty()).isPresent()) {
                errors.add("missing English description: " + prefix + ".detail");
            }
        }
        // Each distinct role is checked once, so a role used by many members produces at most one
        // missing-text message.
        Set<DocumentRole> seen = new HashSet<>();
        for (DocumentPerson person : document.persons) {
            for (DocumentMembership membership : person.memberships) {
                for (DocumentRole role : membership.roles) {
                    if (!seen.add(role)) continue;
                    if (role.isExternal()) {
                        // A null predicate turns off the check for external keys.
                        if (externalKeyExists != null &&
                                !externalKeyExists.test(role.translationKey())) {
                            errors.add("missing external translation: " + role.translationKey());
                        }
                    } else {
                        requireText(english, role.translationKey(), errors);
                    }
                }
            }
        }
        return errors;
    }

    private static void requireText(LangDocument language, String key, List<String> errors) {
        String value = language.get(key);
        // A value made only of whitespace is treated the same as no value.
        if (value == null || value.trim().isEmpty()) {
            errors.add("missing English text: " + key);
        }
    }

    private static void collision(
            Map<String, String> keys, String id, String kind, List<String> errors) {
        // A null id is not entered into the map, so it cannot cause a collision message.
        if (id == null) {
            return;
        }
        String key = CreditsKeys.sanitize(id);
        // putIfAbsent keeps the first raw id for a key; if a later, different id sanitizes to that
        // key, both ids are named in the error and the map is left unchanged.
        String previous = keys.putIfAbsent(key, id);
        if (previous != null && !previous.equals(id)) {
            errors.add(kind + " translation-key collision: \"" + previous +
                "\" and \"" + id + "\"");
        }
    }
}

/*
 * Walks through the library from the command line. It parses the credits file named by the first
 * argument and prints its categories and each person's memberships and roles. If a language file
 * is given, it loads that file into a LangDocument and prints the content errors. It then parses
 * each further argument as one role and prints the collision errors that role would add. A
 * document parse failure ends the run after printing its message, while a bad role only skips that
 * role.
 */
package net.dranetec.gtnhcredits.example;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang.LangDocument;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang.LangKey;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.CreditsDocument;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentCategory;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentMembership;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentPerson;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentRole;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.parser.CreditsParseException;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.parser.CreditsParser;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.validation.CreditsValidator;

/**
 * The library in use: {@code CreditsExample credits.json [en_US.lang [role JSON ...]]} prints the document, the
 * content check against the language file, and the collision check of each role.
 */
public final class CreditsExample {

    public static void main(String[] args) throws IOException {
        CreditsDocument document;
        // args[0] is required; with no arguments this throws before anything is printed.
        try (InputStream input = Files.newInputStream(Paths.get(args[0]))) {
            document = CreditsParser.parse(input);
        } catch (CreditsParseException e) {
            System.out.println(e.getMessage());
            return;
        }
        for (DocumentCategory category : document.categories) {
            System.out.println("category " + category.id + " " + category.classes);
        }
        for (DocumentPerson person : document.persons) {
            System.out.println("person " + person.name);
            for (DocumentMembership membership : person.memberships) {
                System.out.println("  in " + membership.categoryId);
                for (DocumentRole role : membership.roles) {
                    System.out.println("    role " + role + " -> " + role.translationKey());
                }
            }
        }
        if (args.length > 1) {
            LangDocument english = new LangDocument();
            for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
                // The split happens at the first = only, so values may hold = signs; lines without
                // one, such as blank lines, are skipped.
                String[] entry = line.split("=", 2);
                if (entry.length == 2) new LangKey(entry[0]).write(english, entry[1]);
            }
            System.out.println("content errors: " + CreditsValidator.validateContent(document, english, null));
        }
        // Role arguments start at index 2, so roles can only be given after a language file.
        for (int i = 2; i < args.length; i++) {
            try {
                DocumentRole role = CreditsParser.parseRoleJson(args[i]);
                System.out.println("role " + args[i] + ": "
                    + CreditsValidator.validateRoleAdditions(document, Collections.singletonList(role)));
            } catch (CreditsParseException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}

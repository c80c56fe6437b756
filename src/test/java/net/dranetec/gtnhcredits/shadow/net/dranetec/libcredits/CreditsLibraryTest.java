/*
 * Tests the credits library through its public entry points: the parser on whole documents and
 * single roles, the validator on role additions and English content, and the language keys on a
 * LangDocument. Most documents come from persons(), which wraps person objects with a chosen
 * version and the categories team and dev. Failing cases go through failure(), which expects a
 * CreditsParseException and returns its message, so each assertion pins the exact wording.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;
import java.util.stream.Collectors;

import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang.DetailLangKey;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang.LangDocument;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang.LangKey;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.CreditsDocument;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentMembership;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentRole;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.parser.CreditsParseException;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.parser.CreditsParser;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.validation.CreditsValidator;
import org.junit.jupiter.api.Test;

class CreditsLibraryTest {

    /**
     * team carries the detail class marker and dev has none; the person tests refer to both ids.
     */
    private static final String CATEGORIES = "'category':[{'id':'team','class':'detail'},{'id':'dev'}]";

    // Single quotes stand for double quotes, to keep the documents readable.
    private static CreditsDocument parse(String json) throws Exception {
        return CreditsParser.parse(new ByteArrayInputStream(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8)));
    }

    private static String failure(String json) {
        return assertThrows(CreditsParseException.class, () -> parse(json)).getMessage();
    }

    private static String persons(String version, String persons) {
        // For example persons("3", p) gives {'version':3,'category':[...],'person':[p]} before the
        // quotes are swapped.
        return "{'version':" + version + "," + CATEGORIES + ",'person':[" + persons + "]}";
    }

    @Test
    void parsesVersion3AndSortsPersonsIgnoringFormatting() throws Exception {
        // A person's category may be one id, a list mixing objects and plain ids, or an object
        // mapping an id to roles; a role is a plain id or a translationKey object.
        CreditsDocument document = parse(persons("3", "{'name':'\u00a7cZed','category':'dev'},"
            + "{'name':'bob','category':[{'team':['lead',{'translationKey':'x.founder'}]},'dev']},{'name':'Amy','category':{'dev':'coder'}}"));
        assertEquals(Arrays.asList("team", "dev"), document.categories.stream().map(c -> c.id).collect(Collectors.toList()));
        assertEquals(Collections.singletonList("detail"), document.categories.get(0).classes);
        // The input order Zed, bob, Amy comes back as Amy, bob, §cZed, so get(1) below is bob.
        assertEquals(Arrays.asList("Amy", "bob", "\u00a7cZed"), document.persons.stream().map(p -> p.name).collect(Collectors.toList()));
        DocumentMembership team = document.persons.get(1).memberships.get(0);
        // The plain dev entry in bob's list gives a membership with no roles.
        assertEquals(Arrays.asList(DocumentRole.local("lead"), DocumentRole.translation("x.founder")), team.roles);
        assertTrue(document.persons.get(1).memberships.get(1).roles.isEmpty());
    }

    @Test
    void version2AllowsUsernameAndSeveralCategoriesPerObjectButNoTranslationKeys() throws Exception {
        // Version 2 accepts username and an object naming several categories, one membership each;
        // version 3 rejects both, and version 2 rejects translationKey roles.
        CreditsDocument document = parse(persons("2", "{'name':'Amy','username':'amy1','category':{'team':'lead','dev':'coder'}}"));
        assertEquals(2, document.persons.get(0).memberships.size());
        assertEquals("translationKey references require credits format version 3",
            failure(persons("2", "{'name':'Amy','category':{'dev':{'translationKey':'x.y'}}}")));
        assertEquals("unknown property: username", failure(persons("3", "{'name':'Amy','username':'a','category':'dev'}")));
        assertEquals("category membership must contain exactly one category",
            failure(persons("3", "{'name':'Amy','category':{'team':'lead','dev':'coder'}}")));
    }

    @Test
    void rejectsBadDocumentsWithOneMessage() {
        // version must be a JSON integer, 2 or 3, so a string, 4 or 3.5 fails, the last with a
        // message starting malformed credits.json.
        assertEquals("unknown property: extra", failure("{'version':3," + CATEGORIES + ",'extra':1}"));
        assertEquals("version must be an integer", failure("{'version':'3'," + CATEGORIES + "}"));
        assertEquals("Unsupported credits format version 4; supported versions: 2, 3", failure("{'version':4," + CATEGORIES + "}"));
        assertTrue(failure("{'version':3.5," + CATEGORIES + "}").startsWith("malformed credits.json"));
        assertEquals("duplicate category class markers", failure("{'version':3,'category':[{'id':'a','class':['x','x']}]}"));
        assertEquals("person category list must not be empty",
            failure(persons("3", "{'name':'Amy','category':[]}")));
        // Several errors of one person are joined with "; " into one message: the unknown art,
        // then the repeated dev.
        assertEquals("person \"Amy\": unknown category id \"art\"; duplicate person category: dev",
            failure(persons("3", "{'name':'Amy','category':['art','dev','dev']}")));
    }

    @Test
    void validatesNamesRolesAndKeyCollisions() {
        // U+1F600 is one code point stored as two chars, so 81 copies make a name of 81 code
        // points and 162 chars, which is rejected.
        String pair = new String(Character.toChars(0x1F600));
        assertTrue(failure(persons("3", "{'name':'" + String.join("", Collections.nCopies(81, pair)) + "','category':'dev'}"))
            .startsWith("invalid person name"));
        // Lead-Dev and lead_dev are different ids but both sanitize to lead_dev; roles a b and a-b
        // collide the same way, even across two persons.
        assertEquals("category translation-key collision: \"Lead-Dev\" and \"lead_dev\"",
            failure("{'version':3,'category':[{'id':'Lead-Dev'},{'id':'lead_dev'}]}"));
        assertEquals("role translation-key collision: \"a b\" and \"a-b\"",
            failure(persons("3", "{'name':'Amy','category':{'dev':'a b'}},{'name':'Bo','category':{'dev':['a-b']}}")));
        // -x starts with, and a.. ends with, a character other than a letter or digit, so both
        // fail the id rules.
        assertEquals("duplicate roles for Amy in dev", failure(persons("3", "{'name':'Amy','category':{'dev':['x','x']}}")));
        assertTrue(failure(persons("3", "{'name':'Amy','category':{'dev':'-x'}}")).contains("Invalid role id: -x"));
        assertEquals("invalid category id: \"a..\"", failure("{'version':3,'category':[{'id':'a..'}]}"));
    }

    @Test
    void parsesRoleJsonAndChecksAdditions() throws Exception {
        CreditsDocument document = parse(persons("3", "{'name':'Amy','category':{'dev':'Lead-Dev'}}"));
        // parseRoleJson reads one role as JSON text: a string gives a local role, a translationKey
        // object an external one, and any other key is rejected.
        assertEquals(DocumentRole.local("lead_dev"), CreditsParser.parseRoleJson("\"lead_dev\""));
        DocumentRole external = CreditsParser.parseRoleJson("{\"translationKey\":\"lead_dev\"}");
        assertEquals(DocumentRole.translation("lead_dev"), external);
        assertThrows(CreditsParseException.class, () -> CreditsParser.parseRoleJson("{\"key\":\"x\"}"));
        // Against Amy's role Lead-Dev, only the local lead_dev collides after sanitizing; the
        // external key of the same text is not reported.
        assertEquals(Collections.singletonList("role translation-key collision: \"Lead-Dev\" and \"lead_dev\""),
            CreditsValidator.validateRoleAdditions(document, Arrays.asList(DocumentRole.local("lead_dev"), external)));
    }

    @Test
    void validatesEnglishContent() throws Exception {
        // team has the detail marker, so besides its name it needs a .detail description.
        CreditsDocument document = parse(persons("3", "{'name':'Amy','category':{'team':['lead',{'translationKey':'x.y'}]}}"));
        LangDocument english = new LangDocument();
        new LangKey("credits.category.team").write(english, "Team");
        // A single space and the text \n \n, which holds only escaped line breaks and spaces, both
        // count as missing.
        new LangKey("credits.category.dev").write(english, " ");
        new DetailLangKey("credits.category.team").write(english, "\\n \\n");
        assertEquals(Arrays.asList("missing English description: credits.category.team.detail",
            "missing English text: credits.category.dev", "missing English text: credits.person.role.lead",
            "missing external translation: x.y"), CreditsValidator.validateContent(document, english, key -> false));
        new DetailLangKey("credits.category.team").write(english, "Leads\\nall");
        new LangKey("credits.category.dev").write(english, "Developers");
        new LangKey("credits.person.role.lead").write(english, "Lead");
        assertEquals(Collections.emptyList(), CreditsValidator.validateContent(document, english, null));
    }

    @Test
    void langKeysReadWriteAndRemoveEntries() {
        LangDocument english = new LangDocument();
        LangKey detail = new DetailLangKey("credits.category.team");
        // read gives an empty Optional until written, and remove takes the .detail entry out
        // again.
        assertEquals(Optional.empty(), detail.read(english));
        detail.write(english, "About");
        assertEquals("About", english.get("credits.category.team.detail"));
        detail.remove(english);
        assertEquals(Optional.empty(), detail.read(english));
    }
}

/*
 * Holds a display name, kept as given with any formatting codes, and a membership list that starts
 * empty and is filled by the caller.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model;

import java.util.ArrayList;
import java.util.List;

/** A person of the document and the categories they belong to. */
public final class DocumentPerson {

    /** The display name; it may hold formatting codes. */
    public final String name;
    /** The person's category memberships. */
    public final List<DocumentMembership> memberships = new ArrayList<>();

    /** Creates a person with no memberships. */
    public DocumentPerson(String name) {
        this.name = name;
    }
}

/*
 * A mutable document whose public lists callers fill directly, as the tests do with
 * categories.add. The only way to create one is the factory, and a new document starts with its
 * dirty flag set until markClean clears it.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model;

import java.util.ArrayList;
import java.util.List;

/** A credits document: its categories in document order and its persons. */
public final class CreditsDocument {

    /** The categories, in document order. */
    public final List<DocumentCategory> categories = new ArrayList<>();
    /** The persons. */
    public final List<DocumentPerson> persons = new ArrayList<>();
    private boolean dirty = true;

    /**
     * Private, so empty() is the only way to get a document.
     */
    private CreditsDocument() {}

    /** A new document with no categories and no persons. */
    public static CreditsDocument empty() {
        return new CreditsDocument();
    }

    /** Whether the document changed since it was last marked clean; a new document is dirty. */
    public boolean isDirty() {
        return dirty;
    }

    /** Marks the document as holding no unsaved changes. */
    public void markClean() {
        dirty = false;
    }
}

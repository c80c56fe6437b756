/*
 * A plain holder of a category id and a mutable class-marker list, which starts empty and is
 * filled by whoever builds the category.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model;

import java.util.ArrayList;
import java.util.List;

/** A category of the document, with its class markers such as {@code detail}. */
public final class DocumentCategory {

    /** The category id. */
    public final String id;
    /** The class markers. */
    public final List<String> classes = new ArrayList<>();

    /** Creates a category with no class markers. */
    public DocumentCategory(String id) {
        this.id = id;
    }
}

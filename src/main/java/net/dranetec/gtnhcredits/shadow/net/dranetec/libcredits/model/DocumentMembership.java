/*
 * Links a person to a category by its id, not by object, together with the roles held there.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model;

import java.util.ArrayList;
import java.util.List;

/** A person's membership in one category, with the roles held there. */
public final class DocumentMembership {

    /** The id of the category. */
    public final String categoryId;
    /** The roles held in the category. */
    public final List<DocumentRole> roles;

    /** Creates a membership with no roles. */
    public DocumentMembership(String categoryId) {
        // Gets a new mutable list, while the second constructor keeps the caller's list itself, so
        // later changes to that list show in the membership.
        this(categoryId, new ArrayList<>());
    }

    /** Creates a membership with the given roles. */
    public DocumentMembership(String categoryId, List<DocumentRole> roles) {
        this.categoryId = categoryId;
        this.roles = roles;
    }
}

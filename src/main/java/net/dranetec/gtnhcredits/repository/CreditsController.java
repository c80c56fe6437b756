/*
 * Holds a copy of the loaded document's category list, the selected position in it, and a load
 * counter; the mod fills it at init and the credits screen reads and selects through it.
 */
package net.dranetec.gtnhcredits.repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.CreditsDocument;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.CreditsKeys;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentCategory;

import net.minecraft.util.StatCollector;

/**
 * The categories of the current document and the selected one. The revision counts loads, so a
 * view can tell when the category list changed.
 */
public final class CreditsController {

    private final List<DocumentCategory> categories = new ArrayList<>();
    /**
     * -1 means no selection; load resets it to 0 or -1, and selectCategory stores any index
     * without checking it.
     */
    private int selectedIndex = -1;
    private long revision;

    /** Takes the document's categories and selects the first, or none when there is none. */
    public void load(CreditsDocument document) {
        categories.clear();
        // Only the references are copied, so categories added to the document afterwards appear
        // here only after the next load.
        categories.addAll(document.categories);
        selectedIndex = categories.isEmpty() ? -1 : 0;
        revision++;
    }

    public long getRevision() {
        return revision;
    }

    public List<DocumentCategory> getCategories() {
        return Collections.unmodifiableList(categories);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectCategory(int index) {
        selectedIndex = index;
    }

    /** The category's name in the game's language. */
    public String getCategoryDisplayName(int index) {
        // Throws for an index outside the list; e.g. id Lead-Dev gives the key
        // credits.category.lead_dev.
        return StatCollector.translateToLocal("credits.category." + CreditsKeys.sanitize(categories.get(index).id));
    }
}

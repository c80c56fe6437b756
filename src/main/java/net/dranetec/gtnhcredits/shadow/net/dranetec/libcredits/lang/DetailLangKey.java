/*
 * Derives an entry key by appending .detail, e.g. credits.category.team becomes
 * credits.category.team.detail; reading and writing are inherited from LangKey.
 */
package net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.lang;

/** The description entry {@code <prefix>.detail} of a category whose name key is the prefix. */
public class DetailLangKey extends LangKey {

    /** Creates the entry for the category name key {@code prefix}. */
    public DetailLangKey(String prefix) {
        super(prefix + ".detail");
    }
}

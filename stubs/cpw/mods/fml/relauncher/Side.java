// Stand-in for Forge/FML's Side (see README): which side of the game runs the code.
package cpw.mods.fml.relauncher;

/**
 * This stub lacks the isClient and isServer helpers that Forge's Side offers.
 */
public enum Side {
    CLIENT,
    SERVER
}

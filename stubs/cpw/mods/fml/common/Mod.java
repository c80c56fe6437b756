// Stand-in for Forge/FML's Mod annotation (see README): marks the class the game loads as a mod.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();

    /**
     * Required in this stub; FML's Mod gives name and version defaults, so mods there may leave
     * them out.
     */
    String name();

    String version();

    /** Marks a method the game calls with a life-cycle event. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {}
}

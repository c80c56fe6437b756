// Stand-in for ModularUI2's IKey (see README): a text that is read each time it is drawn.
package com.cleanroommc.modularui.api.drawable;

import java.util.function.Supplier;

public interface IKey {
    String get();

    static IKey dynamic(Supplier<String> text) {
        return text::get;
    }
}

// Stand-in for ModularUI2's ClientGUI (see README): opens a screen in the game's window.
package com.cleanroommc.modularui.factory;

import com.cleanroommc.modularui.screen.ModularScreen;

public final class ClientGUI {
    private static ModularScreen open;

    private ClientGUI() {}

    /**
     * Only stores the screen, unlike ModularUI2, which displays it in the game.
     */
    public static void open(ModularScreen screen) {
        open = screen;
    }

    /** The screen the game shows, or null. */
    public static ModularScreen current() {
        return open;
    }
}

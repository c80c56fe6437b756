// Stand-in for ModularUI2's ModularPanel (see README): the window that holds a screen's widgets.
package com.cleanroommc.modularui.screen;

import com.cleanroommc.modularui.widget.Widget;

public class ModularPanel extends Widget<ModularPanel> {
    public final String name;

    public ModularPanel(String name) {
        this.name = name;
    }
}

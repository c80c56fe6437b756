// Stand-in for ModularUI2's IWidget (see README): what the screen does with each widget every frame.
package com.cleanroommc.modularui.api.widget;

import com.cleanroommc.modularui.screen.viewport.ModularGuiContext;

import java.awt.Rectangle;
import java.util.List;

public interface IWidget {
    /** Position relative to the parent's content, and size. */
    Rectangle getArea();

    /** Updates the widget and its children. */
    void onUpdate();

    /** Resolves the size from the parent's, then places the children. */
    void resize(int parentWidth, int parentHeight);

    /** Draws the widget at the absolute point, then its children that show inside it. */
    void draw(ModularGuiContext context, int x, int y);

    /** Sets hover for the mouse at a point relative to the parent; widgets under it are added, topmost last. */
    void mouseOver(int mouseX, int mouseY, boolean visible, List<IWidget> under);

    /** A mouse press on the widget; true when it took it. */
    boolean press(int button);

    /** The mouse wheel over the widget; true when it took it. */
    boolean scroll(int notches);
}

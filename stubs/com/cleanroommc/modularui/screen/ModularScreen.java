// Stand-in for ModularUI2's ModularScreen (see README): runs the frames of one panel and hands it the mouse.
package com.cleanroommc.modularui.screen;

import com.cleanroommc.modularui.api.widget.IWidget;
import com.cleanroommc.modularui.drawable.GuiDraw;
import com.cleanroommc.modularui.screen.viewport.ModularGuiContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ModularScreen {
    // The game's window at GUI scale 2; the panel stands at its top left.
    private static final int WIDTH = 427, HEIGHT = 240;

    private final ModularPanel panel;
    private final ModularGuiContext context = new ModularGuiContext();
    private int mouseX = -1, mouseY = -1;

    /**
     * The owner is dropped here; ModularUI2 keeps it as the owning mod's id.
     */
    public ModularScreen(String owner, ModularPanel mainPanel) {
        panel = mainPanel;
    }

    /** One frame: update, layout, hover, draw; returns what was drawn. */
    public List<String> frame() {
        panel.onUpdate();
        panel.resize(WIDTH, HEIGHT);
        topmostUnderMouse(widget -> false);
        panel.draw(context, panel.getArea().x, panel.getArea().y);
        return GuiDraw.takeDrawn();
    }

    public void mouseMoved(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    public boolean click(int x, int y, int button) {
        mouseMoved(x, y);
        return topmostUnderMouse(widget -> widget.press(button));
    }

    public boolean scroll(int notches) {
        return topmostUnderMouse(widget -> widget.scroll(notches));
    }

    // Sets hover, then offers the event to the widgets under the mouse, topmost first, until one takes it.
    private boolean topmostUnderMouse(Predicate<IWidget> takes) {
        List<IWidget> under = new ArrayList<>();
        panel.mouseOver(mouseX, mouseY, true, under);
        for (int i = under.size() - 1; i >= 0; i--) if (takes.test(under.get(i))) return true;
        return false;
    }
}

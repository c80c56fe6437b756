// Stand-in for ModularUI2's GuiDraw (see README): instead of rendering, each drawing is kept as a text line.
package com.cleanroommc.modularui.drawable;

import java.util.ArrayList;
import java.util.List;

public final class GuiDraw {
    private static final List<String> drawn = new ArrayList<>();
    private static int originX, originY;

    private GuiDraw() {}

    public static void drawRect(float x, float y, float w, float h, int color) {
        add("fill", x, y, color, (int) w + "x" + (int) h);
    }

    public static void drawBorderInsideXYWH(float x, float y, float w, float h, int color) {
        add("border", x, y, color, (int) w + "x" + (int) h);
    }

    /** Draws text with its top left at the point. */
    public static void drawText(String text, float x, float y, int color) {
        add("text", x, y, color, text);
    }

    /** Where the widget being drawn stands; drawings are relative to it. */
    public static void moveTo(int x, int y) {
        originX = x;
        originY = y;
    }

    /** The drawings since the last call. */
    public static List<String> takeDrawn() {
        List<String> frame = new ArrayList<>(drawn);
        drawn.clear();
        return frame;
    }

    private static void add(String what, float x, float y, int color, String detail) {
        drawn.add(String.format("%s %d,%d #%06X %s", what, originX + (int) x, originY + (int) y, color, detail));
    }
}

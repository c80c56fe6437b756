// Stand-in for ModularUI2's Alignment (see README): where content sits in its box, as fractions of the free room.
package com.cleanroommc.modularui.utils;

public final class Alignment {
    public static final Alignment CenterLeft = new Alignment(0f, 0.5f);

    public final float x, y;

    private Alignment(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

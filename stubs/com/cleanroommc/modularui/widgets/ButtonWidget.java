// Stand-in for ModularUI2's ButtonWidget (see README): a widget that takes clicks through its press handler.
package com.cleanroommc.modularui.widgets;

import com.cleanroommc.modularui.drawable.GuiDraw;
import com.cleanroommc.modularui.screen.viewport.ModularGuiContext;
import com.cleanroommc.modularui.theme.WidgetThemeEntry;
import com.cleanroommc.modularui.widget.Widget;

import java.util.function.IntPredicate;

public class ButtonWidget<W extends ButtonWidget<W>> extends Widget<W> {
    private IntPredicate onPress;
    private boolean hoverBackground = true;

    public W disableHoverBackground() {
        hoverBackground = false;
        return getThis();
    }

    /** The handler gets the mouse button and answers whether it took the press. */
    public W onMousePressed(IntPredicate handler) {
        onPress = handler;
        return getThis();
    }

    @Override
    public boolean press(int button) {
        return onPress != null && onPress.test(button);
    }

    @Override
    public void drawBackground(ModularGuiContext context, WidgetThemeEntry<?> widgetTheme) {
        // The theme argument is ignored: this stub draws nothing but a fixed-colour rectangle
        // while hovered, where ModularUI2 draws the button's background from the widget theme.
        if (hoverBackground && isHovering()) GuiDraw.drawRect(0, 0, getArea().width, getArea().height, 0x40FFFFFF);
    }
}

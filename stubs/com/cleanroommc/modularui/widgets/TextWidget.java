// Stand-in for ModularUI2's TextWidget (see README): a text placed by its alignment, coloured by its supplier.
package com.cleanroommc.modularui.widgets;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.GuiDraw;
import com.cleanroommc.modularui.screen.viewport.ModularGuiContext;
import com.cleanroommc.modularui.utils.Alignment;
import com.cleanroommc.modularui.widget.Widget;

import java.util.function.IntSupplier;

public class TextWidget extends Widget<TextWidget> {
    private static final int CHAR_WIDTH = 6, LINE_HEIGHT = 8;

    private final IKey key;
    private IntSupplier color = () -> 0x404040;
    private Alignment alignment = Alignment.CenterLeft;

    public TextWidget(IKey key) {
        this.key = key;
    }

    public TextWidget color(IntSupplier color) {
        this.color = color;
        return this;
    }

    public TextWidget textAlign(Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    @Override
    public void draw(ModularGuiContext context, int x, int y) {
        super.draw(context, x, y);
        String text = key.get();
        // Text width is taken as a fixed width per character instead of being measured with the
        // game's font, so aligned text lands where proportional text would not.
        GuiDraw.drawText(text, alignment.x * (getArea().width - CHAR_WIDTH * text.length()),
            alignment.y * (getArea().height - LINE_HEIGHT), color.getAsInt());
    }
}

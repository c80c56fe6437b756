// Stand-in for ModularUI2's Widget (see README): sizes, children in order, hover, and the frame's work on them.
package com.cleanroommc.modularui.widget;

import com.cleanroommc.modularui.api.widget.IWidget;
import com.cleanroommc.modularui.drawable.GuiDraw;
import com.cleanroommc.modularui.screen.viewport.ModularGuiContext;
import com.cleanroommc.modularui.theme.WidgetThemeEntry;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class Widget<W extends Widget<W>> implements IWidget {
    private static final WidgetThemeEntry<?> THEME = new WidgetThemeEntry<>();

    private final Rectangle area = new Rectangle();
    private final List<IWidget> children = new ArrayList<>();
    // A fixed size, or -1 to take the fraction of the parent's.
    private int width = -1, height = -1;
    private float widthRel, heightRel;
    private int paddingLeft;
    private boolean hovering;

    @SuppressWarnings("unchecked")
    protected W getThis() {
        return (W) this;
    }

    public W width(int width) {
        this.width = width;
        return getThis();
    }

    public W widthRel(float fraction) {
        width = -1;
        widthRel = fraction;
        return getThis();
    }

    public W height(int height) {
        this.height = height;
        return getThis();
    }

    public W heightRel(float fraction) {
        height = -1;
        heightRel = fraction;
        return getThis();
    }

    public W full() {
        return widthRel(1f).heightRel(1f);
    }

    public W paddingLeft(int padding) {
        paddingLeft = padding;
        return getThis();
    }

    public W child(IWidget child) {
        children.add(child);
        return getThis();
    }

    public List<IWidget> getChildren() {
        return children;
    }

    @Override
    public Rectangle getArea() {
        return area;
    }

    public boolean isHovering() {
        return hovering;
    }

    @Override
    public void onUpdate() {
        for (IWidget child : children) child.onUpdate();
    }

    @Override
    public void resize(int parentWidth, int parentHeight) {
        area.setSize(width >= 0 ? width : Math.round(widthRel * parentWidth),
            height >= 0 ? height : Math.round(heightRel * parentHeight));
        layoutWidgets();
    }

    /** Places each child at the content's top left. */
    public boolean layoutWidgets() {
        for (IWidget child : children) {
            child.getArea().setLocation(paddingLeft, 0);
            child.resize(area.width - paddingLeft, area.height);
        }
        return true;
    }

    /** How far the content is scrolled down. */
    protected int scrollOffset() {
        return 0;
    }

    /**
     * Draws nothing in this stub, unlike ModularUI2's Widget, which draws the widget's background
     * from its theme.
     */
    public void drawBackground(ModularGuiContext context, WidgetThemeEntry<?> widgetTheme) {}

    @Override
    public void draw(ModularGuiContext context, int x, int y) {
        GuiDraw.moveTo(x, y);
        drawBackground(context, THEME);
        for (IWidget child : children) {
            Rectangle box = child.getArea();
            int top = box.y - scrollOffset();
            // A renderer clips to this widget; children wholly outside it are not drawn.
            if (top + box.height > 0 && top < area.height) child.draw(context, x + box.x, y + top);
        }
    }

    @Override
    public void mouseOver(int mouseX, int mouseY, boolean visible, List<IWidget> under) {
        hovering = visible && area.contains(mouseX, mouseY);
        if (hovering) under.add(this);
        for (IWidget child : children) {
            child.mouseOver(mouseX - area.x, mouseY - area.y + scrollOffset(), hovering, under);
        }
    }

    @Override
    public boolean press(int button) {
        return false;
    }

    @Override
    public boolean scroll(int notches) {
        return false;
    }
}

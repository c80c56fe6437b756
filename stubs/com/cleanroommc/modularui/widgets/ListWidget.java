// Stand-in for ModularUI2's ListWidget (see README): children stacked top to bottom and scrolled by the wheel.
package com.cleanroommc.modularui.widgets;

import com.cleanroommc.modularui.api.widget.IWidget;
import com.cleanroommc.modularui.widget.Widget;

public class ListWidget<I extends IWidget, W extends ListWidget<I, W>> extends Widget<W> {
    private static final int SCROLL_STEP = 10;

    private final ScrollData scrollData = new ScrollData();
    private final ScrollArea scrollArea = new ScrollArea();

    public void addChild(I child, int index) {
        getChildren().add(index, child);
    }

    public void removeAll() {
        getChildren().clear();
    }

    public ScrollData getScrollData() {
        return scrollData;
    }

    public ScrollArea getScrollArea() {
        return scrollArea;
    }

    @Override
    public boolean layoutWidgets() {
        int y = 0;
        for (IWidget child : getChildren()) {
            child.getArea().setLocation(0, y);
            child.resize(getArea().width, getArea().height);
            y += child.getArea().height;
        }
        scrollArea.contentHeight = y;
        scrollArea.visibleHeight = getArea().height;
        return true;
    }

    @Override
    protected int scrollOffset() {
        return scrollData.offset;
    }

    @Override
    public boolean scroll(int notches) {
        scrollData.offset += notches * SCROLL_STEP;
        scrollData.clamp(scrollArea);
        return true;
    }

    public static final class ScrollData {
        private int offset;

        /** Keeps the offset between 0 and the content height less the visible height. */
        public void clamp(ScrollArea area) {
            offset = Math.max(0, Math.min(offset, area.contentHeight - area.visibleHeight));
        }
    }

    /** The heights of the content and of the visible part, as of the last layout. */
    public static final class ScrollArea {
        private int contentHeight, visibleHeight;
    }
}

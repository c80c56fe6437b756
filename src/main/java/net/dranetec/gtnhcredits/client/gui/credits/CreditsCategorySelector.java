/*
 * Shows a scrollable column with one clickable row for each category the CreditsController
 * reports, and takes the full height it is given. Rows keep only their category index and ask the
 * controller for their label and selected state each time they are drawn, so a change of selection
 * needs no rebuild. onUpdate compares the controller's revision with the one it last saw and
 * recreates all rows when they differ. Clicking a row hands its index to the controller's
 * selectCategory.
 */
package net.dranetec.gtnhcredits.client.gui.credits;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.api.widget.IWidget;
import com.cleanroommc.modularui.drawable.GuiDraw;
import com.cleanroommc.modularui.screen.viewport.ModularGuiContext;
import com.cleanroommc.modularui.theme.WidgetThemeEntry;
import com.cleanroommc.modularui.utils.Alignment;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.ListWidget;
import com.cleanroommc.modularui.widgets.TextWidget;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.dranetec.gtnhcredits.repository.CreditsController;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentCategory;

import org.jetbrains.annotations.NotNull;

@SideOnly(Side.CLIENT)
class CreditsCategorySelector extends ListWidget<IWidget, CreditsCategorySelector> {

    /**
     * Fixed pixel height of every row.
     */
    private static final int SLOT_HEIGHT = 20;

    private final CreditsController controller;
    /**
     * Snapshot taken when the rows were last built; any difference from the controller's value
     * triggers a rebuild, not only an increase.
     */
    private long revision;

    CreditsCategorySelector(int width, CreditsController controller) {
        this.controller = controller;
        this.revision = controller.getRevision();
        width(width);
        heightRel(1f);
        List<DocumentCategory> categories = controller.getCategories();
        // Rows capture the index and not the category object, so label and colour are read from
        // the controller whenever they are drawn.
        for (int i = 0; i < categories.size(); i++) {
            child(new CategoryButton(controller, i));
        }
    }

    @NotNull
    public static CreditsCategorySelector create(int width, CreditsController controller) {
        return new CreditsCategorySelector(width, controller);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        long currentRevision = controller.getRevision();
        // Rebuild the buttons whenever the controller's category list changed
        if (revision != currentRevision) {
            revision = currentRevision;
            // All old rows are dropped first, so no row keeps an index past the end of a shorter
            // list; inserting at i keeps row order equal to category order.
            removeAll();
            for (int i = 0; i < controller.getCategories().size(); i++) {
                addChild(new CategoryButton(controller, i), i);
            }
        }
    }

    @Override
    public boolean layoutWidgets() {
        boolean laidOut = super.layoutWidgets();
        // After a rebuild with fewer rows, the old scroll offset could point past the content;
        // clamping pulls it back into the scroll area.
        getScrollData().clamp(getScrollArea());
        return laidOut;
    }

    private static final class CategoryButton extends ButtonWidget<CategoryButton> {

        private final CreditsController controller;
        private final int index;

        private CategoryButton(CreditsController controller, int index) {
            this.controller = controller;
            this.index = index;

            // Label and colour are suppliers, so the selected row turns white (0xFFFFFF) and the
            // others grey (0xAAAAAA) as soon as the controller's selection moves.
            widthRel(1f)
                .height(SLOT_HEIGHT)
                .paddingLeft(4)
                .disableHoverBackground()
                .child(new TextWidget(IKey.dynamic(() -> controller.getCategoryDisplayName(index)))
                    .color(() -> controller.getSelectedIndex() == index ? 0xFFFFFF : 0xAAAAAA)
                    .textAlign(Alignment.CenterLeft)
                    .full())
                .onMousePressed(mb -> {
                    // Returning true marks the press as handled.
                    controller.selectCategory(index);
                    return true;
                });
        }

        @Override
        public void drawBackground(ModularGuiContext context, WidgetThemeEntry<?> widgetTheme) {
            int w = getArea().width;
            int h = getArea().height;
            // Selection takes precedence over hover: the selected row gets a translucent fill and
            // an inside border, and other rows get a fainter fill only while hovered.
            if (controller.getSelectedIndex() == index) {
                GuiDraw.drawRect(0, 0, w, h, 0x30FFFFFF);
                GuiDraw.drawBorderInsideXYWH(0, 0, w, h, 0x80FFFFFF);
            } else if (isHovering()) {
                GuiDraw.drawRect(0, 0, w, h, 0x18FFFFFF);
            }
        }
    }
}

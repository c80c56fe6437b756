/*
 * Runs the mod end to end on the client side: init, /credits, then the text lines that each frame
 * of the open screen records. One test clicks and hovers the category rows; the other loads a new
 * document while the screen is open.
 */
package net.dranetec.gtnhcredits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularScreen;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.util.Arrays;

import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.CreditsDocument;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.model.DocumentCategory;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.client.ClientCommandHandler;
import org.junit.jupiter.api.Test;

class CreditsModTest {

    private static final ICommandSender PLAYER = (level, command) -> level == 0;

    private static ModularScreen openCredits(CreditsMod mod) throws Exception {
        mod.init(new FMLInitializationEvent(Side.CLIENT));
        // Forge's ClientCommandHandler returns 1 when a command ran and 0 when none matched, as
        // /credit shows below.
        assertEquals(1, ClientCommandHandler.instance.executeCommand(PLAYER, "/credits"));
        return ClientGUI.current();
    }

    @Test
    void creditsCommandShowsTheBundledCategoriesAndClicksSelect() throws Exception {
        ModularScreen screen = openCredits(new CreditsMod());
        assertEquals(0, ClientCommandHandler.instance.executeCommand(PLAYER, "/credit"));
        // After init the first row, Team, is selected, with fill, border and white text; rows are
        // 20 high and text sits 4 right and 6 down from each row's top.
        assertEquals(Arrays.asList("fill 0,0 #30FFFFFF 120x20", "border 0,0 #80FFFFFF 120x20", "text 4,6 #FFFFFF Team",
            "text 4,26 #AAAAAA Developers", "text 4,46 #AAAAAA Quest Writers", "text 4,66 #AAAAAA Artists",
            "text 4,86 #AAAAAA Translators"), screen.frame());
        // y 30 falls in the second row, 20 to 39, so the click selects Developers; hovering y 50
        // gives the third row the fainter #18 fill.
        screen.click(10, 30, 0);
        screen.mouseMoved(10, 50);
        assertEquals(Arrays.asList("text 4,6 #AAAAAA Team", "fill 0,20 #30FFFFFF 120x20", "border 0,20 #80FFFFFF 120x20",
            "text 4,26 #FFFFFF Developers", "fill 0,40 #18FFFFFF 120x20"), screen.frame().subList(0, 5));
        screen.mouseMoved(10, 30);
        assertTrue(screen.frame().stream().noneMatch(line -> line.contains("#18FFFFFF")));
    }

    @Test
    void loadRebuildsTheOpenListAndClampsItsScroll() throws Exception {
        CreditsMod mod = new CreditsMod();
        ModularScreen screen = openCredits(mod);
        screen.mouseMoved(10, 10);
        screen.frame();
        // The mouse at 10,10 is over the list, so the scroll reaches it; afterwards Developers is
        // drawn at y 6, the top row.
        screen.scroll(5);
        assertEquals("text 4,6 #AAAAAA Developers", screen.frame().get(1));
        CreditsDocument document = CreditsDocument.empty();
        document.categories.add(new DocumentCategory("dev"));
        document.categories.add(new DocumentCategory("new"));
        // The next frame shows only the two new rows, the first selected and drawn from the top;
        // new has no translation, so its raw key is shown.
        mod.controller.load(document);
        assertEquals(Arrays.asList("fill 0,0 #30FFFFFF 120x20", "border 0,0 #80FFFFFF 120x20",
            "text 4,6 #FFFFFF Developers", "text 4,26 #AAAAAA credits.category.new"), screen.frame());
    }
}

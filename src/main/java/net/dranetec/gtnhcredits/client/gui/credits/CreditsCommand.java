/*
 * Registers the name credits as a client command; each run builds a new fixed-size panel holding
 * the category selector and opens it as a screen. The selector gets the shared controller, so it
 * shows the categories loaded at init as well as any later load.
 */
package net.dranetec.gtnhcredits.client.gui.credits;

import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.dranetec.gtnhcredits.CreditsMod;
import net.dranetec.gtnhcredits.repository.CreditsController;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

/** The client command {@code /credits}: opens the credits screen with the category list. */
@SideOnly(Side.CLIENT)
public class CreditsCommand extends CommandBase {

    /**
     * Sizes in GUI pixels; the selector is narrower than the panel, which is why each row box in
     * the tests is drawn 120x20.
     */
    private static final int PANEL_WIDTH = 160;
    private static final int PANEL_HEIGHT = 100;
    private static final int SELECTOR_WIDTH = 120;

    private final CreditsController controller;

    public CreditsCommand(CreditsController controller) {
        this.controller = controller;
    }

    @Override
    public String getCommandName() {
        return "credits";
    }

    @Override
    public String getCommandUsage(ICommandSender sender) {
        return "/credits";
    }

    // A client command only opens a screen, so anyone may use it.
    @Override
    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        return true;
    }

    @Override
    public void processCommand(ICommandSender sender, String[] args) {
        // A new panel is built per run, so widget state such as scroll does not carry over between
        // openings, while the selection lives on in the controller.
        ModularPanel panel = new ModularPanel("credits").width(PANEL_WIDTH)
            .height(PANEL_HEIGHT)
            .child(CreditsCategorySelector.create(SELECTOR_WIDTH, controller));
        ClientGUI.open(new ModularScreen(CreditsMod.MODID, panel));
    }
}

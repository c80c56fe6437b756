/*
 * On the client side only, reads the credits document bundled in the mod's assets, parses it into
 * the controller the mod owns, and then registers the client command that shows it. The same
 * controller is handed to the command, so a later load into it reaches any screen the command
 * opened.
 */
package net.dranetec.gtnhcredits;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.IOException;
import java.io.InputStream;

import net.dranetec.gtnhcredits.client.gui.credits.CreditsCommand;
import net.dranetec.gtnhcredits.repository.CreditsController;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.parser.CreditsParseException;
import net.dranetec.gtnhcredits.shadow.net.dranetec.libcredits.parser.CreditsParser;
import net.minecraftforge.client.ClientCommandHandler;

/** The mod: on the client it loads the bundled credits and registers {@code /credits}. */
@Mod(modid = CreditsMod.MODID, name = "GTNH Credits", version = "1.0.0")
public class CreditsMod {

    public static final String MODID = "gtnhcredits";

    public final CreditsController controller = new CreditsController();

    /** A bad bundled document stops the start with the parser's message. */
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) throws IOException, CreditsParseException {
        if (event.getSide() != Side.CLIENT) return;
        // The path is built from MODID; if parsing throws, try-with-resources still closes the
        // stream and the command is never registered.
        try (InputStream input = CreditsMod.class.getResourceAsStream("/assets/" + MODID + "/credits.json")) {
            controller.load(CreditsParser.parse(input));
        }
        ClientCommandHandler.instance.registerCommand(new CreditsCommand(controller));
    }
}

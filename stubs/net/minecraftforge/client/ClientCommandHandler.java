// Stand-in for Forge's ClientCommandHandler (see README): runs commands on the client.
package net.minecraftforge.client;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, CommandBase> commands = new HashMap<>();

    public void registerCommand(CommandBase command) {
        commands.put(command.getCommandName(), command);
    }

    /** Runs a typed "/name args" line; 0 when no client command the sender may use handled it. */
    public int executeCommand(ICommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").trim().split(" +");
        CommandBase command = commands.get(words[0]);
        // A command the sender may not use gives 0 here, the same as an unknown one, so the caller
        // cannot tell them apart; Forge's handler instead sends the sender a permission message
        // and does not return 0.
        if (command == null || !command.canCommandSenderUseCommand(sender)) return 0;
        command.processCommand(sender, Arrays.copyOfRange(words, 1, words.length));
        return 1;
    }
}

// Stand-in for Minecraft's CommandBase (see README): a chat command.
package net.minecraft.command;

public abstract class CommandBase {
    public abstract String getCommandName();

    public abstract String getCommandUsage(ICommandSender sender);

    public abstract void processCommand(ICommandSender sender, String[] args);

    /** The operator level the command needs unless overridden. */
    public int getRequiredPermissionLevel() {
        return 4;
    }

    public boolean canCommandSenderUseCommand(ICommandSender sender) {
        return sender.canCommandSenderUseCommand(getRequiredPermissionLevel(), getCommandName());
    }
}

// Stand-in for Minecraft's ICommandSender (see README): who typed a command.
package net.minecraft.command;

public interface ICommandSender {
    /** Whether the sender holds the permission level the command needs. */
    boolean canCommandSenderUseCommand(int level, String command);
}

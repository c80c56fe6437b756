// Stand-in for the game's start (see README): loads the mods on the class path as Forge would, then reads
// lines from standard input as the player's input and prints each frame of the open screen.
package net.minecraft.client.main;

import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularScreen;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.stream.Stream;

import net.minecraft.command.ICommandSender;
import net.minecraftforge.client.ClientCommandHandler;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        try {
            loadMods();
        } catch (InvocationTargetException e) {
            System.out.println("The game crashed while loading mods: " + e.getCause().getMessage());
            System.exit(1);
        }
        // The player holds no operator level.
        ICommandSender player = (level, command) -> level == 0;
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null;) {
            String[] words = line.trim().split(" +");
            ModularScreen screen = ClientGUI.current();
            if (line.startsWith("/")) {
                if (ClientCommandHandler.instance.executeCommand(player, line) == 0) {
                    System.out.println("Unknown command: " + line);
                }
            } else if (screen != null && words[0].equals("move")) {
                screen.mouseMoved(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            } else if (screen != null && words[0].equals("click")) {
                screen.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
            } else if (screen != null && words[0].equals("scroll")) {
                screen.scroll(Integer.parseInt(words[1]));
            } else {
                System.out.println("Use /command, or with a screen open: move X Y, click X Y, scroll N");
            }
            if (ClientGUI.current() != null) {
                System.out.println("-- frame after: " + line);
                ClientGUI.current().frame().forEach(System.out::println);
            }
        }
    }

    // Finds the @Mod classes in the class-path folders and calls their init handlers on the client side.
    private static void loadMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL root : Collections.list(loader.getResources(""))) {
            // Only class-path folders are scanned, and jars are skipped, unlike Forge/FML, which
            // also loads mods packed as jars in the mods folder.
            if (!"file".equals(root.getProtocol())) continue;
            Path base = Paths.get(root.toURI());
            try (Stream<Path> files = Files.walk(base)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = base.relativize(file).toString();
                    if (!name.endsWith(".class")) continue;
                    Class<?> type = Class.forName(name.replace(".class", "").replace(File.separatorChar, '.'), false, loader);
                    if (!type.isAnnotationPresent(Mod.class)) continue;
                    Object mod = type.getConstructor().newInstance();
                    for (Method method : type.getMethods()) {
                        // Only handlers that take the init event are called, whereas FML also
                        // sends pre-init, post-init and other life-cycle events to each mod in
                        // order.
                        if (method.isAnnotationPresent(Mod.EventHandler.class)
                            && method.getParameterTypes()[0] == FMLInitializationEvent.class) {
                            method.invoke(mod, new FMLInitializationEvent(Side.CLIENT));
                        }
                    }
                }
            }
        }
    }
}

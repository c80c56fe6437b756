// Stand-in for ModularUI2's ModularGuiContext (see README): handed to every drawing call.
package com.cleanroommc.modularui.screen.viewport;

public class ModularGuiContext {}

// Stand-in for ModularUI2's WidgetThemeEntry (see README): a widget's theme; this stand-in has no theming.
package com.cleanroommc.modularui.theme;

public class WidgetThemeEntry<T> {}

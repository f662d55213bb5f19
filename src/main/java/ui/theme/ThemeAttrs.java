/*
 * Holds a single shared static array of nine int attribute values.
 */
package ui.theme;

public final class ThemeAttrs {
    public static final int[] attrs = {2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804,
            2130968805, 2130968806};
}

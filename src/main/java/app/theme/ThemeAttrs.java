/*
 * Holds three integer ids in one shared static array.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] attrs = {2130968752, 2130968934, 2130969784};
}

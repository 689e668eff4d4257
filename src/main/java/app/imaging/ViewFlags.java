/*
 * A plain mutable holder for one boolean flag plus a width and a height.
 */
package app.imaging;

public final class ViewFlags {
    public boolean value;
    public int width;
    public int height;
}

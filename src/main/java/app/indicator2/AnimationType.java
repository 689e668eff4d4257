/*
 * Enum of three indicator styles, each bundling a float radius, one attribute array from
 * IndicatorAttrs and five integer settings.
 */
package app.indicator2;

public enum AnimationType {

    /**
     * Constructor argument order differs from field declaration order; for example SPRING sets
     * flag 2, padding 4, margin 5, size 3 and offset 1.
     */
    DEFAULT(8.0f,  IndicatorAttrs.defaultAttrs, 1, 4, 5, 2, 0),
    SPRING(4.0f, IndicatorAttrs.springAttrs, 2, 4, 5, 3, 1),
    WORM(4.0f, IndicatorAttrs.wormAttrs, 1, 3, 4, 2, 0);

    public final int flag;
    public final int offset;
    public final float radius;
    public final int padding;
    public final int margin;
    public final int size;
    public final int[] attributes;

    private AnimationType(
            float radius,
            int[] attributes,
            int flag,
            int padding,
            int margin,
            int size,
            int offset) {
        this.radius = radius;
        this.attributes = attributes;
        this.flag = flag;
        this.padding = padding;
        this.margin = margin;
        this.size = size;
        this.offset = offset;
    }
}

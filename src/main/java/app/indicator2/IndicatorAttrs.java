/*
 * Holds the three attribute-id arrays that the AnimationType constants take, one per style;
 * AnimationType stores these same array objects rather than copies.
 */
package app.indicator2;

public abstract class IndicatorAttrs {

    /**
     * Nine ids used by DEFAULT; like the other two arrays, the entries are listed in ascending
     * order.
     */
    public static final int[] defaultAttrs = new int[]{
        2130969056,
        2130969057,
        2130969058,
        2130969059,
        2130969060,
        2130969061,
        2130969064,
        2130969731,
        2130969806
    };

    /**
     * Nine ids used by SPRING.
     */
    public static final int[] springAttrs = new int[]{
        2130969019,
        2130969056,
        2130969057,
        2130969058,
        2130969060,
        2130969061,
        2130969062,
        2130969063,
        2130969981
    };

    /**
     * Seven ids used by WORM.
     */
    public static final int[] wormAttrs = new int[]{
        2130969056,
        2130969057,
        2130969058,
        2130969060,
        2130969061,
        2130969062,
        2130969063
    };
}

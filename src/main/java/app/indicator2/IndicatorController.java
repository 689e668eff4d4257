/*
 * Contract a page indicator meets: drawing through a DotsPageScrollHandler and exposing its
 * position state.
 */
package app.indicator2;

public interface IndicatorController {
    void draw(DotsPageScrollHandler dotsPageScrollHandler);

    int getCount();

    int getCurrent();

    boolean isEmpty();

    boolean isAnimating();

    void reset();

    void setCurrent(int i);
}

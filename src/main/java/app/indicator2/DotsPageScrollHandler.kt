/*
 * Drives the dot indicator during a pager scroll. onPageScrolled turns a page index plus a
 * fractional offset into two adjacent dot indices and an offset between them. It then resizes and
 * recolours dots, moves one spring position, or sets a worm's left edge and fill width, depending
 * on indicatorType. indicatorType must match the runtime class of indicator, because every branch
 * casts to it. previousPosition and previousNextPosition carry the last index pair between calls,
 * so dots skipped by a fast scroll can be reset through resetDot.
 */
package app.indicator2

import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.internal.measurement.u2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import app.util3.CompatUtils

// Page scroll handler

class DotsPageScrollHandler(
    val indicator: BaseDotsIndicator,
    val indicatorType: Int, // 0=DotsIndicator, 1=SpringDotsIndicator, else WormDotsIndicator
) {
    /**
     * Index pair from the last handled scroll. The value -1 means no scroll has been handled yet,
     * so the reset pass is skipped on the first call.
     */
    var previousPosition = -1
    var previousNextPosition = -1

    private fun growDot(position: Int) {}

    private fun shrinkDot(position: Int) {}

    fun onPageScrolled(positionOffset: Float, pageWidthPx: Int) {
        val view = this.indicator
        // The position is pageWidthPx plus positionOffset. For example, 2 and 0.3 give 2.3, so
        // nextPosition is 2, nextPositionNext is 3 and nextPositionOffset is about 0.3.
        var position = pageWidthPx + positionOffset
        val totalCount = when (indicatorType) {
            0 -> (view as DotsIndicator).a.size
            1 -> (view as SpringDotsIndicator).a.size
            else -> (view as WormDotsIndicator).a.size
        }
        val totalPositionUnit = totalCount - 1F
        // With 5 dots the last unit is 4. A position of exactly 4 is nudged to 3.9999, so the pair
        // becomes 3 and 4 instead of 4 and 5, which would fail the range check below and leave the
        // last dot untouched.
        if (position == totalPositionUnit) position = totalPositionUnit - 0.0001F
        val nextPosition = position.toInt()
        val nextPositionNext = nextPosition + 1
        if (nextPositionNext <= totalPositionUnit && nextPosition >= 0) {
            val nextPositionOffset = position % 1

            // Offset translation for indicator
            when (indicatorType) {
                0 -> { // DotsIndicator
                    val indicator = this.indicator as DotsIndicator

                    val currentDot = indicator.a[nextPosition] as ImageView
                    CompatUtils.setWidth(
                        u2.f(
                            1F,
                            nextPositionOffset,
                            (indicator.j - 1) * indicator.dotsSize,
                            indicator.dotsSize,
                        ).toInt(),
                        currentDot
                    )
                    val nextDot = indicator.a
                    if (nextPositionNext >= 0 && nextPositionNext < nextDot.size) {
                        val nextDotView = nextDot[nextPositionNext] as ImageView
                        // The next dot grows linearly with the offset: dotsSize 16, j 3 and offset
                        // 0.5 give 16 + 16 * 2 * 0.5 = 32 pixels.
                        CompatUtils.setWidth(
                            (indicator.dotsSize + indicator.dotsSize
                                    * (indicator.j - 1) * nextPositionOffset
                                    ).toInt(),
                            nextDotView
                        )

                        val currentDrawable = currentDot.background as RoundedIndicatorDrawable
                        val nextDrawable = nextDotView.background as RoundedIndicatorDrawable

                        // Colour work is skipped when both colours are equal. Otherwise the next
                        // dot gets n.evaluate from dotsColor to selectedDotColor, and the current
                        // dot gets the reverse order.
                        if (indicator.selectedDotColor != indicator.dotsColor) {
                            val selectedColor = indicator.n.evaluate(
                                nextPositionOffset,
                                indicator.selectedDotColor,
                                indicator.dotsColor,
                            ) as Int

                            nextDrawable.setColor(
                                indicator.n.evaluate(
                                    nextPositionOffset,
                                    indicator.dotsColor,
                                    indicator.selectedDotColor,
                                ) as Int,
                            )

                            // When k is set, a dot at or before the pager's current page keeps
                            // selectedDotColor. pager must be non-null here or this line throws.
                            if (indicator.k && nextPosition <= indicator.pager!!.current) {
                                currentDrawable.setColor(indicator.selectedDotColor)
                            } else {
                                currentDrawable.setColor(selectedColor)
                            }
                        }
                    }
                    indicator.invalidate()
                }
                1 -> { // SpringDotsIndicator
                    val indicator = this.indicator as SpringDotsIndicator
                    // The position moves one full slot per page. dotsSize 16 and spacing 8 give a
                    // slot of 32, so offset 0.5 from a parent left of 100 yields 116. Nothing is
                    // sent when p is null.
                    val dotFullSize = indicator.dotsSize + indicator.dotsSpacing * 2
                    val currentDot = (indicator.a[nextPosition] as ImageView).parent
                            as ViewGroup
                    val nextPlace = dotFullSize * nextPositionOffset + currentDot.left

                    indicator.p?.onPositionChanged(nextPlace)
                }
                else -> { // WormDotsIndicator
                    val indicator = this.indicator as WormDotsIndicator

                    val currentDot = (indicator.a[nextPosition] as ImageView).parent as ViewGroup
                    var left = currentDot.left.toFloat()
                    val right = (indicator.a[if (nextPositionNext == -1) nextPosition else nextPositionNext]
                            as ImageView).parent.let {
                        it as ViewGroup
                        it.left.toFloat()
                    }
                    val rightDotFill: Float
                    // The worm has three phases. Up to 0.1 it stays dotsSize wide. Up to 0.9 it
                    // spans both dots: dotsSize 16 with lefts 0 and 40 gives 56. Past 0.9 it is
                    // dotsSize wide with its left edge moved to the next dot. At exactly 0.1 the
                    // first branch wins.
                    when {
                        0F <= nextPositionOffset && nextPositionOffset <= 0.1F -> rightDotFill = indicator.dotsSize
                        0.1F <= nextPositionOffset && nextPositionOffset <= 0.9F -> rightDotFill = indicator.dotsSize + (right - left)
                        else -> {
                            rightDotFill = indicator.dotsSize
                            left = right
                        }
                    }

                    indicator.n?.onPositionChanged(left)
                    indicator.o?.onPositionChanged(rightDotFill)
                }
            }

            // Moving forward resets each skipped index; going from pair 1/2 to 3/4 resets 1 and 2.
            // Moving back resets every index from nextPositionNext + 1 through
            // previousNextPosition.
            if (previousPosition != -1) {
                if (nextPosition > previousPosition) {
                    for (i in previousPosition until nextPosition) {
                        // Reset previously selected dots
                        resetDot(i)
                    }
                }
                if (nextPositionNext < previousNextPosition) {
                    // Reset previously selected dot
                    resetDot(previousNextPosition)

                    // Remaining dots back to default size
                    for (i in nextPositionNext + 1..previousNextPosition) {
                        resetDot(i)
                    }
                }
            }

            previousPosition = nextPosition
            previousNextPosition = nextPositionNext
        }
    }

    /**
     * Only dots-style indicators are reset here: the width returns to dotsSize and d is called
     * with the index. Other types do nothing.
     */
    fun resetDot(newPosition: Int) {
        when (indicatorType) {
            0 -> { // DotsIndicator
                val indicator = this.indicator as DotsIndicator
                val oldDot = indicator.a[newPosition] as ImageView
                CompatUtils.setWidth(
                    indicator.dotsSize.toInt(),
                    oldDot
                )
                indicator.d(newPosition)
            }
        }
    }
}

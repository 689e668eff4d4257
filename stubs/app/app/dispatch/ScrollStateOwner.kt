// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.dispatch

/** A pager whose scroll state can be set (ViewPager keeps its setter private). */
interface ScrollStateOwner {
    fun setScrollState(state: Int)
}

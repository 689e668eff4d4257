/*
 * Draws a divider drawable under each visible child and along its right side, in the item
 * decoration pass that RecyclerView paints before the children themselves.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    val divider: Drawable,
) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Horizontal divider
        for (i in 0..<parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val startX = child.left - params.leftMargin
            // Adding the divider's own width makes the horizontal line run past the child's right
            // margin, so it also covers the corner where it meets the vertical divider drawn
            // below.
            val endX = child.right + params.rightMargin + divider.intrinsicWidth
            val topY = child.bottom + params.bottomMargin
            val bottomY = topY + divider.intrinsicHeight

            divider.setBounds(startX, topY, endX, bottomY)
            divider.draw(canvas)
        }

        // Vertical divider
        for (i in 0..<parent.childCount) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams

            val top = (child.top - layoutParams.topMargin) //Top coordinate of lines
            val bottom = (child.bottom + layoutParams.bottomMargin) //Bottom coordinate of lines
            val right = (child.right + layoutParams.rightMargin)

            // The vertical line is one intrinsic width wide and spans the child's full height
            // including its top and bottom margins.
            divider.setBounds(right, top, right + divider.intrinsicWidth, bottom)
            divider.draw(canvas)
        }
    }
}

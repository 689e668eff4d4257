package app.ui.card

import android.graphics.drawable.Drawable
import android.view.View

/** What a card's corner/shadow logic needs from the card view. */
interface CardDelegate {
    /** The card's background drawable (a [RoundedBackground]). */
    val background: Drawable

    val cardView: View

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}

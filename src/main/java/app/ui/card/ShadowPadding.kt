package app.ui.card

/** The room a card's shadow takes on each side; corners add to it when padding is kept for them. */
object ShadowPadding {
    private const val COS_45 = 0.7071067811865476
    private const val SHADOW_MULTIPLIER = 1.5f

    @JvmStatic
    fun vertical(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) {
            (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius).toFloat()
        } else {
            maxShadowSize * SHADOW_MULTIPLIER
        }

    @JvmStatic
    fun horizontal(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) {
            (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat()
        } else {
            maxShadowSize
        }
}

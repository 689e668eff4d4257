package U2

/** Glide's FitCenter transformation (shrunk name). */
typealias v_2 = com.bumptech.glide.load.resource.bitmap.FitCenter

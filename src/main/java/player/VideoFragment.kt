package player

/** The screen that plays a video ad with its upgrade button, [app.ad.VideoAdDialogFragment]. */
typealias VideoFragment = app.ad.VideoAdDialogFragment

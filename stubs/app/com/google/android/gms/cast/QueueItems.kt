// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.cast

/** Makes a queue item with every field given (MediaQueueItem's constructor is package-private). */
fun newMediaQueueItem(
    media: MediaInfo?,
    itemId: Int,
    autoplay: Boolean,
    startTime: Double,
    playbackDuration: Double,
    preloadTime: Double,
    activeTrackIds: LongArray?,
    customData: String?,
): MediaQueueItem = MediaQueueItem(media, itemId, autoplay, startTime, playbackDuration, preloadTime, activeTrackIds, customData)

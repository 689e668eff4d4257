package app.feed

import app.data.model.MediaData

/** A favourite video to play full screen: where it sits ([position] in tab [tabPosition]), its [title] and the [video]. */
data class LandscapeTarget(
    val position: Int,
    val tabPosition: Int,
    val title: String?,
    val video: MediaData,
)

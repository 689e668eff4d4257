package entity

/** A related video's row (with the video it opens), as the video screen's click handler names it. */
typealias VideoItemEntity = app.entity.VideoItem

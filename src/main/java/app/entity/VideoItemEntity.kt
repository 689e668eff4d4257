package app.entity

/** A video in the video home's grid: the same row as the other video lists' (with the [VideoItem.video] it opens). */
typealias VideoItemEntity = VideoItem

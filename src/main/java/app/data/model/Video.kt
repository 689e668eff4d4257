package app.data.model

/** A video as the screens hand it on ("video_data"). */
typealias Video = MediaData

package app.actions

/** The lists' item-click callbacks (kind switch), under the name TaskDispatcher (kind 11) binds. */
typealias BoundAction = com.google.android.exoplayer2.video.a_2

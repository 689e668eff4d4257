package app.util

/** [app.common.ActivityEvents] under the name the browse page imports. */
typealias ActivityEvents = app.common.ActivityEvents

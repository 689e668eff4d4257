package app.events

/** The screen-view event, [events.ScreenEvent], under the name the plan screen imports. */
typealias PageEvent = events.ScreenEvent

package analytics

/** The screen-view event, [events.ScreenEvent], under the name the comic detail imports. */
typealias ScreenEvent = events.ScreenEvent

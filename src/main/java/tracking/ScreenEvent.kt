package tracking

/** The screen-view event, [events.ScreenEvent], under the name AccountActivity imports. */
typealias ScreenEvent = events.ScreenEvent

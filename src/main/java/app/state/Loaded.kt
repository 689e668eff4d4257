package app.state

/** A loaded value handed to a screen once: the view models' one-shot [app.common.Event], as the configuration load names it. */
typealias Loaded<T> = app.common.Event<T>

package state

/** The loading overlay's message, a [text.AdText], under the name the plan screen's state handler takes. */
typealias ScreenState = text.AdText

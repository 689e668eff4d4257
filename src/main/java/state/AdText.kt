package state

/** The UI text interface, [text.AdText], under the name the video screen imports. */
typealias AdText = text.AdText

package app.ad

/** The UI text interface, [text.AdText], under the name the collectors import. */
typealias AdText = text.AdText

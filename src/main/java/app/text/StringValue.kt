package app.text

/** The UI text interface, [text.AdText], under the name the dispatchers import. */
typealias StringValue = text.AdText

package app.core

/** The UI text interface, [text.AdText], under the name the account response steps import. */
typealias AdText = text.AdText

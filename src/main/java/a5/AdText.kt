package a5

/** The UI text interface, [text.AdText], under the name the account and member screens import. */
typealias AdText = text.AdText

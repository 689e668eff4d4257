package app.common

/** The loading message a list load reports with its loading flag, [text.AdText], under the name the list fragment imports. */
typealias LoadResult = text.AdText

package app.util

/** Whole-file text reads and writes, under the name the host fetch uses. */
typealias FileUtils = files.TextFiles

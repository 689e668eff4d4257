package app.feed

/** The list pages' flow collector ([app.ui.browse.StreamDataSource]) under the name the browse page imports. */
typealias StreamDataSource = app.ui.browse.StreamDataSource

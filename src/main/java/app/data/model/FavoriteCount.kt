package app.data.model

/** A failed list load's dialog ([DialogContent]) under the name the browse page's failure callbacks cast it to. */
typealias FavoriteCount = DialogContent

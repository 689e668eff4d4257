package favorites.db

/** A row of the `favorite` table: a favourite comic series. An id of 0 lets SQLite assign one. */
data class FavoriteEntity(
    val id: Int,
    val comicId: Int,
    val seriesHash: String
)

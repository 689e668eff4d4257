/*
 * Holds one stored reading-history row: its entry id, last update time, series hash, comic id and
 * progress. Equality, hashing and the text form all use the same five constructor fields, and the
 * three alias getters only re-expose two of them.
 */
package app.history

class HistoryEntity(
    val entryId: Int,
    val lastUpdate: Long,
    val seriesHash: String,
    val comicId: Int,
    val progress: Int
) {

    /** The comic id under the names the reader and episode screens read it by. */
    val chapterId: Int get() = comicId
    val itemId: Int get() = comicId

    /** The update time under the name the episode screen reads it by. */
    val updatedAt: Long get() = lastUpdate

    /**
     * Compares all five stored fields. The aliases are derived from comicId and lastUpdate, so
     * they need no separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryEntity) return false

        if (entryId != other.entryId) return false
        if (seriesHash != other.seriesHash) return false
        if (comicId != other.comicId) return false
        if (progress != other.progress) return false
        if (lastUpdate != other.lastUpdate) return false

        return true
    }

    /**
     * Folds the fields with the usual multiply-by-31 step, in the same order as equals, so
     * entities that compare equal always hash equally; lastUpdate is reduced with Long.hashCode.
     */
    override fun hashCode(): Int {
        var result = entryId
        result = 31 * result + seriesHash.hashCode()
        result = 31 * result + comicId
        result = 31 * result + progress
        result = 31 * result + lastUpdate.hashCode()
        return result
    }

    /**
     * Uses short labels ("id", "hash", "cId", "update") rather than the property names, so log
     * text will not match the field names exactly.
     */
    override fun toString(): String {
        return buildString {
            append("HistoryEntity(id=")
            append(entryId)
            append(", hash=")
            append(seriesHash)
            append(", cId=")
            append(comicId)
            append(", progress=")
            append(progress)
            append(", update=")
            append(lastUpdate)
            append(")")
        }
    }

}

package app.ad

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteStatement
import app.data.model.AdBean
import app.entity.InternalAdEntity

/** Small lookups and conversions the readers and the schema check share. */
object FormatResolver {

    /** The index of the column named [name] in [statement]'s result, or -1 if it has none. */
    @JvmStatic
    fun columnIndexOf(statement: SQLiteStatement, name: String): Int =
        getColumnIndex(statement, name)

    /**
     * A reader ad as the in-reader ad item; an ad without a limit gets 0, which turns the
     * insertion off for it.
     */
    @JvmStatic
    fun resolve(ad: Any?): InternalAdEntity {
        val bean = ad as AdBean
        return InternalAdEntity(bean.adId, bean.appName, bean.adImg, bean.link, bean.limit ?: 0)
    }
}

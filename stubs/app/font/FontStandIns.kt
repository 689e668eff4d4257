// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package font

import android.graphics.Typeface
import android.os.Build
import androidx.collection.LruCache
import sync.SyncLock

/** What a typeface is looked up by: family (a family name, a Typeface or null for the default), weight (100..1000), style (1 = italic) and the loader's cache key. */
data class TypefaceRequest(val fontFamily: Any?, val fontWeight: Int, val fontStyle: Int, val cacheKey: Any?)

/** A resolved typeface; a non-cacheable result is not kept in the cache. */
class TypefaceResult(val value: Any, val cacheable: Boolean)

/** The resolver's cache of typeface results, guarded by lock. */
class TypefaceRequestCache {
    val lock: Any = SyncLock()
    val results: Any = LruCache<TypefaceRequest, TypefaceResult>(16)
}

/** Resolves typeface requests to platform typefaces, caching the results. */
class FontFamilyResolver {
    val requestCache = TypefaceRequestCache()

    /**
     * Loads the typeface for [request]; a later, better result would be handed to
     * [onAsyncCompletion], but platform typefaces load at once so the result is final.
     */
    fun resolve(request: TypefaceRequest, onAsyncCompletion: (TypefaceResult) -> Unit): TypefaceResult {
        val family = request.fontFamily
        val base = when (family) {
            is Typeface -> family
            is String -> Typeface.create(family, Typeface.NORMAL)
            else -> Typeface.DEFAULT
        }
        val italic = request.fontStyle == 1
        val typeface = if (Build.VERSION.SDK_INT >= 28) {
            Typeface.create(base, request.fontWeight.coerceIn(1, 1000), italic)
        } else {
            val bold = request.fontWeight >= 600
            val style = when {
                bold && italic -> Typeface.BOLD_ITALIC
                bold -> Typeface.BOLD
                italic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
            Typeface.create(base, style)
        }
        return TypefaceResult(typeface, true)
    }
}

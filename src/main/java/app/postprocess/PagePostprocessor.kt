package app.postprocess

import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.imagepipeline.request.BasePostprocessor
import com.g2.app.data.model.ImageUrl
import java.util.Locale

/**
 * The reader page's postprocessor. Its cache key, "<first url>-post-<page id>", is the key the
 * reader evicts from the memory cache to reload a page.
 */
class PagePostprocessor(private val image: ImageUrl) : BasePostprocessor() {

    override fun getName(): String = "PagePostprocessor"

    override fun getPostprocessorCacheKey(): CacheKey =
        SimpleCacheKey(String.format(Locale.getDefault(), "%s-post-%d", image.urls[0], image.id))
}

package app.loader

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** An image-model loader. */
typealias Effect = modelloading.Loader

/** The registry that builds loaders for model and data classes. */
typealias Environment = modelloading.MultiLoaderFactory

/** Builds a loader from the registry. */
interface LoaderFactory {
    fun createHandler(factory: Environment): Effect
}

/** Opens raw resources: the data class, opening resource id with a theme, and closing the data. */
interface ResourceOpener {
    fun getBytes(): Class<*>

    fun openRaw(id: Int, theme: Resources.Theme?, resources: Resources): Any

    fun closeStream(stream: Any)
}

/** Opens the data of a local URI. */
interface UriOpener {
    fun openUri(uri: Uri): e_2
}

/** The loader that hands a model on as its own data. */
class Default private constructor() : Effect {
    companion object {
        @JvmField
        val INSTANCE = Default()
    }
}

/** The loader of a factory with no other source: it loads nothing itself ([factory] built it). */
class DefaultEffect(@JvmField val factory: LoaderFactory) : Effect

/**
 * Loads resource ids: with a context and an opener it opens the raw resources itself; with
 * resources and a loader it turns ids into resource URIs for that loader.
 */
class ResourceEffect private constructor(
    @JvmField val resources: Resources,
    @JvmField val theme: Resources.Theme?,
    @JvmField val opener: ResourceOpener?,
    @JvmField val uriLoader: Effect?,
) : Effect {
    constructor(context: Context, opener: ResourceOpener) : this(context.resources, context.theme, opener, null)

    constructor(resources: Resources, uriLoader: Effect) : this(resources, null, null, uriLoader)
}

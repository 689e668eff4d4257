// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package modelloading

import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** An image-model loader. */
interface Loader

/** Builds the loader for a model type from the registry. */
interface LoaderFactory {
    fun createLoader(multiModelLoaderFactory: MultiLoaderFactory): Loader
}

/** The registry: the loader for a model class and a data class. */
interface MultiLoaderFactory {
    fun build(modelClass: Class<*>, dataClass: Class<*>): Loader
}

/** Opens the data of a local URI. */
interface UriFetcherFactory {
    fun openDataSource(uri: Uri): e_2
}

/** Loads resource ids through the URI loader [uriLoader]. */
class ResourceUriLoader(@JvmField val resources: Resources, @JvmField val uriLoader: Loader) : Loader

/** Loads local URIs through [factory]. */
class LocalUriLoader(@JvmField val factory: UriFetcherFactory) : Loader

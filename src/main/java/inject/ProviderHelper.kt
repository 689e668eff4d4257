package inject

import dagger.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Wraps a provider as a Lazy that asks it once, on first use, typed as the caller takes it. */
object ProviderHelper {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> wrap(provider: Provider<*>): Lazy<T> = DoubleCheck.lazy(provider as Provider<T>)
}

package inject

import dagger.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Wraps a provider as a Lazy that asks it once, on first use. */
object ProviderHelper {
    @JvmStatic
    fun <T> wrap(provider: Provider<T>): Lazy<T> = DoubleCheck.lazy(provider)
}

package app.di

/**
 * A dependency the launch view model gets lazily, built on its first get() and then kept
 * (dagger.Lazy), under the name the view model imports.
 */
typealias DataStoreManager<T> = dagger.Lazy<T>

package app.di

/**
 * What a screen's view model factory is built from: [keys], the view model classes the view model
 * component makes, and [componentBuilder], the (app component, retained component) pair it is
 * made from.
 */
class ViewModelFactoryParts(
    @JvmField val keys: cache.ViewModelClassMap,
    @JvmField val componentBuilder: Pair<Any?, Any?>,
)

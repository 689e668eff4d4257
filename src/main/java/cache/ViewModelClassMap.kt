package cache

/** The view model classes a screen's component can create (Hilt's view model key set). */
typealias ViewModelClassMap = Map<Class<*>, Boolean>

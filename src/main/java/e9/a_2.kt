package e9

/** dagger.Lazy under its renamed name: the view models' lazily provided repositories (get()). */
typealias a_2<T> = dagger.Lazy<T>

package components

/** Hilt's component holder interface, [dagger.hilt.internal.GeneratedComponentManager], under the name its entry points implement. */
typealias GeneratedComponentManager = dagger.hilt.internal.GeneratedComponentManager<Any>

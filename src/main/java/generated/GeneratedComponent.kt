package generated

/** Hilt's component holder interface, [dagger.hilt.internal.GeneratedComponentManager], under the name its entry points implement. */
typealias GeneratedComponent = dagger.hilt.internal.GeneratedComponentManager<Any>

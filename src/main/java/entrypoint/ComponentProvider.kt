package entrypoint

/** Hilt's component holder interface, [dagger.hilt.internal.GeneratedComponentManager], under the name its entry points implement. */
typealias ComponentProvider = dagger.hilt.internal.GeneratedComponentManager<Any>

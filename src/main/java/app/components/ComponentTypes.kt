package app.components

/** Firebase's ComponentContainer: where a component factory gets its dependencies. */
typealias DependencyContainer = com.google.firebase.components.ComponentContainer

/** Firebase's ComponentFactory: builds a component's instance from its dependencies. */
typealias InstanceFactory = com.google.firebase.components.ComponentFactory<Any?>

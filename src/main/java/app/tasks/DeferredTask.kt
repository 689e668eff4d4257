package app.tasks

/**
 * A deferred action the dispatcher runs by calling it: the favourite toggles
 * (app.favorite2.DeferredToggleAction, an F9.Invokable) are passed as one.
 */
typealias DeferredTask = () -> Any?

package uitext

/** The one-time LiveData value, [app.common.Event], under the name the sign-in page posts. */
typealias FlowMapAdapter<T> = app.common.Event<T>

package android.support.v4.media.session

/**
 * Callbacks for a request that reports only its result: [onSuccess] receives it (y_2's c); no
 * loading state or failure dialog is listened for.
 */
@Suppress("UNCHECKED_CAST")
fun <T> y_2(onSuccess: (T) -> Unit): y_2 = y_2(null, { value: Any? -> onSuccess(value as T) }, null)

/**
 * Callbacks for a request whose loading state is followed: [onFinish] gets each loading change
 * (y_2's b: showing, message), [onSuccess] the result (c); no failure dialog is listened for.
 */
fun y_2(onFinish: (Boolean, Nothing) -> Unit, onSuccess: (Nothing) -> Unit): y_2 = y_2(onFinish, onSuccess, null)

package android.support.v4.media.session

/**
 * Callbacks for a request whose loading state is followed: [onFinish] gets each loading change
 * (y_2's b: showing, message), [onSuccess] the result (c); no failure dialog is listened for.
 */
fun y_2(onFinish: (Boolean, Nothing) -> Unit, onSuccess: (Nothing) -> Unit): y_2 = y_2(onFinish, onSuccess, null)

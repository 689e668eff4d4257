package datasource

import com.facebook.datasource.AbstractDataSource

/**
 * Fresco's AbstractDataSource for results a producer delivers. [metadata] is the data source's
 * extras map; the deliver functions let the producer's consumer set the outcome.
 */
abstract class BaseDataSource : AbstractDataSource<Any?>() {
    var metadata: Map<String, Any?>?
        get() = extras
        set(value) = setExtras(value)

    /** Sets [result]; true when it was taken (the data source was still open). */
    fun deliverResult(result: Any?, isLast: Boolean, extras: Map<String, Any?>?): Boolean =
        setResult(result, isLast, extras)

    /** Fails the data source; true when the failure was taken. */
    fun deliverFailure(throwable: Throwable, extras: Map<String, Any?>?): Boolean = setFailure(throwable, extras)

    fun deliverProgress(progress: Float): Boolean = setProgress(progress)
}

package app.crash

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports caught (non-fatal) exceptions to Firebase Crashlytics.
 * When Firebase is not set up in this process the exception is written to the log instead.
 */
class CrashReporter private constructor() {

    fun recordException(throwable: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: IllegalStateException) {
            Log.e(TAG, "Non-fatal exception (Crashlytics unavailable)", throwable)
        }
    }

    fun report(throwable: Throwable) = recordException(throwable)

    fun record(throwable: Throwable) = recordException(throwable)

    fun exception(throwable: Throwable) = recordException(throwable)

    companion object {
        private const val TAG = "CrashReporter"

        @get:JvmName("sharedInstance")
        @JvmStatic
        val instance: CrashReporter = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance

        @JvmStatic
        fun instance(): CrashReporter = instance

        @JvmStatic
        fun get(): CrashReporter = instance
    }
}

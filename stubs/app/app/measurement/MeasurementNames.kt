// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.measurement

import android.os.Bundle
import android.os.Looper
import app.preference.LongPreference
import app.preference.StringPreference

/** A consent setting's state. */
enum class ConsentStatus {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED,
}

object ConsentParser {
    /** The state a stored consent character stands for ('-' not set, '0' denied, '1' granted, '+' by policy), or null. */
    @JvmStatic
    fun fromChar(c: Char): ConsentStatus? = when (c) {
        '-' -> ConsentStatus.UNINITIALIZED
        '+' -> ConsentStatus.POLICY
        '0' -> ConsentStatus.DENIED
        '1' -> ConsentStatus.GRANTED
        else -> null
    }
}

/** Told of an analytics event (origin, name, parameters). */
interface EventListener {
    fun onEvent(p0: String?, p1: String?, p2: Bundle?)
}

/** Logs analytics events. */
interface EventLogger {
    fun logEvent(origin: String, name: String, params: Bundle?, b1: Boolean, b2: Boolean, timestamp: Long)
}

/** A measurement setting and its default. */
class MeasurementFlag(@JvmField val name: String, @JvmField val defaultValue: Long)

object MeasurementFlags {
    /** How long a pending event URI stays valid (ms). */
    @JvmField val PENDING_EVENT_TIMEOUT = MeasurementFlag("measurement.pending_event_timeout", 3600000L)
}

/** The measurement settings. */
class MeasurementConfig {
    private val values = HashMap<String, Long>()

    /** The value of [flag] (for [appId] when given), or its default. */
    fun getLong(appId: String?, flag: MeasurementFlag): Long = values[flag.name] ?: flag.defaultValue
}

/** The thread measurement work runs on. */
class MeasurementScheduler(private val looper: Looper) {
    fun checkOnWorkerThread() {
        if (Looper.myLooper() != looper) {
            throw IllegalStateException("Call expected from worker thread")
        }
    }
}

/** The stored measurement state: the pending event URI and the time it was stored. */
class MeasurementPrefs(@JvmField val pendingEventUri: StringPreference, @JvmField val pendingEventTime: LongPreference)

/** The measurement service: its scheduler, stored state and settings. */
class MeasurementHost(
    @JvmField val scheduler: MeasurementScheduler,
    @JvmField val prefs: MeasurementPrefs,
    @JvmField val config: MeasurementConfig,
    private val disabled: Boolean,
) {
    fun isDisabled(): Boolean = disabled

    companion object {
        @JvmStatic
        fun checkActive(scheduler: MeasurementScheduler?) {
            if (scheduler == null) throw IllegalStateException("Component not created")
        }

        @JvmStatic
        fun checkInitialized(prefs: MeasurementPrefs?) {
            if (prefs == null) throw IllegalStateException("Component not created")
        }
    }
}

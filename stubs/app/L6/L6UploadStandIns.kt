// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// (The measurement upload controller and its parts, as TaskRunnable's upload branches use them.)
package L6

import android.content.ComponentName
import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.measurement.internal.zzr
import java.util.concurrent.atomic.AtomicBoolean
import app.dispatch.ErrorMapper as LastRunTime

/** A log channel of the measurement logger. */
class LogChannel {
    fun a(message: String?) {
        android.util.Log.i("Measurement", message ?: "")
    }

    fun b(message: String?, value: Any?) {
        android.util.Log.i("Measurement", "$message: $value")
    }

    fun c(first: Any?, second: Any?, message: String?) {
        android.util.Log.w("Measurement", "$message: $first, $second")
    }
}

/** A config flag: [a] gives its value (the default when nothing overrides it). */
class x_2(private val defaultValue: Any?) {
    fun a(override: Any?): Any? = override ?: defaultValue
}

/** The config flags the upload branches read. */
object y_2 {
    @JvmField val T0 = x_2(false)
    @JvmField val E = x_2(0L)
    @JvmField val v0 = x_2(0L)
    @JvmField val D = x_2(0L)
}

/** The measurement config. */
class e_2 {
    @JvmField var e: b0? = null
    @JvmField var d: String? = null
    fun E(): Boolean = false
    fun D(appId: String?, flag: x_2): Boolean = flag.a(null) == true
    fun y(packageName: String?, flag: x_2): Long = (flag.a(null) as? Long) ?: 0L
}

/** The app-id provider handed to the config. */
class b0

/** A stored boolean setting. */
class BooleanSetting {
    @JvmField var value = false
    fun a(value: Boolean) {
        this.value = value
    }
}

/** The persisted state queue. */
class Y_2 {
    @JvmField val u = BooleanSetting()
}

/** The main-thread scheduler of the service. */
class f0_2 {
    fun A(task: Runnable) = task.run()
}

/** The batch upload scheduler. */
class UploadScheduler {
    @JvmField var latencyMillis = 0L
    fun v(latencyMillis: Long) {
        this.latencyMillis = latencyMillis
    }
}

/** A pending trigger registration. */
open class l_2 {
    open fun a() {}
}

/** The service settings. */
class H1_2 {
    fun q() {}
    fun y0(): Int = 0
    fun z0(): Int = 0
    fun g0(packageName: String?, appId: String?): Boolean = false
}

/** The trigger tracker. */
class N0_2 {
    @JvmField var b: Any? = null
    @JvmField var m: l_2? = null
    fun q() {}
    fun r() {}
}

/** Polls the trigger tracker ([kind] picks the poll). */
class D0_2(@JvmField val tracker: N0_2, @JvmField val kind: Int) : Runnable {
    override fun run() {
        tracker.m?.a()
    }
}

/** The connection to the measurement service. */
class i1_2 {
    @JvmField var b: Any? = null
    fun q() {}
    fun r() {}
    fun D(): Boolean = false
    fun E(flag: Boolean): zzr? = null
    fun H(task: Runnable) = task.run()

    companion object {
        @JvmStatic
        fun J(connector: i1_2, component: ComponentName) {
            connector.b = component
        }
    }
}

/** A service connection callback holder. */
class h1_2 {
    @JvmField var c: i1_2? = null
}

/** Runs a step on the service connection ([kind] picks it). */
class Z0(@JvmField val connector: i1_2, @JvmField val kind: Int) : Runnable {
    override fun run() {
        connector.q()
    }
}

/** Sends [metadata] over the service connection ([kind] picks the request). */
class e1_2(@JvmField val connector: i1_2, @JvmField val metadata: zzr?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        connector.r()
    }
}

/** The background flusher. */
class p1_2 {
    @JvmField val c = l_2()
    fun a(elapsedMillis: Long, force: Boolean, immediate: Boolean) {}
}

/** The activity lifecycle pipeline. */
class q1_2 {
    @JvmField var b: Any? = null
    @JvmField var e = false
    @JvmField var g = p1_2()
    fun q() {}
}

/** A holder of the lifecycle pipeline ([c]). */
class PipelineRef {
    @JvmField var c: Any? = null
}

/** A "went to the background" notice: when ([a], [b]) and for which pipeline ([c]). */
class n1_2 {
    @JvmField var a = 0L
    @JvmField var b = 0L
    @JvmField var c = PipelineRef()
}

/** A component of the upload controller. */
open class UploadComponent(@JvmField val app: B1_2) {
    fun s() {}
    fun q() {}
    fun r() {}
}

class u1_2(app: B1_2) : UploadComponent(app)

class k1_2(app: B1_2) : UploadComponent(app) {
    @JvmField val i = LastRunTime()
}

class c_2(app: B1_2) : UploadComponent(app)

class U(app: B1_2, @JvmField val kind: Int) : UploadComponent(app)

/** The upload store. */
class k_2(app: B1_2) : UploadComponent(app) {
    @JvmField var b: Any? = null
    fun I() {}
    fun b0(): Boolean = false
    fun m0(): SQLiteDatabase = SQLiteDatabase.create(null)
}

/** The upload service of the controller. */
class V_2(@JvmField val a: B1_2)

/** The upload controller's companion. */
class C1_2

/** The upload controller. */
class B1_2 {
    @JvmField var k: Any? = null
    @JvmField var c: k_2? = null
    @JvmField var a: b0? = null
    @JvmField var i: k1_2? = null
    @JvmField var f: c_2? = null
    @JvmField var h: U? = null
    @JvmField var e: u1_2? = null
    @JvmField var d: V_2? = null
    @JvmField var r = 0
    @JvmField var s = 0
    @JvmField val m = AtomicBoolean(false)
    private val logger = P_2("Measurement")
    private val config = e_2()

    fun e(): u1_2 = e ?: u1_2(this).also { e = it }
    fun h0(): e_2 = config
    fun b(): P_2 = logger
    fun F() {}

    companion object {
        @JvmStatic
        fun L(component: Any?) {
            if (component == null) throw IllegalStateException("Upload component not initialized")
        }
    }
}

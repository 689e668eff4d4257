/*
 * Holds one untyped target whose meaning is fixed by kind: the constructors store a measurement
 * host for kind 1, a bounded Poolable pool for kind 2, a queue with a periodic scheduled task for
 * kind 3, a j0_2 operation for kind 5, and otherwise either what the caller passes or a fresh
 * ShimmerParams. Each method casts target to the type it needs, so calling a method that does not
 * match the kind throws ClassCastException. For shimmer use, consumeAttributes copies styled
 * attributes into ShimmerParams, and build then derives the gradient's four colors and stop
 * positions from them.
 */
package app.shimmer

import android.content.Context
import android.content.res.TypedArray
import androidx.fragment.app.j0_2
import app.animation.AnimatedValue
import app.cache.Segment
import app.checks.Checks
import app.dispatch.TaskRunnable
import app.hooks.ErrorHooks
import app.imaging.ImageUtils
import app.loader.Converter
import app.loader.ConverterLoader
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.MultiLoaderFactory
import app.measurement.MeasurementHost
import app.measurement.MeasurementLog
import app.measurement.MeasurementScope
import app.measurement.MeasurementWorker
import app.motion.AnimationKey
import app.pool.Poolable
import app.scheduling.ExecutorPool
import app.time.TimeSource
import app.ui.StringFormatter
import com.google.android.gms.internal.measurement.u2
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

abstract class ShimmerState : MeasurementScope, LoaderFactory, AnimatedValue {

    /**
     * Chooses what toString prints; the single-int constructor also uses it to decide what target
     * to build.
     */
    val kind: Int

    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always kind 1; the host is passed to Checks.requireNonNull before being stored.
     */
    constructor(host: MeasurementHost) {
        kind = 1
        Checks.requireNonNull(host)
        target = host
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                // Loads ImageUtils' static state before the pool is created.
                ImageUtils.HEX_CHARS
                // Capacity 20 matches the cap that release enforces.
                target = ArrayDeque<Poolable>(20)
            }
            3 -> {
                val reference = AtomicReference<Future<*>>()
                // The capacity argument evaluates to 1024; the ConcurrentLinkedQueue path has no
                // capacity limit.
                if (rx.internal.util.unsafe.u_2.a != null && !rx.internal.util.unsafe.u_2.b) {
                    target = rx.internal.util.unsafe.e_2<Any>(Math.max(2, Math.max(0, 1024)))
                } else {
                    target = ConcurrentLinkedQueue<Any>()
                }
                // Schedules the periodic task on the next executor in rotation.
                while (reference.get() == null) {
                    val services = ExecutorPool.INSTANCE.executors.get() as Array<ScheduledExecutorService>
                    val executor: ScheduledExecutorService
                    // A shut-down pool yields ExecutorPool.NONE instead of a rotating executor.
                    if (services === ExecutorPool.SHUTDOWN) {
                        executor = ExecutorPool.NONE
                    } else {
                        // Advances the shared round-robin index with wraparound, e.g. three
                        // executors and index 2 give next 3, which resets to 0.
                        var next = ExecutorPool.roundRobin + 1
                        if (next >= services.size) {
                            next = 0
                        }
                        ExecutorPool.roundRobin = next
                        executor = services[next]
                    }
                    val future: Future<*> = try {
                        // Runs TaskRunnable(14, this) every 67 seconds after an initial 67-second
                        // delay.
                        executor.scheduleAtFixedRate(TaskRunnable(14, this), 67L, 67L, TimeUnit.SECONDS)
                    } catch (e: RejectedExecutionException) {
                        // On rejection the hook is called and construction ends with target set
                        // but no task scheduled.
                        ErrorHooks.onRejected()
                        return
                    }
                    do {
                        if (reference.compareAndSet(null, future)) {
                            return
                        }
                    } while (reference.get() == null)
                    future.cancel(false)
                }
            }
            else -> target = ShimmerParams()
        }
    }

    constructor(operation: j0_2) {
        kind = 5
        target = operation
    }

    /**
     * These MeasurementScope accessors all throw NullPointerException whenever called.
     */
    override fun segment(): Segment = throw NullPointerException()

    override fun log(): MeasurementLog = throw NullPointerException()

    override fun context(): Context = throw NullPointerException()

    override fun timeSource(): TimeSource = throw NullPointerException()

    override fun worker(): MeasurementWorker = throw NullPointerException()

    override fun getFrames(): List<*> {
        // Returns target itself as the frame list; a non-list target throws ClassCastException.
        return target as List<*>
    }

    override fun isConstant(): Boolean {
        val frames = target as List<*>
        // Constant when there are no frames, or exactly one frame whose AnimationKey is fixed.
        return frames.isEmpty() || frames.size == 1 && (frames[0] as AnimationKey).isFixed()
    }

    /**
     * Fills the params' color and position arrays in place and returns the same object. Shape 1
     * puts the highlight at the start, while any other shape centres a highlight band, e.g.
     * intensity 0 and dropoff 0.5 give positions 0.25, 0.4995, 0.5005, 0.75.
     */
    fun build(): ShimmerParams {
        val params = target as ShimmerParams
        val colors = params.colors
        val shape = params.shape
        if (shape != 1) {
            colors[0] = params.baseColor
            colors[1] = params.highlightColor
            colors[2] = params.highlightColor
            colors[3] = params.baseColor
        } else {
            colors[0] = params.highlightColor
            colors[1] = params.highlightColor
            colors[2] = params.baseColor
            colors[3] = params.baseColor
        }
        val positions = params.positions
        // The 0.001 offsets keep the two inner stops apart when intensity is 0.
        if (shape != 1) {
            positions[0] = Math.max((1.0f - params.intensity - params.dropoff) / 2.0f, 0.0f)
            positions[1] = Math.max((1.0f - params.intensity - 0.001f) / 2.0f, 0.0f)
            positions[2] = Math.min((params.intensity + 1.0f + 0.001f) / 2.0f, 1.0f)
            positions[3] = Math.min((params.intensity + 1.0f + params.dropoff) / 2.0f, 1.0f)
            return params
        }
        // Shape 1 example: intensity 0.2 and dropoff 0.5 give 0, 0.2, 0.7, 1.
        positions[0] = 0.0f
        positions[1] = Math.min(params.intensity, 1.0f)
        positions[2] = Math.min(params.intensity + params.dropoff, 1.0f)
        positions[3] = 1.0f
        return params
    }

    /**
     * Only attributes present in the array overwrite params, and absent ones keep their current
     * values. An invalid value throws IllegalArgumentException partway through, leaving the fields
     * read before it already updated.
     */
    fun consumeAttributes(array: TypedArray): ShimmerState {
        val params = target as ShimmerParams
        if (array.hasValue(3)) {
            params.clipToChildren = array.getBoolean(3, params.clipToChildren)
        }
        if (array.hasValue(0)) {
            params.autoStart = array.getBoolean(0, params.autoStart)
        }
        if (array.hasValue(1)) {
            // The float is clamped to 0..1, scaled to 0..255 and placed in the alpha byte while
            // the RGB bits stay, e.g. 0.3 gives alpha 76 (0x4C).
            params.baseColor = ((Math.min(1.0f, Math.max(0.0f, array.getFloat(1, 0.3f))) * 255.0f).toInt() shl 24) or
                (params.baseColor and 0xffffff)
        }
        if (array.hasValue(11)) {
            params.highlightColor = ((Math.min(1.0f, Math.max(0.0f, array.getFloat(11, 1.0f))) * 255.0f).toInt() shl 24) or
                (0xffffff and params.highlightColor)
        }
        if (array.hasValue(7)) {
            // Read as an int that defaults to the current duration; negative values are rejected.
            val duration = array.getInt(7, params.animationDuration.toInt()).toLong()
            if (duration < 0L) {
                throw IllegalArgumentException(StringFormatter.concat(duration, "Given a negative duration: "))
            }
            params.animationDuration = duration
        }
        if (array.hasValue(14)) {
            params.repeatCount = array.getInt(14, params.repeatCount)
        }
        if (array.hasValue(15)) {
            val delay = array.getInt(15, params.repeatDelay.toInt()).toLong()
            if (delay < 0L) {
                throw IllegalArgumentException(StringFormatter.concat(delay, "Given a negative repeat delay: "))
            }
            params.repeatDelay = delay
        }
        if (array.hasValue(16)) {
            params.repeatMode = array.getInt(16, params.repeatMode)
        }
        if (array.hasValue(5)) {
            val direction = array.getInt(5, params.direction)
            // Any value outside 1 to 3 becomes 0.
            params.direction = when (direction) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
        if (array.hasValue(17)) {
            // Any value other than 1 becomes 0, so shape ends up 0 or 1 here.
            params.shape = if (array.getInt(17, params.shape) != 1) 0 else 1
        }
        if (array.hasValue(6)) {
            val value = array.getFloat(6, params.dropoff)
            if (value < 0.0f) {
                throw IllegalArgumentException("Given invalid dropoff value: " + value)
            }
            params.dropoff = value
        }
        if (array.hasValue(9)) {
            // Negative widths and heights are rejected; zero is accepted.
            val dimensionPixelSize = array.getDimensionPixelSize(9, params.fixedWidth)
            if (dimensionPixelSize < 0) {
                throw IllegalArgumentException(u2.j(dimensionPixelSize, "Given invalid width: "))
            }
            params.fixedWidth = dimensionPixelSize
        }
        if (array.hasValue(8)) {
            val dimensionPixelSize = array.getDimensionPixelSize(8, params.fixedHeight)
            if (dimensionPixelSize < 0) {
                throw IllegalArgumentException(u2.j(dimensionPixelSize, "Given invalid height: "))
            }
            params.fixedHeight = dimensionPixelSize
        }
        if (array.hasValue(13)) {
            val value = array.getFloat(13, params.intensity)
            if (value < 0.0f) {
                throw IllegalArgumentException("Given invalid intensity value: " + value)
            }
            params.intensity = value
        }
        if (array.hasValue(19)) {
            val value = array.getFloat(19, params.widthRatio)
            if (value < 0.0f) {
                throw IllegalArgumentException("Given invalid width ratio: " + value)
            }
            params.widthRatio = value
        }
        if (array.hasValue(10)) {
            val value = array.getFloat(10, params.heightRatio)
            if (value < 0.0f) {
                throw IllegalArgumentException("Given invalid height ratio: " + value)
            }
            params.heightRatio = value
        }
        if (array.hasValue(18)) {
            // Tilt is accepted without any range check.
            params.tilt = array.getFloat(18, params.tilt)
        }
        // Returns the subclass's own instance so calls can be chained.
        return self()
    }

    override fun newLoader(factory: MultiLoaderFactory): Loader {
        // The factory argument is unused; target must be a Converter.
        return ConverterLoader(2, target as Converter)
    }

    /**
     * Maps the view to a state: no view gives 0, VISIBLE with nonzero alpha gives 2, GONE gives 3,
     * and INVISIBLE or fully transparent VISIBLE gives 4, while any other visibility throws. The
     * result is true when that state equals operation.a or when neither is 2, e.g. 3 against 4 is
     * true but 2 against 4 is false.
     */
    fun isVisibilityUnchanged(): Boolean {
        val operation = target as j0_2
        val view = operation.c.G
        val state: Int
        if (view != null) {
            val alpha = view.alpha
            var current = 4
            if (alpha != 0.0f || view.visibility != 0) {
                val visibility = view.visibility
                if (visibility != 0) {
                    if (visibility != 4) {
                        if (visibility != 8) {
                            throw IllegalArgumentException(u2.j(visibility, "Unknown visibility "))
                        }
                        current = 3
                    }
                } else {
                    current = 2
                }
            }
            state = current
        } else {
            state = 0
        }
        val finalState = operation.a
        return state == finalState || state != 2 && finalState != 2
    }

    fun release(key: Poolable) {
        val pool = target as ArrayDeque<Poolable>
        // Once the pool holds 20 entries, released objects are dropped.
        if (pool.size < 20) {
            pool.offer(key)
        }
    }

    fun startWorker() {
        val worker = (target as MeasurementHost).worker
        MeasurementHost.requireReady(worker)
        worker.start()
    }

    override fun toString(): String {
        when (kind) {
            // For kind 6 the output is values= followed by the frame list, or an empty string when
            // there are no frames; other kinds use the default.
            6 -> {
                val builder = StringBuilder()
                val frames = target as List<*>
                if (!frames.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(frames.toTypedArray()))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Subclasses supply the animation object and the concrete instance that consumeAttributes
     * returns.
     */
    abstract fun createAnimation(): Any?

    abstract fun self(): ShimmerState
}

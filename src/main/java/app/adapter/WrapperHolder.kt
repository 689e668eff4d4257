/*
 * Adapts one wrapped object, held in target and chosen by the kind code, to many callback and
 * helper interfaces, so a single class can be handed to many unrelated APIs. Most methods cast
 * target to the one type they need and forward to it, so each holder only serves the methods that
 * match how it was built. moveSpinner, applyState, setComponentState and createSpinnerAnimator
 * drive a SmartRefreshLayout's spinner offset, its header and footer, and its state.
 * cacheFileName, getNetworkCacheDir, writeCacheFile and findCachedFile name, write and look up
 * files in one cache directory. readUInt8, readUInt16, read and skip pull bytes from a wrapped
 * InputStream and throw EndOfFileException at end of stream.
 */
package app.adapter

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.W
import androidx.appcompat.widget.n1_2
import androidx.viewpager2.widget.ViewPager2

import app.accessibility.ViewCommand
import app.api.ApiCallSource
import app.compat.ContentInfoBuilders
import kotlinx.coroutines.CancellableContinuation
import app.coroutines.CoroutinesKt
import app.coroutines.Dispatchers
import app.coroutines.scheduler.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import app.crypto.StreamDecoder
import app.data.datastore.News
import app.data.datastore.NewsWriteBlock
import app.datastore.DataSerializer
import kotlin.coroutines.Continuation
import app.element.FlowElement
import app.flow.FlowMapAdapter
import app.flow.FlowSource
import app.flow.SourceHandle
import app.flow.ViewTag
import app.functions.BinaryFunction
import app.functions.FunctionContext
import app.header.EndOfFileException
import app.header.HeaderReader
import app.inject.Provider
import app.intrinsics.CoroutineSingletons
import app.io.OutputSink
import app.json.JsonFormat
import app.json.encode.JsonValueWriter
import app.json.encode.JsonValueWriterConfig
import app.lang.UnitValue
import app.loader.Effect
import app.loader.Environment2
import app.loader.Renderer
import app.loader.Session
import app.loader.SessionLoader
import app.loader.delegate.DelegateLoader
import app.measurement.ConsentParser
import app.measurement.ConsentStatus
import app.measurement.EventListener
import app.measurement.EventLogger
import app.measurement.MeasurementFlags
import app.measurement.MeasurementHost
import app.options.FileEncoder
import app.options.Options
import app.pager.PageListener
import app.paging.PagerAccessibility
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.preference.LongPreference
import app.reflect.TypeProvider
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.refresh.constant.SpinnerStyle
import app.refresh.util.RefreshChecks
import app.repository.Repository
import app.repository.RepositoryHandler
import kotlinx.serialization.SerializationException
import app.sheet.EdgeToEdgeCallback
import app.sheet.SheetDialog
import app.store.DataSource
import app.support.TypedDelegate
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.tuple.Septuple
import app.ui.StringFormatter
import app.window.ContentInfoBuilder
import app.window.ContentInfoCompat
import app.window.OnApplyWindowInsetsListener
import app.window.WindowInsetsCompat

import com.google.android.gms.internal.measurement.r1_2
import bottomappbar.BottomAppBarInsets as BottomAppBar
import com.google.android.material.internal.E_2
import com.google.protobuf.A0_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Optional

/**
 * kind picks the behaviour where one method serves more than one wrapped type, as createLoader
 * does; target is the wrapped object, and its runtime type must match whatever each called method
 * casts it to.
 */
class WrapperHolder(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Provider,
    ViewTag,
    FlowMapAdapter,
    DataSerializer,
    EventListener,
    TypeProvider,
    ViewCommand,
    Renderer,
    FileEncoder,
    ContentInfoBuilder,
    HeaderReader,
    OnApplyWindowInsetsListener,
    n1_2,
    W,
    PageListener,
    OnCompleteListener<Any?>,
    E_2 {

    constructor(apiService: ApiCallSource) : this(12, apiService)

    /**
     * Wraps the group's overlay rather than the group itself.
     */
    constructor(group: ViewGroup) : this(29, group.overlay)

    /**
     * Only the function is stored; map later calls it with a null first argument.
     */
    constructor(function: BinaryFunction, context: FunctionContext) : this(1, function)

    // The wrapped value depends on the kind.
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // The wrapped value is paired with what createLoader casts: kind 14 falls to the else
            // branch and gets a Session, which createLoader turns into a SessionLoader, and kind
            // 18 gets a TypedDelegate, which createLoader passes to a DelegateLoader.
            15 -> HashMap<Any?, Any?>()
            18 -> TypedDelegate(14)
            else -> Session(7)
        }
    )

    /**
     * The unstable client may be null; close and query both handle a null target.
     */
    constructor(context: Context, uri: Uri) : this(11, context.contentResolver.acquireUnstableContentProviderClient(uri))

    /**
     * The wrapped ContentInfo builder is filled by setLinkUri, setExtras and setFlags and finished
     * by build.
     */
    constructor(data: ClipData, flags: Int) : this(17, ContentInfoBuilders.createBuilder(data, flags))

    companion object {
        // The platform factory takes its arguments in a different order, so feeder is passed
        // fourth and producer and subprocess go last.
        @JvmStatic
        fun createCollectionItem(does: Int, finger: Int, assets: Int, producer: Boolean, subprocess: Boolean, feeder: Int): WrapperHolder {
            return WrapperHolder(
                19,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(does, finger, assets, feeder, producer, subprocess)
            )
        }

        @JvmStatic
        fun ofSingleChar(source: String?): WrapperHolder {
            // A null, empty or longer-than-one-character string, or a character that fromChar maps
            // to null, all give ConsentStatus.UNINITIALIZED; for example "ab" is rejected by the
            // length test before any parsing.
            val optional = source.takeIf { !TextUtils.isEmpty(it) && it!!.length <= 1 }?.let { ConsentParser.fromChar(it[0]) } ?: ConsentStatus.UNINITIALIZED
            return WrapperHolder(7, optional)
        }

        // Builds a cache file name from a source key; writeCacheFile asks for the temporary form
        // (cleanUse true) and findCachedFile for the final form, so the two names never collide.
        @JvmStatic
        fun cacheFileName(source: String, tests: CollectAdapter, cleanUse: Boolean): String {
            // With cleanUse the suffix is ".temp" followed by the extension, so an extension of 5
            // characters gives a suffix of 10.
            val suffix = tests.extension.let { tralias ->
                if (cleanUse) {
                    ".temp$tralias"
                } else {
                    tralias
                }
            }
            var keyUrl = source.replace("\\W+".toRegex(), "")
            // The room left for the key shrinks as the suffix grows; a 10-character suffix leaves
            // 232 characters.
            val maxFileNameLength = 242 - suffix.length
            // Keys within the limit are used as they are; only longer keys are replaced.
            if (keyUrl.length > maxFileNameLength) {
                val keyweakCloud = try {
                    // An MD5 digest is 16 bytes, which the loop writes as 32 lowercase hex
                    // characters, well under the limit.
                    val jobber = MessageDigest.getInstance("MD5")
                    jobber.digest(keyUrl.toByteArray()).let { byte ->
                        val builder = StringBuilder()
                        // Each byte is formatted with %02x, so single-digit values keep their
                        // leading zero.
                        byte.indices.forEach { info ->
                            builder.append(String.format("%02x", byte[info]))
                        }
                        builder.toString()
                    }
                } catch (mime: NoSuchAlgorithmException) {
                    // If MD5 is unavailable, the key is cut to exactly the room left instead.
                    keyUrl.substring(0, maxFileNameLength)
                }
                keyUrl = keyweakCloud
            }
            // The result is "lottie_cache_" followed by the key and the suffix.
            return StringFormatter.concat("lottie_cache_", keyUrl, suffix)
        }
    }

    /**
     * Moves the layout's spinner to point (positive values pull the header, negative values the
     * footer), updates the drag state when refreshInternal is set, shifts the content, and
     * repositions and notifies the header and footer.
     */
    fun moveSpinner(point: Int, refreshInternal: Boolean) {
        val refreshlayout = target as SmartRefreshLayout
        // A repeated offset is skipped unless H0's or I0's h() returns true, in which case the
        // horizontal update further down still has to run.
        if (refreshlayout.b == point) {
            val header = refreshlayout.H0
            if (header == null || !(header as SimpleComponent).h()) {
                val footer = refreshlayout.I0
                if (footer == null || !(footer as SimpleComponent).h()) {
                    return
                }
            }
        }
        // The previous value of b is kept so the later blocks can tell whether the offset crossed
        // zero or changed at all.
        val oldSpinner = refreshlayout.b
        refreshlayout.b = point
        // State changes happen only for internal moves made while the vice state is dragging or
        // opening.
        if (refreshInternal) {
            val viceState = refreshlayout.O0
            if (viceState.isDragging || viceState.isOpening) {
                val headerTrigger = refreshlayout.E0
                // A trigger below 10 is a ratio of the header height, and larger values are
                // pixels: with E0 = 1.5 and w0 = 100 the threshold is 150, so point 160 asks for
                // ReleaseToRefresh unless N0 is already ReleaseToTwoLevel.
                if (point > (if (headerTrigger < 10.0f) headerTrigger * refreshlayout.w0 else headerTrigger)) {
                    if (refreshlayout.N0 != RefreshState.ReleaseToTwoLevel) {
                        refreshlayout.M0.applyState(RefreshState.ReleaseToRefresh)
                    }
                } else {
                    val footerTrigger = refreshlayout.F0
                    // The footer uses the same rule with F0 and y0 against -point; while n0 is
                    // set, pull-up states are never requested, and a positive point below the
                    // header threshold asks for PullDownToRefresh.
                    if (-point > (if (footerTrigger < 10.0f) footerTrigger * refreshlayout.y0 else footerTrigger) && !refreshlayout.n0) {
                        refreshlayout.M0.applyState(RefreshState.ReleaseToLoad)
                    } else if (point < 0 && !refreshlayout.n0) {
                        refreshlayout.M0.applyState(RefreshState.PullUpToLoad)
                    } else if (point > 0) {
                        refreshlayout.M0.applyState(RefreshState.PullDownToRefresh)
                    }
                }
            }
        }
        // J0 is moved only when it is non-null; offset and changed decide how far it moves and
        // whether it moves at all.
        val content = refreshlayout.J0
        val translate = SpinnerStyle.TRANSLATE
        if (content != null) {
            var offset: Int
            var changed: Boolean
            // For point >= 0, the content follows the spinner if s(F, H0) holds, and otherwise
            // returns to 0, with a move only when the old offset was negative.
            if (point >= 0) {
                if (refreshlayout.s(refreshlayout.F, refreshlayout.H0)) {
                    offset = point
                    changed = true
                } else if (oldSpinner >= 0) {
                    offset = 0
                    changed = false
                } else {
                    offset = 0
                    changed = true
                }
            } else {
                offset = 0
                changed = false
            }
            // At point 0 this block runs after the one above and can override it; a footer that
            // s(G, I0) accepts makes the content follow, and leaving a positive old offset forces
            // a reset to 0.
            if (point <= 0) {
                if (refreshlayout.s(refreshlayout.G, refreshlayout.I0)) {
                    offset = point
                    changed = true
                } else if (oldSpinner > 0) {
                    offset = 0
                    changed = true
                }
            }
            if (changed) {
                refreshlayout.J0.moveSpinner(offset, refreshlayout.s, refreshlayout.t)
                // With n0, o0 and H all set, a translating footer is shifted down by the offset,
                // and pulls upward (offset at or below 0) clamp to 0.
                if (refreshlayout.n0 && refreshlayout.o0 && refreshlayout.H) {
                    val footer = refreshlayout.I0
                    if (RefreshChecks.isFooter(footer) && footer.spinnerStyle == translate && refreshlayout.r(refreshlayout.C)) {
                        refreshlayout.I0.view.translationY = Math.max(0, offset).toFloat()
                    }
                }
                val behind = SpinnerStyle.BEHIND
                // A side counts as behind if its component uses SpinnerStyle.BEHIND with D or E
                // set, or if setComponentState stored a nonzero Q0 or R0 for it.
                val headerBehind = (refreshlayout.D && refreshlayout.H0 != null && refreshlayout.H0.spinnerStyle == behind) || refreshlayout.Q0 != 0
                val footerBehind = (refreshlayout.E && refreshlayout.I0 != null && refreshlayout.I0.spinnerStyle == behind) || refreshlayout.R0 != 0
                // The layout is redrawn only when a behind side is, or just was, on the exposed
                // side of the offset.
                if (headerBehind && (offset >= 0 || oldSpinner > 0) || footerBehind && (offset <= 0 || oldSpinner < 0)) {
                    refreshlayout.invalidate()
                }
            }
        }
        // The header is updated while the offset is at or above zero, and once more when it drops
        // below zero from a positive value, so it can settle at 0.
        if ((point >= 0 || oldSpinner > 0) && refreshlayout.H0 != null) {
            val spinner = Math.max(point, 0)
            val headerHeight = refreshlayout.w0
            val maxDragRate = refreshlayout.C0
            // The same ratio-or-pixels rule as the trigger: C0 = 2.0 with w0 = 100 gives a maximum
            // drag of 200.
            val maxDragHeight = (if (maxDragRate < 10.0f) maxDragRate * headerHeight else maxDragRate).toInt()
            val triggerRate = refreshlayout.E0
            // With E0 = 1.0, w0 = 100 and point 50, percent is 0.5; negative points give spinner 0
            // and percent 0.
            val percent = spinner * 1.0f / (if (triggerRate < 10.0f) triggerRate * headerHeight else triggerRate)
            // The header is moved only when r(B) holds, or when N0 is RefreshFinish and the move
            // is not internal.
            if (refreshlayout.r(refreshlayout.B) || refreshlayout.N0 == RefreshState.RefreshFinish && !refreshInternal) {
                if (oldSpinner != refreshlayout.b) {
                    // Position changes are applied only when b actually changed, but H0.f is then
                    // told in every style.
                    if (refreshlayout.H0.spinnerStyle == translate) {
                        refreshlayout.H0.view.translationY = refreshlayout.b.toFloat()
                        if (refreshlayout.Q0 != 0 && refreshlayout.K0 != null && !refreshlayout.s(refreshlayout.F, refreshlayout.H0)) {
                            refreshlayout.invalidate()
                        }
                    } else if (refreshlayout.H0.spinnerStyle.isScale) {
                        val view = refreshlayout.H0.view
                        val layoutParams = view.layoutParams
                        // Views without margin params use smartRefreshDefaultMargins, so the
                        // margin arithmetic below always has values.
                        val params = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else smartRefreshDefaultMargins
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(Math.max(refreshlayout.b - params.bottomMargin - params.topMargin, 0), 1073741824)
                        )
                        val leftMargin = params.leftMargin
                        // The scaled header is measured to b minus its vertical margins, clamped
                        // at 0, and laid out from its top margin plus A0.
                        val top = params.topMargin + refreshlayout.A0
                        view.layout(leftMargin, top, view.measuredWidth + leftMargin, view.measuredHeight + top)
                    }
                    refreshlayout.H0.f(refreshInternal, percent, spinner, headerHeight, maxDragHeight)
                }
                // The horizontal position is reported only during internal moves and only when h()
                // returns true.
                if (refreshInternal && (refreshlayout.H0 as SimpleComponent).h()) {
                    val x = refreshlayout.j.toInt()
                    val width = refreshlayout.width
                    // A width of 0 is replaced by 1 to avoid dividing by zero before the layout
                    // has been measured.
                    val percentX = refreshlayout.j / (if (width == 0) 1 else width)
                    (refreshlayout.H0 as SimpleComponent).i(percentX, x, width)
                }
            }
        }
        // Mirror of the header block for the footer: it runs for offsets at or below zero, and
        // once more when leaving a negative offset.
        if ((point <= 0 || oldSpinner < 0) && refreshlayout.I0 != null) {
            // The footer works with the magnitude of the upward pull, so point -80 gives spinner
            // 80.
            val spinner = -Math.min(point, 0)
            val footerHeight = refreshlayout.y0
            val maxDragRate = refreshlayout.D0
            val maxDragHeight = (if (maxDragRate < 10.0f) maxDragRate * footerHeight else maxDragRate).toInt()
            val triggerRate = refreshlayout.F0
            val percent = spinner * 1.0f / (if (triggerRate < 10.0f) triggerRate * footerHeight else triggerRate)
            // The footer is moved only when r(C) holds, or when N0 is LoadFinish and the move is
            // not internal.
            if (refreshlayout.r(refreshlayout.C) || refreshlayout.N0 == RefreshState.LoadFinish && !refreshInternal) {
                if (oldSpinner != refreshlayout.b) {
                    if (refreshlayout.I0.spinnerStyle == translate) {
                        refreshlayout.I0.view.translationY = refreshlayout.b.toFloat()
                        if (refreshlayout.R0 != 0 && refreshlayout.K0 != null && !refreshlayout.s(refreshlayout.G, refreshlayout.I0)) {
                            refreshlayout.invalidate()
                        }
                    } else if (refreshlayout.I0.spinnerStyle.isScale) {
                        val view = refreshlayout.I0.view
                        val layoutParams = view.layoutParams
                        val params = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else smartRefreshDefaultMargins
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(Math.max(-refreshlayout.b - params.bottomMargin - params.topMargin, 0), 1073741824)
                        )
                        val leftMargin = params.leftMargin
                        val topMargin = params.topMargin
                        // The scaled footer is anchored to the bottom, at the layout height plus
                        // its top margin minus B0, and its measured height grows upward from
                        // there.
                        val bottom = refreshlayout.measuredHeight + topMargin - refreshlayout.B0
                        view.layout(leftMargin, bottom - view.measuredHeight, view.measuredWidth + leftMargin, bottom)
                    }
                    (refreshlayout.I0 as SimpleComponent).f(refreshInternal, percent, spinner, footerHeight, maxDragHeight)
                }
                if (refreshInternal && (refreshlayout.I0 as SimpleComponent).h()) {
                    val x = refreshlayout.j.toInt()
                    val width = refreshlayout.width
                    val percentX = refreshlayout.j / (if (width == 0) 1 else width)
                    (refreshlayout.I0 as SimpleComponent).i(percentX, x, width)
                }
            }
        }
    }

    /**
     * Returns the cache directory under the wrapped object's cacheDir; a plain file at that path
     * is deleted first so mkdirs can create the directory in its place.
     */
    fun getNetworkCacheDir(): File {
        val onFlag = (target as com.airbnb.lottie.d_2).a
        val onPath = File(onFlag.cacheDir, "lottie_network_cache")
        if (onPath.isFile) {
            onPath.delete()
        }
        if (!onPath.exists()) {
            onPath.mkdirs()
        }
        return onPath
    }

    /**
     * Records a nonzero value for whichever of H0 or I0 optional is, and creates the layout's
     * Paint the first time a nonzero value arrives; a component that matches neither only triggers
     * the Paint creation.
     */
    fun setComponentState(optional: SimpleComponent, optionalTarget: Int) {
        val offset = target as SmartRefreshLayout
        if (offset.K0 == null && optionalTarget != 0) {
            offset.K0 = Paint()
        }
        // Identity against H0 and I0 decides whether Q0 or R0 is set; moveSpinner reads both when
        // deciding to redraw.
        if (optional == offset.H0) {
            offset.Q0 = optionalTarget
        } else if (optional == offset.I0) {
            offset.R0 = optionalTarget
        }
    }

    /**
     * Each case either commits the state through u, when the layout's checks allow it, or only
     * records it with setViceState; ordinals that are not listed are committed directly.
     */
    fun applyState(refreshState: RefreshState) {
        val c = target as SmartRefreshLayout
        when (refreshState.ordinal) {
            // The reset path commits None only when the spinner already sits at 0, and otherwise
            // animates the spinner back to 0.
            0 -> {
                if (c.N0 != RefreshState.None && c.b == 0) {
                    c.u(RefreshState.None)
                } else if (c.b != 0) {
                    createSpinnerAnimator(0)
                }
            }
            // Header states are committed only when N0 is not opening and r(B) holds.
            1 -> return if (!c.N0.isOpening && c.r(c.B)) {
                c.u(RefreshState.PullDownToRefresh)
            } else {
                c.setViceState(RefreshState.PullDownToRefresh)
            }
            // Pull-up states also need N0 not finishing and at least one of n0, H and o0 to be
            // clear.
            2 -> return if (c.r(c.C) && !c.N0.isOpening && !c.N0.isFinishing && (!c.n0 || !c.H || !c.o0)) {
                c.u(RefreshState.PullUpToLoad)
            } else {
                c.setViceState(RefreshState.PullUpToLoad)
            }
            // A canceled pull is committed and then immediately followed by the reset path, which
            // either settles at None or animates back to 0.
            3 -> return if (!c.N0.isOpening && c.r(c.B)) {
                c.u(RefreshState.PullDownCanceled)
                applyState(RefreshState.None)
            } else {
                c.setViceState(RefreshState.PullDownCanceled)
            }
            4 -> return if (c.r(c.C) && !c.N0.isOpening && (!c.n0 || !c.H || !c.o0)) {
                c.u(RefreshState.PullUpCanceled)
                applyState(RefreshState.None)
            } else {
                c.setViceState(RefreshState.PullUpCanceled)
            }
            5 -> return if (!c.N0.isOpening && c.r(c.B)) {
                c.u(RefreshState.ReleaseToRefresh)
            } else {
                c.setViceState(RefreshState.ReleaseToRefresh)
            }
            6 -> return if (c.r(c.C) && !c.N0.isOpening && !c.N0.isFinishing && (!c.n0 || !c.H || !c.o0)) {
                c.u(RefreshState.ReleaseToLoad)
            } else {
                c.setViceState(RefreshState.ReleaseToLoad)
            }
            7 -> return if (!c.N0.isOpening && c.r(c.B)) {
                c.u(RefreshState.ReleaseToTwoLevel)
            } else {
                c.setViceState(RefreshState.ReleaseToTwoLevel)
            }
            9 -> return if (!c.N0.isOpening && c.r(c.B)) {
                c.u(RefreshState.RefreshReleased)
            } else {
                c.setViceState(RefreshState.RefreshReleased)
            }
            // Unlike the other footer cases, the opening check comes first, so an opening state
            // always defers LoadReleased to the vice state.
            10 -> return when {
                c.N0.isOpening -> {
                    c.setViceState(RefreshState.LoadReleased)
                    return
                }
                c.r(c.C) -> {
                    c.u(RefreshState.LoadReleased)
                    return
                }
                else -> {
                    c.setViceState(RefreshState.LoadReleased)
                    return
                }
            }
            // The refreshing and loading ordinals are handed to the layout's own setters instead
            // of u.
            11 -> c.setStateRefreshing(true)
            12 -> c.setStateLoading(true)
            else -> c.u(refreshState)
        }
    }

    /**
     * Copies the stream into the cache directory under the temporary name, and closes both the
     * input and the output stream even when a read or write fails.
     */
    @Throws(IOException::class)
    fun writeCacheFile(fileType: String, source: InputStream, stats: CollectAdapter): File {
        val prettyUrl = cacheFileName(fileType, stats, true)
        val prettySource = File(getNetworkCacheDir(), prettyUrl)
        source.use { pathSource ->
            FileOutputStream(prettySource).use { fileSource ->
                val cacheBytes = ByteArray(1024)
                while (true) {
                    val bytesLength = pathSource.read(cacheBytes)
                    if (bytesLength == -1) {
                        break
                    } else {
                        fileSource.write(cacheBytes, 0, bytesLength)
                    }
                }
                fileSource.flush()
            }
        }
        return prettySource
    }

    /**
     * Stores the bundle as a pending event URI along with the current time; this must run on the
     * scheduler's worker thread, and nothing is stored while the host is disabled.
     */
    fun logEvent(bundle: Bundle, name: String) {
        val host = target as MeasurementHost
        val scheduler = host.scheduler
        val prefs = host.prefs
        MeasurementHost.checkActive(scheduler)
        scheduler.checkOnWorkerThread()
        if (!host.isDisabled()) {
            val uri: String?
            if (bundle.isEmpty) {
                uri = null
            } else {
                // An empty name becomes the path "auto"; name "x" with key a="1" builds "x?a=1".
                val path = if (name.isEmpty()) "auto" else name
                val builder = Uri.Builder()
                builder.path(path)
                // Values are read with getString, so each key becomes one query parameter.
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                uri = builder.build().toString()
            }
            if (!TextUtils.isEmpty(uri)) {
                MeasurementHost.checkInitialized(prefs)
                prefs.pendingEventUri.set(uri)
                val timestamp: LongPreference = prefs.pendingEventTime
                timestamp.set(System.currentTimeMillis())
            }
        }
    }

    /**
     * A stored time greater than 0 means a pending event has been recorded.
     */
    fun hasLastTimestamp(): Boolean {
        val hello = (target as MeasurementHost).prefs
        MeasurementHost.checkInitialized(hello)
        return hello.pendingEventTime.get() > 0L
    }

    /**
     * Expired means a pending event exists and more time has passed since it was stored than the
     * configured PENDING_EVENT_TIMEOUT.
     */
    fun isSessionExpired(): Boolean {
        if (hasLastTimestamp()) {
            val hello = target as MeasurementHost
            val currentTimeMillis = System.currentTimeMillis()
            val prefs = hello.prefs
            MeasurementHost.checkInitialized(prefs)
            // With the stored time at 1,000 ms, now at 5,000 ms and a timeout of 3,000 ms, the
            // elapsed 4,000 ms is over the timeout, so the session counts as expired.
            if (currentTimeMillis - prefs.pendingEventTime.get() > hello.config.getLong(null, MeasurementFlags.PENDING_EVENT_TIMEOUT)) {
                return true
            }
        }
        return false
    }

    /**
     * Moves the wrapped pager to the item after the current one of the given ViewPager2, but only
     * while the pager's r flag is set; the result is true in every case.
     */
    override fun perform(view: View): Boolean {
        val item = view as ViewPager2
        val accessibility = target as PagerAccessibility
        val currentItem = item.currentItem + 1
        val pager = accessibility.pager as ViewPager2
        // When r is clear, nothing changes.
        if (pager.r) {
            pager.e(currentItem, true)
        }
        return true
    }

    /**
     * Finishes the builder created by the ClipData constructor and wraps the result for the compat
     * API.
     */
    override fun build(): ContentInfoCompat {
        val targetBuilder = target as ContentInfo.Builder
        return ContentInfoCompat(ContentInfoWrapper(targetBuilder.build()))
    }

    override fun map(optional: Any?): Any? {
        return (target as BinaryFunction).invoke(null, optional)
    }

    /**
     * Releases the provider client acquired by the Uri constructor; a null client is skipped.
     */
    override fun close() {
        val closetTarget = target as ContentProviderClient?
        closetTarget?.release()
    }

    /**
     * The result is wrapped with Optional.ofNullable, so a null from the inner adapter becomes an
     * empty Optional rather than null.
     */
    override fun transform(optional: Any?): Any? {
        val element = optional as FlowElement
        val moduleNames = (target as FlowMapAdapter).transform(element)
        return Optional.ofNullable(moduleNames)
    }

    /**
     * Stores the new insets on the bottom app bar according to its A0, B0 and C0 flags, and
     * restarts its layout work only when the left or right inset changed.
     */
    override fun e(view: View, x0_: WindowInsetsCompat, insetContentData: com.google.android.material.internal.F_2): WindowInsetsCompat {
        val cert = target as BottomAppBar
        // Only a change in the left or right inset counts; a new bottom inset is stored in G0 but
        // does not set margins.
        val margins = (cert.A0).let {
            if (it) {
                cert.G0 = x0_.getBottomInset()
            }
            (cert.B0).let {
                if (it) {
                    // The non-short-circuit or evaluates both sides, so the left and the right
                    // inset are both stored even when the first one already changed.
                    val leftDirection = cert.I0 != x0_.getLeftInset()
                    cert.I0 = x0_.getLeftInset()
                    leftDirection
                } else {
                    false
                }
            } or (cert.C0).let {
                if (it) {
                    val rightDirection = cert.H0 != x0_.getRightInset()
                    cert.H0 = x0_.getRightInset()
                    rightDirection
                } else {
                    false
                }
            }
        }
        // Any running animators in r0 and q0 are canceled before I() and H() run with the new
        // insets.
        if (margins) {
            val animatorCancel = cert.r0
            animatorCancel?.cancel()
            val animatorSet = cert.q0
            animatorSet?.cancel()
            cert.I()
            cert.H()
        }
        return x0_
    }

    /**
     * The empty News record used when nothing has been stored; readFrom falls back to the same
     * value.
     */
    override fun defaultValue(): Any {
        return News("", null, "", null, "", null, -1, null)
    }

    /**
     * The Septuple's seven parts must be, in order, four DataSource values, two RepositoryHandler
     * values and one A0_2.
     */
    override fun get(): Any {
        val cert = target as Septuple
        return Repository(
            cert.first as DataSource,
            cert.second as DataSource,
            cert.third as DataSource,
            cert.fourth as DataSource,
            cert.fifth as RepositoryHandler,
            cert.sixth as RepositoryHandler,
            cert.seventh as A0_2
        )
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Reads two bytes in big-endian order: the left operand is read first, so bytes 0x12 then
        // 0x34 give 0x1234, which is 4660.
        val cert = readUInt8().toInt() shl 8 or readUInt8().toInt()
        return cert
    }

    override fun getType(): Type? {
        return target as Type?
    }

    /**
     * The setters for link, extras and flags act on the same builder that build later finishes.
     */
    override fun setLinkUri(source: Uri) {
        ContentInfoBuilders.setLinkUri(target as ContentInfo.Builder, source)
    }

    override fun onPageScrollStateChanged(i: Int) = Unit

    /**
     * Decodes the stream to text with the wrapped decoder, then parses it as News.
     */
    override fun readFrom(binder: FileInputStream): Any? {
        return try {
            val handle = (target as StreamDecoder).decode(binder)
            JsonFormat.Default.decodeFromString(News.serializer(), handle)
        } catch (e: SerializationException) {
            // Content that fails to deserialize gives the default News instead of an exception.
            News("", null, "", null, "", null, -1, null)
        }
    }

    /**
     * Kind 14 expects a Session target and every other kind expects a TypedDelegate, matching what
     * the one-argument constructor stores for kinds 14 and 18.
     */
    override fun createLoader(z_: Environment2): Effect {
        return when (kind) {
            14 -> SessionLoader(1, target as Session)
            else -> DelegateLoader(target as TypedDelegate)
        }
    }

    /**
     * Reports an "_err" event with origin "auto" for the bundle p2, stamped with the current time.
     */
    override fun onEvent(p0: String?, p1: String?, p2: Bundle?) {
        val cert = target as EventLogger
        // A non-empty p0 throws IllegalStateException, so only calls with no p0 are logged.
        if (!TextUtils.isEmpty(p0)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        cert.logEvent("auto", "_err", p2, true, true, System.currentTimeMillis())
    }

    /**
     * Queries the provider with the fixed selection "query = ?", which takes its value from the
     * selection array.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: Array<out String>?): Cursor? {
        // A null client, for example one that could not be acquired, makes the query return null.
        val target = target as ContentProviderClient? ?: return null
        try {
            return target.query(uri, projection, "query = ?", selection, null, null)
        } catch (e: RemoteException) {
            // A RemoteException is logged and turned into a null cursor, so callers must handle
            // null.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    /**
     * Replaces the sheet's edge-to-edge callback with one built from the new insets, so the
     * behavior only ever holds the latest callback.
     */
    override fun onApplyWindowInsets(p0: View?, p1: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as SheetDialog
        val previous = dialog.edgeToEdgeCallback
        // The old callback is removed first; otherwise callbacks built from earlier insets would
        // stay registered.
        if (previous != null) {
            dialog.behavior.o0.remove(previous)
        }
        val created = EdgeToEdgeCallback(dialog.container, p1)
        dialog.edgeToEdgeCallback = created
        created.setWindow(dialog.window)
        val behavior = dialog.behavior
        val current = dialog.edgeToEdgeCallback
        val callbacks = behavior.o0
        // The contains check keeps the new callback from being added twice.
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return p1
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val target = target as InputStream
        val readInt = target.read()
        // End of stream is signaled with EndOfFileException rather than -1, so a return value is
        // always a byte from 0 to 255.
        if (readInt == -1) {
            throw EndOfFileException()
        }
        return readInt.toShort()
    }

    /**
     * Copies the input stream into the file with a pooled buffer; an IOException gives false, and
     * success gives true.
     */
    override fun encode(optional: Any?, file: File, options: Options): Boolean {
        var encode: OutputStream? = null
        val data = optional as InputStream
        val arrayPool = target as ArrayPool
        // The 64 KB buffer comes from the pool and goes back in finally, whether the copy succeeds
        // or fails.
        val h1 = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        try {
            encode = FileOutputStream(file)
            while (true) {
                val read = data.read(h1)
                if (read == -1) {
                    break
                }
                encode.write(h1, 0, read)
            }
            encode.close()
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            // The finally block still runs after this return, closing the stream and returning the
            // buffer.
            return false
        } finally {
            if (encode != null) {
                try {
                    encode.close()
                } catch (ignored: IOException) {
                    // Ignored
                }
            }
            arrayPool.put(h1)
        }
        return true
    }

    override fun onPageSelected(p0: Int) = Unit

    /**
     * Fills b from index 0 until off bytes have been read or the stream ends; despite its name,
     * off is the number of bytes to read.
     */
    @Throws(IOException::class)
    override fun read(b: ByteArray, off: Int): Int {
        val target = target as InputStream
        var total = 0
        var lastRead = 0
        // Short reads are retried: asking for 10 from a stream that gives 4 and then ends returns
        // 4.
        while (total < off) {
            lastRead = target.read(b, total, off - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        // Only a read that gets nothing before end of stream throws EndOfFileException; partial
        // data is returned.
        if (total == 0 && lastRead == -1) {
            throw EndOfFileException()
        }
        return total
    }

    /**
     * Writes the News value to the sink inside NewsWriteBlock on the IO dispatcher.
     */
    override fun writeTo(boomerangMethod: Any?, constants: OutputSink, zero: Continuation<Any?>): Any? {
        val t = boomerangMethod as News
        val kit: CoroutineDispatcher = Dispatchers.defaultDispatcher
        val coroutineScope = CoroutinesKt.withContext(
            IoDispatcher.INSTANCE,
            NewsWriteBlock(t, this, constants, null),
            zero
        )
        // If withContext suspended, its marker is handed back to the caller; otherwise the write
        // finished and Unit is returned.
        if (coroutineScope === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutineScope
        }
        return UnitValue.INSTANCE
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoBuilders.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun setFlags(flags: Int) {
        ContentInfoBuilders.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * Skips up to n bytes and returns how many were skipped, which is less than n only when the
     * stream ends; a negative n skips nothing and returns 0.
     */
    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        val recert = target as InputStream
        if (n < 0) {
            return 0
        }
        var h = n
        while (h > 0) {
            var recertext = recert.skip(h)
            // When skip makes no progress, reading a single byte tells end of stream apart from a
            // skip that simply stalled; a successful read counts as one byte skipped.
            if (recertext <= 0) {
                if (recert.read() == -1) {
                    break
                } else {
                    recertext = 1L
                }
            }
            h -= recertext
        }
        return n - h
    }

    /**
     * Completes the waiting continuation from the finished task.
     */
    override fun onComplete(response: Task<Any?>) {
        // The exception is checked first, so a failed task resumes with the failure even if it is
        // also marked canceled.
        val e = response.getException()
        if (e == null) {
            // A canceled task without an exception cancels the continuation with no cause instead
            // of resuming it.
            if (response.isCanceled) {
                (target as CancellableContinuation<Any?>).cancel(null)
            } else {
                (target as CancellableContinuation<Any?>).resumeWith(response.getResult())
            }
        } else {
            (target as CancellableContinuation<Any?>).resumeWith(r1_2.r(e))
        }
    }

    override fun onPageScrolled(i: Int, v: Float) = Unit

    /**
     * Wraps the source in a handle and registers a completion callback holding that handle before
     * returning it.
     */
    override fun subscribe(source: FlowSource): Any? {
        val handle = SourceHandle(source)
        source.onCompletion(TypedDelegate(3, handle))
        return handle
    }

    /**
     * Builds the animator that moves the spinner to the given offset through the layout's m, using
     * its rebound interpolator and f.
     */
    fun createSpinnerAnimator(to: Int): ValueAnimator {
        val cert = (target as SmartRefreshLayout)
        val createSpinnerAnimator = cert.m(to, 0, cert.reboundInterpolator, cert.f)
        return createSpinnerAnimator
    }

    /**
     * Serializes src with the encoders and null handling from the wrapped config.
     */
    fun toJson(src: Any?): String {
        val writer = StringWriter()
        try {
            val format = target as JsonValueWriterConfig
            val jsonWriter = JsonValueWriter(
                writer,
                format.objectEncoders,
                format.valueEncoders,
                format.fallbackEncoder,
                format.ignoreNullValues
            )
            jsonWriter.add(src)
            // finish and the flush below push buffered output into the StringWriter; skipping them
            // can leave the text incomplete.
            jsonWriter.finish()
            jsonWriter.jsonWriter.flush()
        } catch (e: IOException) {
        }
        // On IOException, whatever had been written before the failure is returned, which may be
        // an empty string.
        return writer.toString()
    }

    /**
     * Looks for a finished cache entry by trying the JSON, then ZIP, then GZIP names, and returns
     * null if none exists.
     */
    fun findCachedFile(url: String): File? {
        // These are the final names, without ".temp", so files still under their temporary names
        // from writeCacheFile are never returned.
        val source = File(getNetworkCacheDir(), cacheFileName(url, CollectAdapter.JSON, false))
        if (source.exists()) {
            return source
        } else {
            val mimeTypes = File(getNetworkCacheDir(), cacheFileName(url, CollectAdapter.ZIP, false))
            return when {
                mimeTypes.exists() -> mimeTypes
                else -> {
                    val originalFile = File(getNetworkCacheDir(), cacheFileName(url, CollectAdapter.GZIP, false))
                    return when {
                        originalFile.exists() -> originalFile
                        else -> null
                    }
                }
            }
        }
    }
}

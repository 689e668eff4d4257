package app.bridge

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.recyclerview.widget.b_2
import app.apicall.ApiCallBuilder
import app.cast.CastController
import androidx.core.view.WindowInsetsCompat
import app.coroutines.CoroutinesKt
import com.facebook.imagepipeline.decoder.DecodeException
import app.decoder.ImageDecoder
import app.destination.Destinations
import app.encoding.Encoding
import app.entity.CoverEntity
import app.entity.ListEntity
import app.exchange.CallHandle
import app.exchange.ConnectionFinder
import app.exchange.ResponseResult
import app.fab.FabSize
import app.favorite2.ComicListFragment
import app.favorite2.DeferredItemAction
import app.feed.GuardedInvoke
import app.feed.InvokeActionJob
import app.gif.GifFrameRenderer
import app.gif.GifRendererFactory
import app.handler.HandlerFactory
import app.home.adapter.MultiTypeAdapter
import app.home.adapter.PlanActionListener
import com.facebook.imagepipeline.animated.base.AnimatedImageResult
import com.facebook.imagepipeline.decoder.DefaultImageDecoder
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imageformat.ImageFormat
import com.facebook.imageformat.DefaultImageFormats
import app.lifecycle.ActivityCoroutineScope
import app.media.MediaHelper
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.google.android.gms.common.internal.Preconditions
import app.refresh.RefreshHost
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.tasks.TaskExecutors
import app.tasks.TaskListener
import com.google.android.datatransport.runtime.TransportRuntime
import app.ui.browse.BrowseFragment
import app.update.UpdateConfig
import app.util2.CastFeatures
import app.util2.MultiTypeHandler
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.google.android.gms.common.Feature
import com.google.android.gms.internal.cast.A0_2
import com.google.android.gms.internal.cast.K_2
import com.google.android.gms.internal.cast.a0_2
import com.google.android.gms.internal.cast.u_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.B_2
import com.google.android.material.internal.E_2
import com.google.android.material.internal.F_2
import com.google.android.material.navigationrail.NavigationRailView
import app.exchange.CallHandle as k_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Wraps a single delegate object and forwards each implemented callback to it.
 */
class ObjectBridge : GifRendererFactory, TaskListener, RefreshHost, E_2, PlanActionListener, FabSize,
    ConnectionFinder, ImageDecoder {
    /**
     * Each override casts this single delegate to a different concrete type, so an instance only
     * supports the methods that match the object it was built with; calling any other method fails
     * with a ClassCastException.
     */
    val delegate: Any

    /**
     * Only the first argument is kept; the config is accepted but never stored or read.
     */
    constructor(delegate: b_2, config: UpdateConfig) {
        this.delegate = (delegate)
    }

    constructor(delegate: Any) {
        this.delegate = (delegate)
    }

    constructor(context: Context) {
        // Reads the manifest meta-data of the running package; getSessionsEnabled later looks up
        // its keys in this bundle.
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // When the application declares no meta-data the field is null, so an empty bundle is used
        // instead and every lookup then reports the key as absent.
        this.delegate = metaData ?: Bundle.EMPTY
    }

    constructor(kind: Int) {
        // Kind 4 yields a concurrent map with initial capacity 16; every other value yields a
        // handler bound to the main looper.
        this.delegate = when (kind) {
            4 -> ConcurrentHashMap<Any, Any>(16)
            else -> HandlerFactory.create(Looper.getMainLooper())
        }
    }

    /**
     * Same effect as clearState: both reload the fragment's content with a null argument.
     */
    override fun resetState() {
        (delegate as BrowseFragment).loadContent(null)
    }

    override fun getPaddingEnd(): Int {
        // End padding comes from the button's A field, while start padding comes from
        // extendedPaddingStart.
        return (delegate as ExtendedFloatingActionButton).A
    }

    override fun e(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: F_2
    ): WindowInsetsCompat {
        // The inset values read here are added to the saved padding below, one side at a time.
        val systemBars = insets.impl.getInsets(7)
        val rail = this.delegate as NavigationRailView

        // A null per-side flag on the rail falls back to the view's fitsSystemWindows, so an
        // explicit true or false on the rail overrides the view setting.
        if (rail.h ?: rail.fitsSystemWindows) {
            // Padding fields are updated in place on initialPadding, so the caller's object holds
            // the adjusted values after this returns.
            initialPadding.b += systemBars.top
        }

        if (rail.i ?: rail.fitsSystemWindows) {
            initialPadding.d += systemBars.bottom
        }

        if (rail.j ?: rail.fitsSystemWindows) {
            // The start side takes the right inset when B_2.m(view) returns true and the left
            // inset otherwise.
            initialPadding.a += if (B_2.m(view)) systemBars.right else systemBars.left
        }

        // Field c, the end padding, is applied unchanged because no branch above adds to it.
        view.setPaddingRelative(initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d)

        // The insets are returned as received, so nothing is consumed and children still see them.
        return insets
    }

    override fun getWidthWithPadding(): Int {
        // Example: measured width 200, collapsed padding 16, start padding 20 and end padding 24
        // give 200 - 32 + 20 + 24 = 212.
        return (delegate as ExtendedFloatingActionButton).getMeasuredWidth() - (delegate as ExtendedFloatingActionButton).getCollapsedPadding() * 2 + getPaddingStart() + getPaddingEnd()
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun createAnimationBackend(
        holder: AnimatedImageResult,
        rect: Rect
    ): GifFrameRenderer {
        // The helper is created only on first use and then kept on the factory, so later renderers
        // share the same instance.
        if ((delegate as AnimatedFactoryV2Impl).g == null) {
            (delegate as AnimatedFactoryV2Impl).g = MediaHelper(27)
        }
        return GifFrameRenderer((delegate as AnimatedFactoryV2Impl).g, holder, rect, (delegate as AnimatedFactoryV2Impl).d)
    }

    /**
     * The result must be a Bundle. All work is gated on K_2.j, so when that flag is false the
     * callback does nothing.
     */
    override fun onSuccess(result: Any?) {
        val controller = this.delegate as CastController
        val bundle = result as Bundle?
        if (K_2.j) {
            val context = controller.context
            val xp = K_2(context, controller.castApi, controller.castOptions, controller.routeHelper, controller.sessionHelper)
            var shouldEnableSessionAnalytics: Int
            // An explicit analytics mode integer takes precedence; otherwise the enabled flag maps
            // true to mode 1, and everything else to mode 0.
            if (bundle!!.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")) {
                shouldEnableSessionAnalytics =
                    bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0)
            } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED") && bundle.getBoolean(
                    "com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED",
                    false
                )
            ) {
                shouldEnableSessionAnalytics = 1
            } else {
                shouldEnableSessionAnalytics = 0
            }
            var shouldEnableFeatureUsageAnalytics: Boolean =
                bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false)
            // With session mode 0 and feature-usage analytics off, nothing is set up and the
            // method returns early.
            if (shouldEnableSessionAnalytics == 0) {
                if (!shouldEnableFeatureUsageAnalytics) {
                    return
                }
                shouldEnableSessionAnalytics = 0
                shouldEnableFeatureUsageAnalytics = true
            }
            val packageName: String = context.packageName
            // The preferences file name is the package name followed by the suffix
            // client_cast_analytics_data, formatted with Locale.ROOT so the result does not depend
            // on the device locale.
            val format = String.format(
                Locale.ROOT,
                "%s.client_cast_analytics_data",
                packageName
            )
            // getLong returns 0 for a missing key, so an absent upload mode gives the same value
            // as an explicit 0, which is 1 here, and any other value gives 2.
            xp.h = if (bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0L) 1 else 2
            // The transport runtime is initialized with the context before getInstance is called
            // on it.
            TransportRuntime.initialize(context)
            val transport = TransportRuntime.getInstance().newFactory(Destinations.DEFAULT).getTransport(
                "CAST_SENDER_SDK", Encoding("proto"), x_2.a
            )
            xp.g = transport
            // The bucket size on xp is replaced only when the key is present; otherwise it keeps
            // its existing value.
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                xp.e =
                    bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")
            }
            val sharedPrefs: SharedPreferences? =
                context.applicationContext.getSharedPreferences(format, 0)
            val packageName2: String = packageName
            val reportStats: Int = shouldEnableSessionAnalytics
            // For a nonzero session mode, an API call requests the two status-code dictionaries,
            // and the u_2 listener receives the result on the main executor only when the task
            // succeeds.
            if (reportStats != 0) {
                val errorCodeMappingKey: String =
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR"
                val reasonMappingKey: String =
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"
                val builder = ApiCallBuilder.create()
                builder.runner = MultiTypeHandler(controller.castApi, arrayOf(errorCodeMappingKey, reasonMappingKey))
                builder.features = arrayOf<Feature>(CastFeatures.ANALYTICS_FEATURE)
                builder.autoResolve = false
                builder.methodKey = 8426
                val task = controller.castApi.execute(0, builder.build())
                val listener = u_2(xp, packageName2, reportStats, sharedPrefs)
                task.addSuccessListener(TaskExecutors.MAIN, listener)
            }
            if (shouldEnableFeatureUsageAnalytics) {
                Preconditions.checkNotNull(sharedPrefs)
                var instance: A0_2
                // Only the first call creates the shared A0_2 instance under the class lock; later
                // calls reuse it even if they would pass different preferences or a different xp.
                synchronized(A0_2::class.java) {
                    if (A0_2.k == null) {
                        A0_2.k = A0_2(sharedPrefs, xp, packageName2)
                    }
                    instance = A0_2.k
                }
                val instance2: A0_2 = instance
                val sessionPackageName = instance2.c
                val sharedPrefs2: SharedPreferences = instance2.b
                val sessionSdkVersion: String? = sharedPrefs2.getString("feature_usage_sdk_version", null)
                val storedPackageName: String? = sharedPrefs2.getString("feature_usage_package_name", null)
                // The in-memory feature sets and the last-report time are cleared before they are
                // rebuilt from preferences.
                instance2.f.clear()
                instance2.g.clear()
                instance2.h = 0L
                if (A0_2.j != sessionSdkVersion || sessionPackageName != storedPackageName) {
                    // Stored data belongs to another SDK version or package: drop all timestamps.
                    val set2: MutableSet<String> = HashSet<String>()
                    // Keys are collected first and then removed together in one call after the
                    // scan.
                    for (dataToRemove in sharedPrefs2.all.keys) {
                        if (dataToRemove.startsWith("feature_usage_timestamp_")) {
                            set2.add(dataToRemove)
                        }
                    }
                    set2.add("feature_usage_last_report_time")
                    instance2.c(set2)
                    sharedPrefs2.edit().putString("feature_usage_sdk_version", A0_2.j)
                        .putString("feature_usage_package_name", sessionPackageName)
                        .apply()
                    A0_2.a(a0_2.CAST_CONTEXT)
                    return
                }
                // Otherwise the last report time is restored from preferences, falling back to 0
                // when it was never written.
                instance2.h = sharedPrefs2.getLong("feature_usage_last_report_time", 0L)
                // Timestamps older than 14 days are removed.
                val elapsedTime = 1209600000L
                val timeForRemoval = System.currentTimeMillis()
                val dataToRemove2: MutableSet<String> = HashSet<String>()
                for (key in sharedPrefs2.all.keys) {
                    if (key.startsWith("feature_usage_timestamp_")) {
                        val timeStamp: Long = sharedPrefs2.getLong(key, 0L)
                        // A stored value of 0 is never treated as expired. Example: a timestamp
                        // written 15 days ago differs from now by more than the 14-day limit and
                        // is removed, while one written 13 days ago is kept.
                        if (timeStamp != 0L && timeForRemoval - timeStamp > elapsedTime) {
                            dataToRemove2.add(key)
                        } else if (!key.startsWith("feature_usage_timestamp_reported_feature_")) {
                            if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                val feature: a0_2? = A0_2.b(key.substring("feature_usage_timestamp_detected_feature_".length))
                                if (feature != null) {
                                    instance2.f.add(feature)
                                }
                            }
                        } else {
                            val feature2: a0_2? = A0_2.b(key.substring(
                                "feature_usage_timestamp_reported_feature_".length))
                            if (feature2 != null) {
                                instance2.g.add(feature2)
                                instance2.f.add(feature2)
                            }
                        }
                    }
                }
                // Expired keys are removed only after the loop has finished reading all keys.
                instance2.c(dataToRemove2)
                Preconditions.checkNotNull(instance2.e)
                Preconditions.checkNotNull(instance2.d)
                // Posts d on e only after both are checked to be non-null.
                instance2.e.post(instance2.d)
                A0_2.a(a0_2.CAST_CONTEXT)
                return
            }
        }
    }

    override fun isRefreshIdle(): Boolean {
        // Requires the fragment's binding to be non-null; the refresh layout is its second
        // component.
        val refreshLayout = (this.delegate as BrowseFragment).binding!!.second
        // The layout counts as idle in every state except Refreshing.
        return (refreshLayout as SmartRefreshLayout).N0 != RefreshState.Refreshing
    }

    fun getSessionsEnabled(): Boolean? {
        // Returns null when the key is absent, so callers can tell a flag that was never set apart
        // from an explicit false.
        return if ((this.delegate as Bundle).containsKey("firebase_sessions_enabled")) {
            (this.delegate as Bundle).getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    /**
     * Keeps trying plan steps until one yields a connection, the call is canceled, or the planner
     * reports that no further attempt is possible.
     */
    override fun createAndStart(): ResponseResult {
        val planner: k_2 = this.delegate as k_2
        var firstException: IOException? = null
        while (!planner.k.isCanceled()) {
            try {
                val step = planner.n()
                // A step that is not ready first connects its transport, and connects the secure
                // layer only when the transport result has neither a next step nor a failure.
                if (!step.isReady()) {
                    var stepResult = step.connectTransport()
                    if (stepResult.nextStep == null && stepResult.failure == null) {
                        stepResult = step.connectSecure()
                    }
                    val nextStep = stepResult.nextStep
                    val failure: Throwable? = stepResult.failure
                    if (failure != null) {
                        // A failure is rethrown here; if it is an IOException it is handled by the
                        // catch below, and any other throwable leaves the method directly.
                        throw failure
                    }
                    if (nextStep != null) {
                        // A follow-up step is pushed to the front of o so that it is the next step
                        // tried, ahead of any remaining plans.
                        planner.o.addFirst(nextStep)
                        continue
                    }
                }
                return step.toConnection()
            } catch (e: IOException) {
                // The first IOException is kept and each later one is attached to it as
                // suppressed, so the final exception carries every failed attempt.
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                // When d(null) returns false, no retry remains and the accumulated exception is
                // thrown.
                if (!planner.d(null)) {
                    throw firstException
                }
            }
        }
        // Reached only when the loop stops because the call was canceled.
        throw IOException("Canceled")
    }

    override fun getCall(): CallHandle {
        // Returns the same object used as the planner in createAndStart.
        return this.delegate as k_2
    }

    override fun clearState() {
        (this.delegate as BrowseFragment).loadContent(null)
    }

    override fun getMeasuredHeight2(): Int {
        return (this.delegate as ExtendedFloatingActionButton).getMeasuredHeight()
    }

    override fun getPaddingStart(): Int {
        return (this.delegate as ExtendedFloatingActionButton).extendedPaddingStart
    }

    @Throws(IOException::class)
    override fun decodeImage(
        image: EncodedImage,
        length: Int,
        decodeOptions: QualityInfo,
        options: ImageDecodeOptions
    ): CloseableImage? {
        // The metadata is parsed first so that imageFormat is filled in before it is compared
        // below.
        image.parseMetaData()
        val format: ImageFormat = image.imageFormat
        val registry = this.delegate as DefaultImageDecoder
        // Formats are compared by identity against the shared DefaultImageFormats constants.
        return if (format === DefaultImageFormats.JPEG) {
            registry.decodeJpeg(image, length, decodeOptions, options, null)
        } else if (format === DefaultImageFormats.GIF) {
            registry.decodeGif(image, length, decodeOptions, options)
        } else if (format === DefaultImageFormats.WEBP_ANIMATED) {
            // Animated WebP is decoded as animated only when the registry has an animated decoder;
            // otherwise the image is decoded as a static image.
            val animatedDecoder: ImageDecoder? = registry.animatedDecoder as ImageDecoder?
            if (animatedDecoder != null) {
                animatedDecoder.decodeImage(image, length, decodeOptions, options)
            } else {
                registry.decodeStaticImage(image, options)
            }
        } else if (format === DefaultImageFormats.BINARY_XML) {
            // Binary XML images produce no image and no error.
            null
        } else if (format === ImageFormat.UNKNOWN) {
            throw DecodeException("unknown image format", image)
        } else {
            // Every other known format falls through to the static decoder.
            registry.decodeStaticImage(image, options)
        }
    }

    override fun onPlanSelected(entity: ListEntity) {
        val fragment: ComicListFragment = this.delegate as ComicListFragment
        // Forwards the selected entity unchanged to the fragment's click handler.
        fragment.onItemClick(entity)
    }

    override fun onPlanToggled(
        entity: ListEntity,
        toggle: ToggleButton,
        adapter: MultiTypeAdapter,
        position: Int
    ) {
        // Entities that are not CoverEntity are ignored, so toggling them starts no work.
        val coverEntity: CoverEntity? = entity as? CoverEntity
        // The checked state is read now and captured in the action, so a later change to the
        // toggle does not alter what this launch applies.
        val isCollected: Boolean = toggle.isChecked
        if (coverEntity != null) {
            val fragment: ComicListFragment = this.delegate as ComicListFragment
            val action = DeferredItemAction(fragment, coverEntity, isCollected, adapter, position, 0)
            val owner = fragment.getViewModel()
            val block = GuardedInvoke(2, action)
            // The deferred action runs inside a coroutine started on the scope obtained from the
            // fragment's view model, wrapped in a GuardedInvoke and an InvokeActionJob.
            CoroutinesKt.launch(
                ActivityCoroutineScope.scopeOf(owner),
                null,
                null,
                InvokeActionJob(block, null),
                3
            )
        }
    }
}

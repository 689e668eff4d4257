/*
 * Packs many unrelated interface implementations into one class, where the kind number picks which
 * behaviour an instance serves and value holds the single state object that behaviour needs. Each
 * constructor sets a fixed kind and builds or stores its value, and methods cast value back to the
 * type they expect, so calling a method on an instance built for another kind fails with a
 * ClassCastException. Only openMenu, onMenuItemSelected, createLoader and toString branch on kind
 * themselves. Several kinds share mutable state through value: a reused ByteBuffer guarded by a
 * lock, a state flow updated by compare-and-set, and a stored breadcrumb logger that enables
 * onEvent.
 */
package app.adapter

import accessibility.NodeCallback
import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy
import analytics.AnalyticsEventListener
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ToolbarActionBarRef as ToolbarActionBar
import androidx.appcompat.widget.q_2
import androidx.viewpager2.widget.ViewPager2
import auth.AuthCodeController
import authcode.CountdownListener
import authcode.StreamDecoder
import breadcrumbs.BreadcrumbRegistry
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.google.android.material.navigation.NavigationBarView
import contentinfo.ContentInfoAccess
import coroutines.CoroutineBuilders
import coroutines.DispatcherRegistry
import crashlytics.BreadcrumbLogger
import crashlytics.CommonUtils
import crashlytics.LogWriteTask
import dispatch.IoScheduler
import files.FileStore
import flowinternal.Symbols
import okhttp3.Call
import okhttp3.Response
import http.ResponseCallback
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import jsonformat.JsonFormat
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import logging.AnimationLogger
import mathutil.Rounding
import measurement.MeasurementRuntime
import measurement.MeasurementService
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuCallback
import modelloading.Loader
import modelloading.LoaderFactory
import modelloading.LocalUriLoader
import modelloading.MultiLoaderFactory
import modelloading.ResourceUriLoader
import modelloading.UriFetcherFactory
import options.KeyUpdater
import org.json.JSONException
import org.json.JSONObject
import output.OutputTarget
import packages.PackageManagerWrapper
import provider.ContentQuery
import rx.SubscribeFunction
import sources.Subscriber
import kotlinx.serialization.SerializationException
import settings.StoredSettings
import settings.WriteSettingsBlock
import sources.Source
import stateflow.MutableState
import stateflow.StateFlows
import storage.ValueSerializer
import subscriptions.SourceSubscription
import support.PagerAccessibility
import support.PreferenceStore
import tracking.IdsCollector
import util.CompatHelpers
import v4.HttpFetcher
import kotlin.coroutines.Continuation
import viewsupport.ViewAction
import wrappers.PackageWrappers

// Merges adapter implementations for core interface abstractions.

@Suppress("UNUSED")
class DispatchAdapter(@JvmField val kind: Int, @JvmField var value: Any?) :
    CountdownListener,
    ResponseCallback,
    ViewAction,
    BreadcrumbRegistry,
    AnalyticsEventListener,
    ContentInfoAccess,
    SubscribeFunction,
    LoaderFactory,
    UriFetcherFactory,
    ContentQuery,
    KeyUpdater,
    ValueSerializer,
    MenuCallback,
    q_2,
    NodeCallback,
    com.google.android.material.button.a_2 {

    /**
     * Kind 7 keeps the runtime's measurement service, which isPlayStoreCompatible later casts
     * value back to.
     */
    constructor(b1_: MeasurementRuntime) : this(7, b1_.service)

    constructor(context: Context) : this(13, PackageManagerWrapper(context))

    /**
     * Kind 0 stores only the holder; the fetcher argument is dropped. parseAnimation uses this
     * holder to write and locate network cache files.
     */
    constructor(b1: WrapperHolder, u_: HttpFetcher) : this(0, b1)

    /**
     * Kind 19 points at the cached settings file under the store's root directory, which
     * readCachedSettings opens.
     */
    constructor(c_: FileStore) : this(19, File(c_.rootDir as File, "com.crashlytics.settings.json"))

    constructor(z: Boolean) : this(29, AtomicBoolean(z))

    /**
     * Kind 11 may hold null when no provider answers for the uri; close and queryProvider then
     * return without doing anything.
     */
    constructor(context: Context, uri: Uri) : this(11, context.contentResolver.acquireUnstableContentProviderClient(uri))

    /**
     * Kind 16 wraps the ContentInfo whose clip, flags and source the getters read and whose text
     * toString embeds.
     */
    constructor(info: ContentInfo) : this(16, info)

    /**
     * Kind 5 starts a state flow over a zeroed counter array with one slot per table id; for i = 3
     * the initial state is [0, 0, 0].
     */
    constructor(i: Int) : this(5, StateFlows.create(IntArray(i)))

    /**
     * Copies the metadata's bundle so that later putString calls change the copy rather than the
     * source.
     */
    constructor(compat: MediaMetadataCompat) : this(21, Bundle(compat.a).also { android.support.v4.media.session.y_2.v(it) })

    /**
     * The byte argument only separates this signature from the single Int constructor; i becomes
     * the kind, value starts null and stays null for any kind not listed below.
     */
    constructor(i: Int, b: Byte) : this(i, null as Any?) {
        when (i) {
            10 -> {
                value = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            // The node provider receives this adapter as its callback; API 26 and newer get a
            // different provider class.
            17 -> value = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderLegacy(this)
            // Eight bytes hold exactly one Long, which update writes here on every call.
            18 -> value = ByteBuffer.allocate(8)
            21 -> value = Bundle()
            26 -> value = HashSet<Any?>()
        }
    }

    fun handleTransaction(selfChecksToSkip: Int, uid: Int, callback: Bundle?): Boolean = false

    /**
     * Keys found in the type table with a code other than 1 are rejected; keys absent from the
     * table are accepted.
     */
    fun putString(key: String, value: String?) {
        val keyTypes = android.support.v4.media.MetadataKeys.d
        if (keyTypes.containsKey(key) && (keyTypes[key] as Int) != 1) {
            throw IllegalArgumentException("The $key key cannot be used to put a String")
        }
        (this.value as Bundle).putCharSequence(key, value)
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON; the failure is logged,
     * never thrown.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var json: JSONObject? = null
        var inputStream: FileInputStream? = null
        try {
            val file = value as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            inputStream = FileInputStream(file)
            val jsonString = CommonUtils.streamToString(inputStream)
            json = JSONObject(jsonString)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Also runs on the early return for a missing file, where inputStream is still null.
            CommonUtils.closeOrLog(inputStream, "Error while closing settings cache file.")
        }
        return json
    }

    private fun ignoreMenu(menu: MenuBuilder) {
    }

    /**
     * Any failure, whether no package manager or an exception during the lookup, is logged and
     * reported as false.
     */
    fun isPlayStoreCompatible(): Boolean {
        val service = value as MeasurementService
        return try {
            val packageManager = PackageWrappers.forContext(service.context)
            if (packageManager == null) {
                val logger = service.logger
                MeasurementService.checkInitialized(logger)
                logger.error.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            // Compares the installed store package's version code with a fixed minimum.
            packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300
        } catch (e: Exception) {
            val logger = service.logger
            MeasurementService.checkInitialized(logger)
            logger.error.logWithArg("Failed to retrieve Play Store version for Install Referrer", e)
            false
        }
    }

    /**
     * From item 4 the target is 3; from item 0 the target is -1 and is passed on unchanged.
     */
    override fun goToPreviousPage(view: View): Boolean {
        val pager = view as ViewPager2
        val adapter = value as PagerAccessibility
        val currentItem = pager.currentItem
        val target = currentItem - 1
        val inner = adapter.viewPager as ViewPager2
        // The move happens only when the inner pager's r flag is set, but true is returned either
        // way.
        if (inner.r) {
            inner.e(target, true)
        }
        return true
    }

    override fun getClip2(): ClipData? {
        return (value as ContentInfo).clip
    }

    /**
     * Cancels any running countdown, blanks its text and removes the stored timestamp, so the code
     * state is fully cleared.
     */
    override fun clearAuthCode() {
        val controller = value as AuthCodeController
        val timer = controller.timer
        if (timer != null) {
            timer.cancel()
        }
        controller.timer = null
        AuthCodeController.setCountdownText(controller, "")
        PreferenceStore("prefs_auth_code_timestamp", Unit).preferences()
            .edit()
            .remove("prefs_auth_code_timestamp")
            .apply()
    }

    override fun close() {
        // A null client ends the call at once; otherwise the first matching branch picks how it is
        // released.
        val stream = value as ContentProviderClient? ?: return
        when (stream) {
            is AutoCloseable -> stream.close()
            is ExecutorService -> CompatHelpers.shutdownExecutor(stream)
            else -> stream.release()
        }
    }

    /**
     * The subscription is handed to the subscriber through onSubscribe before it is returned.
     */
    override fun subscribe(subscriber: Any): Any {
        val next = subscriber as Subscriber
        val subscription = SourceSubscription(next, value as Source)
        next.onSubscribe(subscription)
        return subscription
    }

    override fun setTimestamp(l: Long) {
        // Converts milliseconds to seconds before rounding, so 4600 ms becomes 4.6 before
        // Rounding.round is applied.
        val seconds = Rounding.round(l.toFloat() / 1000f)
        AuthCodeController.setCountdownText(value as AuthCodeController, seconds.toString())
    }

    override fun createEmptyState(): Any? {
        // Same default value parseSettings returns when decoding fails.
        return StoredSettings("")
    }

    /**
     * Feeds the digest bs and then the eight big-endian bytes of the Long.
     */
    override fun update(bs: ByteArray, o: Any, digest: MessageDigest) {
        val long = o as Long
        digest.update(bs)
        val buffer = value as ByteBuffer
        // The buffer is shared across calls, so the lock keeps one thread's write and read from
        // mixing with another's.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(long).array())
        }
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    /**
     * Only kind 22 responds: it closes the panel when the toolbar's a.a.p() check is true,
     * otherwise it opens the menu only if onPreparePanel accepts it.
     */
    override fun openMenu(menu: MenuBuilder) {
        when (kind) {
            22 -> {
                val actionBar = value as ToolbarActionBar
                val callback = actionBar.b
                if (actionBar.a.a.p()) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
    }

    override fun setAnalyticsReceiver(analyticsReceiver: BreadcrumbLogger) {
        // Storing the logger enables onEvent, which returns early while value is null.
        this.value = analyticsReceiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    override fun openDataSource(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 0)
    }

    override fun onFailure(e_: Call, throwable: Throwable) {
        // Resumes the stored continuation with the failure; onSuccess resumes the same
        // continuation with the response.
        CompatHelpers.deliverFailure(value as Continuation<Response>, throwable)
    }

    override fun parseSettings(stream: FileInputStream): Any {
        // Only a SerializationException falls back to default settings; other exception types from
        // decode propagate.
        return try {
            val json = (value as StreamDecoder).decode(stream)
            JsonFormat.shared.decode(StoredSettings.Companion.serializer(), json) as StoredSettings
        } catch (e: SerializationException) {
            StoredSettings("")
        }
    }

    override fun createLoader(multiModelLoaderFactory: MultiLoaderFactory): Loader {
        // Kind 14 builds a resource loader that delegates to the Uri to AssetFileDescriptor
        // loader; any other kind gives a local loader that opens data through this adapter's
        // openDataSource.
        return when (kind) {
            14 -> ResourceUriLoader(
                value as Resources,
                multiModelLoaderFactory.build(Uri::class.java, AssetFileDescriptor::class.java)
            )

            else -> LocalUriLoader(this)
        }
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }

    suspend fun fetchAsync(request: IdsCollector) {
        // Suspends while the stored state flow is collected into the given collector.
        val adapter = value as MutableState
        adapter.collect(request)
    }

    fun getFragment(i: Int): NodeInfo? = null

    fun getPlaceholder(i: Int): NodeInfo? = null

    @Throws(IOException::class)
    fun parseAnimation(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): LottieResult<LottieComposition> {
        val w = value as WrapperHolder
        // A missing content type is treated as JSON.
        val type = contentType ?: "application/json"
        val types: CollectAdapter
        val result = when {
            // Zip is checked before gzip; the query string is cut off first, so "anim.lottie?v=2"
            // still ends with ".lottie".
            type.contains("application/zip") ||
                type.contains("application/x-zip") ||
                type.contains("application/x-zip-compressed") ||
                url.split("?")[0].endsWith(".lottie") -> {
                AnimationLogger.debug()
                types = CollectAdapter.ZIP
                // With a cache key the stream is first written to a cache file and parsed from
                // there with url as the composition key; without one it is parsed straight from
                // the stream and not cached.
                if (cacheKey != null) {
                    val cache = w.writeCacheFile(url, stream, types)
                    LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(cache)), url)
                } else {
                    LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(stream), null)
                }
            }

            type.contains("application/gzip") ||
                type.contains("application/x-gzip") ||
                url.split("?")[0].endsWith(".tgs") -> {
                AnimationLogger.debug()
                types = CollectAdapter.GZIP
                if (cacheKey != null) {
                    val cache = w.writeCacheFile(url, stream, types)
                    LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(cache)), url)
                } else {
                    LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(stream), null)
                }
            }

            else -> {
                AnimationLogger.debug()
                types = CollectAdapter.JSON
                if (cacheKey != null) {
                    val cache = w.writeCacheFile(url, stream, types)
                    LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(cache.absolutePath), url)
                } else {
                    LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
                }
            }
        }
        // Only a successful parse promotes the temporary cache file, by removing every ".temp"
        // from its path.
        if (cacheKey != null && result.value != null) {
            val extension = WrapperHolder.cacheFileName(url, types, true)
            val cache = File(w.getNetworkCacheDir(), extension)
            val next = File(cache.absolutePath.replace(".temp", ""))
            val renamed = cache.renameTo(next)
            next.toString()
            AnimationLogger.debug()
            // A failed rename only logs a warning; the parsed result is still returned.
            if (!renamed) {
                AnimationLogger.warning(
                    "Unable to rename cache file " + cache.absolutePath + " to " + next.absolutePath + "."
                )
            }
        }
        return result
    }

    /**
     * An empty set changes nothing; ids outside the array's range are ignored.
     */
    fun notifyTablesChanged(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            val state = value as MutableState
            var current: Any?
            var updated: IntArray
            // Lock-free update: read the current array, build a new one and retry if another
            // thread replaced the state meanwhile. With counts [0, 2, 5] and ids {1, 2} the new
            // state is [0, 3, 6].
            do {
                current = state.value
                val counts = current as IntArray
                val length = counts.size
                updated = IntArray(length)
                for (i in 0 until length) {
                    updated[i] = if (tableIds.contains(i)) counts[i] + 1 else counts[i]
                }
                // the flow stores null as a marker object
                if (current == null) {
                    current = Symbols.nullValue
                }
            } while (!state.compareAndSet(current, updated))
        }
    }

    override fun onEvent(event: String?, params: Bundle?) {
        // Does nothing until setAnalyticsReceiver has stored a logger.
        val logger = value as BreadcrumbLogger? ?: return
        try {
            val message = "\$A\$:${bundleToJson(params!!, event)}"
            val core = logger.core
            // The breadcrumb time is measured from the core's start time, not from the epoch.
            val timestamp = System.currentTimeMillis() - core.startTime
            // The write is queued on the common worker rather than done on the calling thread.
            core.workers.common.submit(LogWriteTask(core, timestamp, message, 0))
        } catch (e: JSONException) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    fun onEventReceived(type: Int, callback: NodeInfo?, bundle: String?, data: Bundle?) {
    }

    override fun onSuccess(e_: Call, bs: Response) {
        CompatHelpers.deliverResponse(value as Continuation<Response>, bs)
    }

    override fun onMenuItemSelected(j_: MenuBuilder, item: MenuItem): Boolean {
        return when (kind) {
            22 -> false
            else -> {
                val navigation = value as NavigationBarView
                navigation
                false
            }
        }
    }

    override fun getSource2(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Returns null for a missing client or a RemoteException, which is logged.
     */
    override fun queryProvider(uri: Uri, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor? {
        val stream = value as ContentProviderClient? ?: return null
        try {
            // The selection is always "query = ?", so selectionArgs must supply exactly one value.
            return stream.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
        }
        return null
    }

    override fun invoke(bundle: Any?, callback: OutputTarget, acquire: Continuation<Any?>): Any? {
        val state = bundle as StoredSettings
        val scope = DispatcherRegistry.io
        // Runs the settings write block on the IO scheduler with the caller's continuation.
        val job =
            CoroutineBuilders.runWithContext(IoScheduler.instance, WriteSettingsBlock(state, this, callback, null), acquire)
        // A suspended block returns the marker so the caller suspends; otherwise the write
        // finished and Unit is returned.
        if (job === COROUTINE_SUSPENDED) {
            return job
        }
        return Unit
    }

    override fun toString(): String {
        // Only kinds 1 and 16 build custom text; other kinds use the default object text.
        return when (kind) {
            1 -> {
                val name = value as ComponentName
                "ProviderMetadata{ componentName=" + name.flattenToShortString() + " }"
            }
            16 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, string: String?): String {
            val json = JSONObject()
            val parameters = JSONObject()
            bundle.keySet().forEach { parameters.put(it, bundle[it]) }
            json.put("name", string)
            json.put("parameters", parameters)
            return json.toString()
        }
    }
}

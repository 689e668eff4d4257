/*
 * Puts many unrelated roles into one class. The integer kind, set by a constructor, picks the
 * role. That role's state sits in the untyped slots primary, secondary and tertiary. Each
 * constructor fills the slots one way, and the methods cast the slots back to those types, so
 * calling a method meant for another role fails at a cast. Roles include an object pool, a cached
 * locale list, a work-request builder, a value held per thread with special handling for the main
 * thread, a keyed list ordered by last use, a decoder for encrypted images and a view-model
 * lookup. Several methods replace slot contents, so a holder keeps state between calls; the list,
 * locale and per-thread methods take locks.
 */
package com.google.protobuf

import app.ads.AdType
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.util.Log
import android.util.SparseArray
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.TaskCall
import animation.FrameClient
import apicall.RemoteAction
import apicall.RemoteInvocation
import appsettings.SettingsRequestParams
import binaryresource.CacheFile
import castapi.CastConnection
import castclient.CastClient
import castimpl.CastClientImpl
import castimpl.CastRequests
import castimpl.CastServiceProxy
import app.adapters.CastListener
import codec.ByteStringFactory
import codec.CopyContext
import collections.CollectionUtils
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.common.Feature
import com.google.android.gms.internal.measurement.ClassMapping
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import config.ConfigEntry
import coroutines.DispatcherContext
import app.ads2.AdCrypto
import decodeopts.DecodeSettings
import decoding.PoolProvider
import cache.FileCache
import dispatch.EventDispatchTask
import encoders.EncodeFailure
import encoders.ObjectTypeEncoder
import events.EncodableEvent
import extras.ExtrasBase
import extras.MutableExtras
import fab.SizeSpec
import files.FileOps
import error.FormatDetector
import frames.FrameTicker
import gmscommon.Checks
import gmstasks.TaskSource
import http.ContentType
import http.MultipartTypes
import image.DecodedImage
import image.EncodedImage
import image.ImageQuality
import imagedecoder.DecodeException
import imagedecoder.EncodedImageDecoder
import imageformat.FormatKind
import imageformat.KnownFormats
import layout.FabSizeWrapper
import app.ui.base.BaseViewModel
import lifecycle.LifecycleEvent
import lifecycle.LifecycleHolder
import lifecycle.LifecycleSource
import lifecycle.StateAttacher
import lifecycle.StateViewModelFactory
import lifecycle.ViewModelFactory
import lifecycle.ViewModelStorage
import locales.LocaleItem
import locales.LocaleItems
import locales.LocaleProvider
import memory.BufferPool
import memory.LinkedNode
import memory.PoolConfig
import memory.PoolFactory
import memory.PooledStream
import misc.TaggedObject
import misc.TaggedValue
import pipeline.PipelineRegistry
import pools.BasicPool
import app.pool.ObjectPool
import poolsupport.InstanceFactory
import poolsupport.PooledObject
import poolsupport.Resetter
import protoencoding.ProtoWriterContext
import refs.SharedRef
import schema.SchemaItem
import storage.StorageException
import streamio.StreamCopier
import streams.Streams
import streamutil.ByteCountingStream
import streamutil.MemoryConfig
import support.FallbackSize
import support.ImageDecoderRegistry
import support.ObjectCell
import support.WorkSpec
import text.StringUtils
import threadlocal.ThreadSlots
import threadlocal.ThreadSlotsDefaults
import threads.MainThread
import tracking.MemoryTracker
import viewmodel.ViewModelKey
import visibility.VisibilityHelper
import visibility.VisibilityHelperApi34
import visibility.VisibilityTarget
import work.WorkConstraints
import work.WorkData
import work.WorkRequestInfo
import writes.WriteTask
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import java.lang.reflect.Array as ReflectArray

/**
 * Holder whose role is chosen by [kind]; the three slots keep the state of that role.
 */
class MultiTypeHolder : RemoteAction, SizeSpec, ObjectPool, LocaleProvider, EncodedImageDecoder {

    /**
     * Role selector. It is written only by the constructors, and only toString reads it, to handle
     * 29 differently.
     */
    @JvmField
    var kind: Int = 0

    /**
     * First slot. Its type depends on kind: a UUID for 6, a SparseArray of LinkedNode for 27, an
     * AtomicReference of ThreadSlots for 23, the cached LocaleList for the locale role.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. It is the head node for the keyed-list role, the main thread's value for 23,
     * the WorkSpec for 6 and the cached LocaleItems for the locale role.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot. It is the tail node for the keyed-list role and the lock object for 23 and the
     * locale role. The pool methods read it as the BasicPool.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * The flag argument is not stored, so all three slots stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The flags argument is ignored. The call goes into tertiary, ahead of the two other slots.
     */
    constructor(call: TaskCall?, invocation: RemoteInvocation?, features: Array<Feature>?, flags: Int) {
        kind = 16
        tertiary = call
        primary = invocation
        secondary = features
    }

    /**
     * Stores the same slots as the next constructor. For a Serializable second argument, Kotlin
     * picks this more specific overload.
     */
    constructor(first: Any?, second: Serializable?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Same slot layout as the constructor above; only the parameter order differs.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        tertiary = third
        primary = first
        secondary = second
    }

    /**
     * Settings role. tertiary holds the host name that settingsUrl uses as the URL authority.
     */
    constructor(appInfo: SettingsRequestParams, blockingDispatcher: DispatcherContext) {
        kind = 21
        primary = appInfo
        secondary = blockingDispatcher
        tertiary = "firebase-settings.crashlytics.com"
    }

    /**
     * Chooses the starting slot contents by kind. Any kind without its own branch gets three empty
     * HashMaps, the layout putMappings expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Both slots point at the one shared immutable empty list.
            7 -> {
                primary = Collections.EMPTY_LIST
                secondary = primary
            }
            12 -> tertiary = TaggedObject(27)
            13 -> {
                // A fresh random UUID string per holder, stored as a byte string in primary.
                val boundary = UUID.randomUUID().toString()
                primary = ByteStringFactory.fromString(boundary)
                // Default media type. setMediaType may replace it with another multipart type.
                secondary = MultipartTypes.defaultType
                tertiary = ArrayList<Any?>()
            }
            14 -> {
                // Three independent weak-keyed maps, so entries go away once their keys are no
                // longer strongly reachable.
                primary = WeakHashMap<Any?, Any?>()
                secondary = WeakHashMap<Any?, Any?>()
                tertiary = WeakHashMap<Any?, Any?>()
            }
            23 -> {
                // Per-thread role. It starts from an empty ThreadSlots snapshot, and tertiary
                // becomes a private lock object for setThreadLocalValue.
                primary = AtomicReference(ThreadSlotsDefaults.empty)
                tertiary = Any()
            }
            // Index-to-node map used by addToList. secondary and tertiary stay null until the
            // first node is added.
            27 -> primary = SparseArray<Any?>()
            else -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(device: CastDevice?, listener: CastListener?) {
        kind = 2
        // Rejects a null device before any slot is written.
        Checks.checkNotNull("CastDevice parameter cannot be null", device)
        primary = device
        secondary = listener
    }

    constructor(connection: CastConnection?) {
        kind = 8
        tertiary = connection
        // Seed for the request counter. The low 16 random bits are times 10000, so the start value
        // is a multiple of 10000 between 0 and 655,350,000.
        secondary = AtomicLong((CastRequests.random.nextLong() and 0xffffL) * 10000L)
    }

    /**
     * Schema role. It keeps the input list in tertiary and builds two lists of the same size in
     * parallel.
     */
    constructor(entries: List<*>) {
        kind = 28
        tertiary = entries
        primary = ArrayList<SchemaItem>(entries.size)
        secondary = ArrayList<Any?>(entries.size)
        var i = 0
        // For each entry, records a SchemaItem from its group's items and calls the generator
        // right away. Any element that is not a ConfigEntry throws ClassCastException partway
        // through.
        while (i < entries.size) {
            val group = (entries[i] as ConfigEntry).group
            @Suppress("UNCHECKED_CAST")
            (primary as ArrayList<SchemaItem>).add(SchemaItem(group.items as List<*>))
            val generator = (entries[i] as ConfigEntry).generator
            @Suppress("UNCHECKED_CAST")
            (secondary as ArrayList<Any?>).add(generator.generate())
            i++
        }
    }

    constructor(cryptUtils: AdCrypto, type: AdType?, context: Context) {
        kind = 24
        primary = cryptUtils
        secondary = type
        // The registry is initialized before its platform decoder is read for the
        // ImageDecoderRegistry in tertiary.
        PipelineRegistry.get().initialize()
        tertiary = ImageDecoderRegistry(null, null, PipelineRegistry.get().getPlatformDecoder())
    }

    constructor(source: LifecycleSource?) {
        kind = 22
        primary = LifecycleHolder(source)
        // Handler() binds to the calling thread's Looper, so this constructor must run on a thread
        // that has one.
        secondary = Handler()
    }

    constructor(store: ViewModelStorage, factory: ViewModelFactory?, extras: ExtrasBase) {
        kind = 26
        primary = store
        secondary = factory
        tertiary = extras
    }

    constructor(cell: ObjectCell) {
        kind = 17
        primary = TaggedValue(28)
        // Takes the config and tracker from the cell's two parts; either may be null.
        secondary = cell.first as MemoryConfig?
        tertiary = cell.second as MemoryTracker?
    }

    constructor(target: VisibilityTarget?, view: View?) {
        kind = 11
        // Picks a helper by API level. Below 33 primary stays null, and notifyVisibility then does
        // nothing.
        val sdk = Build.VERSION.SDK_INT
        primary = if (sdk >= 34) VisibilityHelperApi34() else if (sdk >= 33) VisibilityHelper() else null
        secondary = target
        tertiary = view
    }

    /**
     * Work-builder role. It starts with a random id, a WorkSpec naming the worker class, and a tag
     * set that already holds that class name.
     */
    constructor(workerClass: Class<*>) {
        kind = 6
        primary = UUID.randomUUID()
        val id = (primary as UUID).toString()
        val name = workerClass.name
        secondary = WorkSpec(id = id, workerClassName = name)
        tertiary = mutableSetOf(workerClass.name)
    }

    constructor(className: String?) {
        kind = 29
        // One new ObjectCell is both secondary and tertiary, so the two slots start as the same
        // cell.
        secondary = ObjectCell(27, false)
        tertiary = secondary
        primary = className
    }

    constructor(client: FrameClient?) {
        kind = 9
        primary = client
        secondary = Choreographer.getInstance()
        // The ticker is handed this holder while the constructor is still running.
        tertiary = FrameTicker(this)
    }

    /**
     * Maps each key to the position where it first appears. Then keys and values are both
     * compacted through those positions, so a duplicate key keeps only its last value.
     */
    constructor(keys: Array<Any?>, values: Array<Any?>) {
        kind = 18
        val length = keys.size
        val indices = IntArray(length)
        val map = HashMap<Any?, Int>()
        // Example: keys [a, b, a] and values [1, 2, 3] give indices [0, 1, 0]. secondary becomes
        // [a, b] and tertiary [3, 2].
        for (i in 0 until length) {
            val key = keys[i]
            var index = map[key]
            if (index == null) {
                index = map.size
                map[key] = index
            }
            indices[i] = index
        }
        primary = indices
        secondary = expandArray(keys, indices)
        tertiary = expandArray(values, indices)
    }

    companion object {
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun settingsUrl(holder: MultiTypeHolder): URL {
            // Authority comes from tertiary, followed by fixed path segments. A holder not built
            // by the settings constructor fails at the cast of primary below.
            val builder = Uri.Builder().scheme("https").authority(holder.tertiary as String?).appendPath("spi")
                .appendPath("v2").appendPath("platforms")
                .appendPath("android").appendPath("gmp")
            val parameters = holder.primary as SettingsRequestParams
            // The app id and a trailing "settings" segment end the path. The build and display
            // versions become query parameters.
            val builder1 = builder.appendPath(parameters.appId).appendPath("settings")
            val buildInfo = parameters.buildInfo
            val builder2 = builder1.appendQueryParameter("build_version", buildInfo.buildVersion)
                .appendQueryParameter("display_version", buildInfo.displayVersion)
            return URL(builder2.build().toString())
        }

        /**
         * Places each value of [array] at the index given by the matching entry of [keys].
         */
        @JvmStatic
        fun expandArray(array: Array<Any?>, keys: IntArray): Array<Any?> {
            // The new length is the largest index plus one. An empty keys array gives length 0 and
            // copies nothing.
            val oldSize = array.size
            // Keeps the source array's runtime element type, so the result has the same component
            // class and not plain Object.
            val elemType = array.javaClass.componentType
            var size = -1
            for (key in keys) {
                size = Math.max(size, key)
            }
            size++
            @Suppress("UNCHECKED_CAST")
            val newArray: Array<Any?> = ReflectArray.newInstance(elemType, size) as Array<Any?>
            // Writes in input order, so when two entries share an index the later one overwrites
            // the earlier. keys must be at least as long as array.
            for (i in 0 until oldSize) {
                newArray[keys[i]] = array[i]
            }
            return newArray
        }
    }

    /**
     * Pool release. It marks a PooledObject as released first, then runs the Resetter in
     * secondary, then returns the pool's answer. The flag is set even if the pool refuses the
     * object.
     */
    override fun release(k_: Any): Boolean {
        if (k_ is PooledObject) {
            k_.getVerifier().isReleased = true
        }
        (secondary as Resetter).reset(k_)
        return (tertiary as BasicPool).release(k_)
    }

    /**
     * Sends a launch request. It checks the client is connected, writes the application id and
     * options into a parcel and sends it through the service proxy with code 13.
     */
    override fun accept(value: Any?, callback: Any?) {
        val client = primary as CastClient
        val applicationId = secondary as String?
        val options = tertiary as LaunchOptions?
        val impl = value as CastClientImpl
        val source = callback as TaskSource?
        client.checkConnected()
        val proxy = impl.getService() as CastServiceProxy
        val parcel = proxy.obtainParcel()
        parcel.writeString(applicationId)
        com.google.android.gms.internal.cast.t.c(parcel, options)
        proxy.transact(parcel, 13)
        // Under the client's launch lock, any launch still pending is failed with code 2477 before
        // the new task source takes its place, so the client tracks one pending launch at a time.
        synchronized(client.launchLock) {
            if (client.pendingLaunch != null) {
                client.failPendingLaunch(2477)
            }
            client.pendingLaunch = source
        }
    }

    /**
     * Takes from the pool in tertiary first and calls the factory in primary only when the pool
     * returns null. A new instance is logged only when verbose logging is on for the tag.
     */
    override fun acquire(): Any? {
        var instance: Any? = (tertiary as BasicPool).acquire()
        if (instance == null) {
            instance = (primary as InstanceFactory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new ${instance!!.javaClass}")
            }
        }
        // Clears the released flag on every handed-out PooledObject, whether reused or new, to
        // match release.
        if (instance is PooledObject) {
            instance.getVerifier().isReleased = false
        }
        return instance
    }

    /**
     * Returns cached LocaleItems. The default LocaleList is compared by reference, so any other
     * instance triggers a rebuild, even one with equal contents.
     */
    override fun getLocales(): LocaleItems {
        // Read outside the lock; the lock then guards only the comparison and the update of
        // primary and secondary together.
        val newLocaleList = LocaleList.getDefault()
        synchronized(tertiary as TaggedObject) {
            // Rebuild only when the default list changed since the last call.
            val umbrella = secondary as LocaleItems?
            if (umbrella == null || newLocaleList !== (primary as LocaleList?)) {
                val size = newLocaleList.size()
                val items = ArrayList<LocaleItem>(size)
                for (index in 0 until size) {
                    items.add(LocaleItem(newLocaleList[index]))
                }
                val built = LocaleItems(items)
                primary = newLocaleList
                secondary = built
                return built
            }
            return umbrella
        }
    }

    /**
     * Adds a tag to the set that the next buildWorkRequest passes along. Duplicates are ignored by
     * the set.
     */
    fun addTag(tag: String) {
        @Suppress("UNCHECKED_CAST")
        (tertiary as MutableSet<String>).add(tag)
    }

    /**
     * Builds a request from the current id, spec and tags. It then gives the holder a new random
     * id and a copied spec, so a later call yields a separate request.
     */
    fun buildWorkRequest(): WorkRequestInfo {
        @Suppress("UNCHECKED_CAST")
        val b = WorkRequestInfo(
            primary as UUID,
            secondary as WorkSpec,
            tertiary as Set<String>
        )
        val constraints = (secondary as WorkSpec).constraints
        // True when the spec has a constraint other than network or storage. Content-URI triggers
        // count only from API 24 on.
        val unsupportedForExpedited = (Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers()
                || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle)
        val spec = secondary as WorkSpec
        // Expedited checks come before any state changes. A failed check throws and leaves the id
        // and spec as they were.
        if (spec.expedited) {
            if (unsupportedForExpedited) {
                throw IllegalArgumentException(
                    "Expedited jobs only support network and storage constraints"
                )
            }
            if (spec.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        // Derive the trace tag from the last segment of the worker class name.
        if (spec.traceTag == null) {
            // Example: a worker class name with dots keeps only the last dot-separated piece.
            // Names longer than 127 characters go through StringUtils.truncate with a limit of
            // 127.
            val pieces = StringUtils.split(spec.workerClassName, arrayOf("."))
            val name = if (pieces.size == 1) {
                pieces[0] as String
            } else {
                CollectionUtils.last(pieces) as String
            }
            spec.traceTag = if (name.length > 127) StringUtils.truncate(127, name) else name
        }
        // The new id and copied spec replace the slots only after b is built.
        val uuid = UUID.randomUUID()
        primary = uuid
        val id = uuid.toString()
        val other = secondary as WorkSpec
        // The input, output and constraints are wrapped in new WorkData and WorkConstraints
        // objects. The trace tag set above is carried into the copy.
        secondary = WorkSpec(
            id = id,
            state = other.state,
            workerClassName = other.workerClassName,
            inputMergerClassName = other.inputMergerClassName,
            input = WorkData(other.input),
            output = WorkData(other.output),
            initialDelay = other.initialDelay,
            intervalDuration = other.intervalDuration,
            flexDuration = other.flexDuration,
            constraints = WorkConstraints(other.constraints),
            runAttemptCount = other.runAttemptCount,
            backoffPolicy = other.backoffPolicy,
            backoffDelayDuration = other.backoffDelayDuration,
            lastEnqueueTime = other.lastEnqueueTime,
            minimumRetentionDuration = other.minimumRetentionDuration,
            scheduleRequestedAt = other.scheduleRequestedAt,
            expedited = other.expedited,
            outOfQuotaPolicy = other.outOfQuotaPolicy,
            periodCount = other.periodCount,
            nextScheduleTimeOverride = other.nextScheduleTimeOverride,
            nextScheduleTimeOverrideGeneration = other.nextScheduleTimeOverrideGeneration,
            stopReason = other.stopReason,
            traceTag = other.traceTag
        )
        return b
    }

    /**
     * Moves the temporary file in secondary to the cache path for the key in primary. The
     * timestamp is taken before the rename.
     */
    fun copyToCache(): CacheFile {
        val cache = tertiary as FileCache
        val now = System.currentTimeMillis()
        val target: File = cache.resolveFile(primary as String?)
        FileOps.rename(secondary as File?, target)
        // The modification time is set only if the target exists after the rename.
        if (target.exists()) {
            target.setLastModified(now)
        }
        return CacheFile(target)
    }

    /**
     * Parses a BCP 47 tag. A tag that cannot be parsed gives the undetermined locale, which is
     * logged and still returned.
     */
    override fun toLocale(g2: String): Locale {
        val languageTag: Locale = Locale.forLanguageTag(g2)
        if (languageTag.toLanguageTag() == "und") {
            Log.e(
                "Locale",
                "The language tag " + g2
                        + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
            )
        }
        return languageTag
    }

    override fun getPaddingEnd(): Int {
        return (tertiary as ExtendedFloatingActionButton).A
    }

    override fun getPaddingStart(): Int {
        return (tertiary as ExtendedFloatingActionButton).z
    }

    /**
     * Reads a value from the button. -1 defers to the FallbackSize in primary. 0 and -2 use the
     * wrapped view's measured height. Any other value is returned as is.
     */
    override fun getHeight(): Int {
        val height = (tertiary as ExtendedFloatingActionButton).H
        return if (height == -1) {
            (primary as FallbackSize).getHeight()
        } else if (height != 0 && height != -2) {
            height
        } else ((secondary as FabSizeWrapper).view as ExtendedFloatingActionButton).measuredHeight
    }

    /**
     * Same branching as getHeight, except that the 0 and -2 case asks the FabSizeWrapper for its
     * width.
     */
    override fun getWidth(): Int {
        val width = (tertiary as ExtendedFloatingActionButton).G
        return if (width == -1) {
            (primary as FallbackSize).getWidth()
        } else if (width != 0 && width != -2) {
            width
        } else (secondary as FabSizeWrapper).getWidth()
    }

    /**
     * Serializes the event with the encoder registered for its type and writes the result to the
     * output stream. The stream is not closed after writing.
     */
    @Throws(IOException::class)
    fun encode(request: EncodableEvent, outputStream: ByteArrayOutputStream) {
        @Suppress("UNCHECKED_CAST")
        val encoders = primary as HashMap<Class<*>, ObjectTypeEncoder<*>>
        @Suppress("UNCHECKED_CAST")
        val dataEncoder = ProtoWriterContext(
            outputStream,
            encoders,
            secondary as HashMap<Class<*>, Any?>,
            tertiary as ObjectTypeEncoder<*>?
        )
        // The lookup uses exactly EncodableEvent's class, not the runtime class of request. With
        // no such entry, EncodeFailure is thrown before encoder.encode runs.
        @Suppress("UNCHECKED_CAST")
        val encoder = encoders[EncodableEvent::class.java] as ObjectTypeEncoder<EncodableEvent>?
            ?: throw EncodeFailure("No encoder for ${EncodableEvent::class.java}")
        encoder.encode(request, dataEncoder)
    }

    /**
     * The main thread reads secondary directly. Other threads read the current snapshot without
     * locking and get null if they have never stored a value.
     */
    fun getThreadLocalValue(): Any? {
        val currentThreadId = Thread.currentThread().id
        if (currentThreadId == MainThread.threadId) {
            return secondary
        }
        val current = (primary as AtomicReference<*>).get() as ThreadSlots
        val index = current.indexOf(currentThreadId)
        return if (index >= 0) {
            current.values[index]
        } else null
    }

    /**
     * Returns the model stored under key if it is an instance of modelClass. Otherwise it creates
     * a new one, stores it and clears any model it replaced.
     */
    fun getViewModel(modelClass: KClass<*>, key: String): BaseViewModel {
        val factory = secondary as ViewModelFactory?
        val store = primary as ViewModelStorage
        val models = store.map
        val existing = models[key] as BaseViewModel?
        if (modelClass.isInstance(existing)) {
            // A reused model is attached again to the factory's registry and lifecycle, and only
            // when the factory has a lifecycle.
            if (factory is StateViewModelFactory) {
                val model = existing!!
                val lifecycle = factory.lifecycle
                if (lifecycle != null) {
                    StateAttacher.attach(model, factory.registry!!, lifecycle)
                }
            }
            return existing!!
        }
        // The creation extras copy the holder's extras and add the key under
        // ViewModelKey.instance.
        val extras = MutableExtras(tertiary as ExtrasBase?)
        extras.map.put(ViewModelKey.instance, key)
        // Tries the KClass overload first, then the Java class overload with extras, then the one
        // without extras, each time only on AbstractMethodError.
        val created: BaseViewModel = try {
            factory!!.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory!!.create(ClassMapping.toJavaClass(modelClass), extras)
            } catch (e2: AbstractMethodError) {
                factory!!.create(ClassMapping.toJavaClass(modelClass))
            }
        }
        // Whatever was stored under key before, including a model of another class, is cleared
        // after being replaced.
        val previous = models.put(key, created) as BaseViewModel?
        previous?.clear()
        return created
    }

    /**
     * A value of 0 becomes WRAP_CONTENT; any other value is used as is.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = tertiary as ExtendedFloatingActionButton
        var w = button.G
        if (w == 0) {
            w = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        var h = button.H
        if (h == 0) {
            h = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return ViewGroup.LayoutParams(w, h)
    }

    /**
     * Runs the pending dispatch task on the caller's thread before replacing it, so the earlier
     * event is delivered before the new one. The new task goes to the front of the Handler's
     * queue.
     */
    fun postEvent(event: LifecycleEvent) {
        val currentRunner = tertiary as EventDispatchTask?
        currentRunner?.run()
        val newRunnable = EventDispatchTask(primary as LifecycleHolder?, event)
        tertiary = newRunnable
        (secondary as Handler).postAtFrontOfQueue(newRunnable)
    }

    /**
     * Removes a node from the recency list, where secondary is the head and tertiary the tail. It
     * also works on a node with no links. Removing the only node sets both ends to null.
     */
    @Synchronized
    fun unlink(g: LinkedNode) {
        // Neighbours are relinked before the node's own links are cleared, so the list stays
        // connected around the gap.
        val p = g.prev
        val n = g.next
        if (p != null) {
            p.next = n
        }
        if (n != null) {
            n.prev = p
        }
        g.prev = null
        g.next = null
        if (g === secondary) {
            secondary = n
        }
        if (g === tertiary) {
            tertiary = p
        }
    }

    @Throws(IOException::class)
    override fun decode(
        encodedImage: EncodedImage,
        length: Int,
        qualityInfo: ImageQuality?,
        decodeOptions: DecodeSettings
    ): DecodedImage? {
        // Decodes an encrypted image. It reads all bytes, decrypts them by the ad type in
        // secondary, copies the result into a pooled buffer and wraps that in a new EncodedImage
        // for format detection.
        val decoder = tertiary as ImageDecoderRegistry
        val stream: InputStream? = encodedImage.getInputStream()
        val byteArrayOutputStream = ByteArrayOutputStream()
        // A null input stream skips the copy and leaves the encrypted array empty.
        stream?.use { input ->
            byteArrayOutputStream.use { output ->
                Streams.copy(input, output)
            }
        }
        val encrypted = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.flush()
        byteArrayOutputStream.close()

        val crypto = primary as AdCrypto
        val decrypted = when (secondary as AdType) {
            AdType.COMIC -> crypto.decrypt(AdType.COMIC, encrypted)
            AdType.VIDEO -> crypto.decrypt(AdType.VIDEO, encrypted)
            AdType.AD -> crypto.decrypt(AdType.AD, encrypted)
            AdType.AD_GIF -> crypto.decrypt(AdType.AD_GIF, encrypted)
        }
        val ss: InputStream = ByteArrayInputStream(decrypted)

        // Builds a new pool provider for each call and sizes the output stream to the pool's first
        // bucket.
        val pair = PoolProvider(PoolFactory(PoolConfig())).create(0)
        val pool = pair.first as BufferPool
        val firstBucketSize = pool.bucketSizes[0]
        val output = PooledStream(pool, firstBucketSize)
        val result = try {
            (pair.second as StreamCopier).copy(ss, output)
            output.toBuffer()
        } finally {
            output.close()
        }

        // The temporary reference is closed right after the EncodedImage is built. decodedSource
        // is closed in the finally block on every path, including the throw.
        val reference = SharedRef.of(result)
        val decodedSource = EncodedImage(reference)
        reference.close()

        try {
        decodedSource.parseMetadata()

        var imageFormat = decodedSource.format
        // Runs format detection on the decrypted bytes only if metadata gave no format or an
        // unknown one, and only if there was an input stream.
        if ((imageFormat == null || imageFormat == FormatKind.unknown) && stream != null) {
            imageFormat = FormatDetector.detect(ByteArrayInputStream(decrypted))
            decodedSource.format = imageFormat
        }

        // Static images use decodeStill. Animated images use decodeAnimated and fall back to
        // decodeDefault if it returns null. An unknown format throws; any other format uses
        // decodeDefault.
        return if (imageFormat == KnownFormats.staticFormat) {
            decoder.decodeStill(decodedSource, decrypted.size, qualityInfo, decodeOptions, null)
        } else if (imageFormat == KnownFormats.animatedFormat) {
            val animated = decoder.decodeAnimated(decodedSource, decrypted.size, qualityInfo, decodeOptions)
            animated ?: decoder.decodeDefault(decodedSource, decodeOptions)
        } else if (imageFormat == FormatKind.unknown) {
            throw DecodeException("unknown image format", decodedSource)
        } else {
            decoder.decodeDefault(decodedSource, decodeOptions)
        }
        } finally {
            decodedSource.close()
        }
    }

    /**
     * Appends the value to the list kept for the index and moves that list to the head.
     */
    @Synchronized
    fun addToList(index: Int, data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val map = primary as SparseArray<LinkedNode>

        var r = map[index]
        if (r == null) {
            val list = LinkedList<Any?>()
            r = LinkedNode()
            r.prev = null
            r.key = index
            r.values = list
            r.next = null
            map.put(index, r)
        }
        r.values.addLast(data)

        // A node already at the head stays put. Otherwise it is unlinked and pushed to the front.
        // Example: adding to 5, then 7, then 5 leaves the order 5, 7.
        if (secondary !== r) {
            unlink(r)
            val h = secondary as LinkedNode?
            if (h == null) {
                secondary = r
                tertiary = r
            } else {
                r.next = h
                h.prev = r
                secondary = r
            }
        }
    }

    /**
     * The main thread writes secondary without a lock. Other threads lock on tertiary, so writers
     * are serialized while readers use the AtomicReference.
     */
    fun setThreadLocalValue(value: Any?) {
        val currentThreadId = Thread.currentThread().id
        if (currentThreadId == MainThread.threadId) {
            secondary = value
            return
        }
        synchronized(tertiary!!) {
            @Suppress("UNCHECKED_CAST")
            val slots = primary as AtomicReference<Any?>
            val data = slots.get() as ThreadSlots
            val index = data.indexOf(currentThreadId)
            // A thread with a slot already overwrites that entry in the current snapshot. A new
            // thread publishes the snapshot returned by with.
            if (index >= 0) {
                data.values[index] = value
                return
            }
            slots.set(data.with(currentThreadId, value))
        }
    }

    /**
     * Only a type whose type part is "multipart" is accepted; anything else throws
     * IllegalArgumentException and keeps the old type.
     */
    fun setMediaType(multipartType: ContentType) {
        require(multipartType.type == "multipart") { "multipart != $multipartType" }
        secondary = multipartType
    }

    /**
     * For kind 29 it prints the class name and then each value, starting after the first cell,
     * joined by commas inside braces. Every other kind uses the default toString.
     */
    override fun toString(): String {
        when (kind) {
            29 -> {
                val sb = StringBuilder(32)
                sb.append(primary as String?)
                sb.append('{')
                var node: ObjectCell? = (secondary as ObjectCell).second as ObjectCell?
                var separator = ""
                while (node != null) {
                    val value = node.first
                    sb.append(separator)
                    // Array values go through deepToString inside a one-element array, and the
                    // outer brackets are cut off. An IntArray of 1, 2 prints as [1, 2], and the
                    // output looks like Name{a, [1, 2]}.
                    if (value != null && value.javaClass.isArray) {
                        val s = Arrays.deepToString(arrayOf(value))
                        sb.append(s, 1, s.length - 1)
                    } else {
                        sb.append(value)
                    }
                    node = node.second as ObjectCell?
                    separator = ", "
                }
                return sb.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * No-op when primary is null, which happens below API 33 for the visibility role.
     */
    fun notifyVisibility(isVisible: Boolean) {
        (primary as VisibilityHelper?)?.apply(
            secondary as VisibilityTarget?, tertiary as View?, isVisible
        )
    }

    /**
     * Copies the image stream into the file through a byte counter. After closing, it checks the
     * file length against the number of bytes written.
     */
    @Throws(StorageException::class, FileNotFoundException::class)
    fun writeToFile(task: WriteTask) {
        val file = secondary as File
        val os = FileOutputStream(file)
        val count: Long
        try {
            val counter = ByteCountingStream(os)
            counter.count = 0L
            val data = task.image as EncodedImage
            val context = task.context as CopyContext
            // A null stream throws IllegalStateException. The finally block still closes the file,
            // which may already exist and be empty.
            val inputStream = data.getInputStream()
                ?: throw IllegalStateException("Required value was null.")
            context.copier.copy(inputStream, counter)
            counter.flush()
            count = counter.count
        } finally {
            os.close()
        }
        // The file length is checked only after the stream is closed. Any difference from the
        // counted bytes throws StorageException.
        if (file.length() != count) {
            val fileSize = file.length()
            throw StorageException(
                "File was not written completely. Expected: $count, found: $fileSize"
            )
        }
    }

    /**
     * Keeps three maps in step: class to path, path to class, and class to index. A repeated key
     * overwrites only that map's entry.
     */
    fun putMappings(i: Int, className: String?, pathName: String?) {
        @Suppress("UNCHECKED_CAST")
        (primary as HashMap<String?, String?>)[className] = pathName
        @Suppress("UNCHECKED_CAST")
        (secondary as HashMap<String?, String?>)[pathName] = className
        @Suppress("UNCHECKED_CAST")
        (tertiary as HashMap<String?, Int>)[className] = i
    }
}

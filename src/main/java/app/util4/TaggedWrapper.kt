/*
 * Bundles many unrelated callback, factory and helper roles into one class whose behavior depends
 * only on kind and on what target holds. Each method casts target, and sometimes its argument, to
 * the type it expects, so an instance only works for the methods that match how it was built; any
 * other call throws ClassCastException. The secondary constructors fix kind for common targets:
 * for example a Database gives kind 9, which open needs, and kind 19 with a Byte gives the Set2
 * that handleMatch, removeFinishedHandlers and stopAllHandlers walk. Apart from kind and target,
 * the only state is the volatile companion field sharedInstance.
 */
package app.util4

import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair

import app.api.ComicApi
import app.cache.DefaultTransform
import app.cache.ResourceStore
import app.callback.ResultConsumer
import app.changes.Request
import app.clip.Pair2
import app.codec.Codec
import androidx.room.driver.SupportSQLiteConnection
import app.database.Database
import app.event.DecoderResult
import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
import app.font.FontApplier
import app.gif.GifFrameRenderer
import app.http.Continuation
import retrofit2.HttpException
import retrofit2.Response
import app.http.ResponseCallback
import app.http.ServiceInvocation
import app.layout.Data
import app.loader.Default
import app.loader.DefaultEffect
import app.loader.Effect
import app.loader.Environment
import app.loader.LoaderFactory
import app.loader.ResourceEffect
import app.loader.ResourceOpener
import app.loader.UriOpener
import app.media.MediaHelper
import app.metrics.EventHost
import app.metrics.ResultReceiver as HistoryRepository
import app.metrics.LogChannel
import app.metrics.NetworkResultCallback
import app.metrics.Wrapper2
import app.options.Host
import app.options.Reports
import app.pointer.Handler2
import app.data.datastore.AdData
import app.queue.Queue
import app.reactive.Emitter
import app.reactive.Handler
import app.reactive.SubscriberFactory
import app.result.Lock
import app.result.Result2
import app.routes.Holder2
import app.routes.Item
import app.routes.Item2
import app.routes.Type
import app.settings.Config
import app.settings.Transform
import app.sink.DataSink
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.SQLiteConnection
import app.state.Holder
import app.state.StateSource
import app.store.StoreSerializer
import app.stream.Subscriber
import app.tasks.Listener
import com.google.android.gms.tasks.Task
import app.tasks.SuccessListener
import app.tasks.TaskContinuation
import app.transform.SettingsTransform
import app.vector.Set2
import app.wrap.Wrapper

import com.google.android.gms.internal.measurement.V_2
import com.google.android.gms.internal.measurement.i0_2

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import org.json.JSONException
import org.json.JSONObject

import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Tagged object with a kind code.
 */
class TaggedWrapper(val kind: Int, val target: Any?) :
    ResponseCallback,
    StoreSerializer,
    NetworkResultCallback,
    SQLiteDriver,
    SuccessListener,
    TaskContinuation,
    SubscriberFactory,
    StateSource,
    LoaderFactory,
    ResourceOpener,
    UriOpener,
    ResultConsumer,
    androidx.appcompat.widget.f0_2,
    FontApplier {

    constructor(comicApiService: ComicApi) : this(11, comicApiService)

    /**
     * Kind 26 holds the renderer whose state getActiveCount and getPendingCount read.
     */
    constructor(animatedDrawableBackend: GifFrameRenderer) : this(26, animatedDrawableBackend)

    /**
     * The store's map is copied into a new HashMap and wrapped read-only, so later changes to the
     * store do not show through this instance.
     */
    constructor(resources: ResourceStore) : this(27, Collections.unmodifiableMap(HashMap(resources.resources)))

    /**
     * Kind 9 holds the database that open wraps.
     */
    constructor(openHelper: Database) : this(9, openHelper)

    /**
     * The Byte only selects this constructor and is otherwise unused. Kind 13 stores
     * Handler.DEFAULT, kind 19 a Set2 with 16 empty slots for the handler-walking methods, and any
     * other kind a HashSet, which getUnmodifiableSet requires.
     */
    constructor(kind: Int, flag: Byte) : this(kind, when (kind) {
        13 -> Handler.DEFAULT
        19 -> Set2(arrayOfNulls<Handler2>(16))
        else -> HashSet<Any>()
    })

    /**
     * Kind 14 puts the Int in a Holder and passes that through Queue.wrap.
     */
    constructor(value: Int) : this(14, Queue.wrap(Holder(value)))

    /**
     * Kind 20: on API level 25 or higher the target is a Pair2 of the three values, and below that
     * a y_2 built from them with 18.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri) : this(
        20,
        if (Build.VERSION.SDK_INT >= 25) Pair2(uri, description, linkUri)
        else android.support.v4.media.session.y_2(uri, description, linkUri, 18)
    )

    /**
     * Kind 10 keeps only the host and drops the name; createSpinner reads its reports from this
     * host.
     */
    constructor(host: Host, name: String) : this(10, host)

    /**
     * InputStream is the data class here, matching what openRaw returns and what closeStream casts
     * to.
     */
    override fun getBytes(): Class<*> = InputStream::class.java

    /**
     * theme is not read; the returned raw resource stream is the object closeStream later closes.
     */
    override fun openRaw(id: Int, theme: Resources.Theme?, resources: Resources): Any = resources.openRawResource(id)

    @Throws(IOException::class)
    override fun closeStream(stream: Any) {
        (stream as InputStream).close()
    }

    /**
     * Needs a Handler target. The subscriber is passed to the emitter's onSubscribe before its
     * value is attached, and it is then returned.
     */
    override fun createSubscriber(source: Any): Any {
        val emitter = source as Emitter
        val subscriber = Subscriber(emitter, target as Handler)
        emitter.onSubscribe(subscriber)
        emitter.attach(subscriber.value)
        return subscriber
    }

    /**
     * Needs a Host target. A null config logs a warning and returns c_2.k(null) without sending
     * anything; otherwise the result combines, through c_2.v, the task from Reports.sendPending
     * and the uploader's upload task given the worker's executor.
     */
    override fun createSpinner(value: Any?): Task<*> {
        val config = value as Config?
        val reports = (target as Host).reports
        return if (config == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            com.bumptech.glide.c_2.k(null)
        } else {
            com.bumptech.glide.c_2.v(listOf(Reports.sendPending(reports), reports.uploader.upload(reports.worker.executor, null)))
        }
    }

    /**
     * This is the same empty AdData that readStream falls back to when decoding fails.
     */
    override fun createEmpty(): Any {
        return AdData(persistentMapOf<Any?, Any?>())
    }

    override fun applyTypeface(typeface: Typeface) {
        val helper = target as com.google.android.material.internal.b_2
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    /**
     * Dispatches the event to every handler in the Set2 in index order and never stops early. The
     * result is true when at least one dispatch returned true, and false for an empty set; for
     * example results false, true, false give true.
     */
    fun handleMatch(changes: Request, coordinates: Data, event: DecoderResult, inBounds: Boolean): Boolean {
        val handlers = target as Set2
        val count = handlers.size
        if (count > 0) {
            val items = handlers.items
            var i = 0
            var handled = false
            // A do-while is safe here because count > 0 was checked above.
            do {
                // dispatch is evaluated before handled, so it still runs after an earlier handler
                // has returned true.
                if (!(items[i] as Handler2).dispatch(changes, coordinates, event, inBounds) && !handled) {
                    handled = false
                } else {
                    handled = true
                }
                i++
            } while (i < count)
            return handled
        }
        return false
    }

    /**
     * All five values go unchanged to the target's onResult.
     */
    override fun logBytes(url: String, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as HistoryRepository).onResult(url, status, error, body, headers)
    }

    override fun openUri(uri: Uri): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.m_2(1, uri, target as ContentResolver)

    /**
     * call is not read; the continuation held as target is resumed with the error as a failure.
     */
    override fun failWith(call: Continuation, error: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.failure(error))
    }

    /**
     * Only a SerializationException is turned into an empty AdData; exceptions of any other type,
     * including those from Codec.read, reach the caller.
     */
    override fun readStream(stream: FileInputStream): Any {
        try {
            val text = (target as Codec).read(stream)
            return Json.decodeFromString(AdData.serializer(), text)
        } catch (e: SerializationException) {
            return AdData(persistentMapOf<Any?, Any?>())
        }
    }

    /**
     * kind picks the effect: 15 needs a Context target, 16 needs a Resources target and pairs it
     * with Default.INSTANCE, and every other kind gets a DefaultEffect wrapping this instance. The
     * factory argument is not read.
     */
    override fun createHandler(factory: Environment): Effect = when (kind) {
        15 -> ResourceEffect(target as Context, this)
        16 -> ResourceEffect(target as Resources, Default.INSTANCE)
        else -> DefaultEffect(this)
    }

    /**
     * Walks from the last index down, so removeAt does not shift handlers that are still to be
     * checked. A handler is removed when its ids set is empty, and event is not read.
     */
    fun removeFinishedHandlers(event: DecoderResult) {
        val handlers = target as Set2
        for (i in handlers.size - 1 downTo 0) {
            if ((handlers.items[i] as Handler2).ids.size == 0) {
                handlers.removeAt(i)
            }
        }
    }

    /**
     * Needs a kind 26 instance; the count comes straight from the renderer's state, as
     * getPendingCount's does.
     */
    fun getActiveCount(): Int = (target as GifFrameRenderer).state.activeCount()

    /**
     * result is ignored; a success only signals the completion of the Listener kept inside the
     * Wrapper target.
     */
    override fun onSuccess(result: Any?) {
        ((target as Wrapper).value as Listener).completion.signal()
    }

    /**
     * fileName is ignored, so every call wraps the writable handle of the same database in a new
     * SupportSQLiteConnection.
     */
    override fun open(fileName: String): SQLiteConnection {
        return SupportSQLiteConnection((target as Database).getWritableDatabase())
    }

    /**
     * A successful call with a null body resumes with KotlinNullPointerException that names the
     * service and method. A non-successful response resumes with HttpException.
     */
    override fun completeResponse(call: Continuation, response: Response<*>) {
        // Each branch below resumes the continuation once and then returns, so no path resumes it
        // twice.
        val continuation = target as CancellableContinuation<Any?>
        // Success is judged from the raw HTTP status, 200 to 299, not from the parsed body; for
        // example a 204 with no body takes the null-body failure path.
        if (response.raw.isSuccessful) {
            val body = response.body
            if (body == null) {
                val request = call.request()
                val invocationClass = ServiceInvocation::class
                // The request tags are keyed by class. The ServiceInvocation entry supplies the
                // service and method names for the message, and !! throws if that tag is missing.
                val invocation = invocationClass.javaObjectType.cast((request.tags as Map<*, *>)[invocationClass])!!
                val service = invocation.service
                val method = invocation.method
                continuation.resumeWith(Result.failure(KotlinNullPointerException("Response from " + service.name + "." + method.name
                        + " was null but response body type was declared as non-null")))
                return
            }
            continuation.resumeWith(Result.success(body))
            return
        }
        continuation.resumeWith(Result.failure(HttpException(response)))
    }

    fun getPendingCount(): Int = (target as GifFrameRenderer).state.pendingCount()

    /**
     * The lock is held only while the view is created. The returned read-only set is backed by the
     * HashSet target, so later changes to that set show through it.
     */
    fun getUnmodifiableSet(): Set<*> {
        synchronized(target as HashSet<*>) {
            return Collections.unmodifiableSet(target as HashSet<*>)
        }
    }

    /**
     * Both the JSON encoding and the codec write run on Dispatchers.IO, and the caller stays
     * suspended until the write finishes.
     */
    override suspend fun sync(value: Any?, sink: DataSink) {
        val data = value as AdData
        withContext(Dispatchers.IO) {
            val text = Json.encodeToString(AdData.serializer(), data)
            (target as Codec).write(text, sink)
        }
    }

    /**
     * Needs a Holder2 target. A response for the pending type that carries an item builds an Item2
     * from the pending group's provider and the item id. A response for the current type updates
     * the current item and its children, and any other type is ignored.
     */
    fun handleResponse(type: Type, item: Item?, children: Collection<*>) {
        val routes = target as Holder2
        if (type === routes.pendingType && item != null) {
            val provider = routes.pendingGroup.provider
            val id = item.id()
            val uniqueId = routes.createUniqueId(provider, id)
            val created = Item2(provider, id, uniqueId)
            created.bind(item)
            // Reference comparison: only when the new item is not the current one is the change
            // reported, with 3, and the pending group and type cleared; otherwise the pending
            // state stays as it is.
            if (routes.current !== created) {
                routes.notifyChanged(routes, created, routes.pendingType, 3, routes.pendingGroup, children)
                routes.pendingGroup = null
                routes.pendingType = null
                return
            }
        } else if (type === routes.currentType) {
            // A null item skips the update, but the children are still replaced.
            if (item != null) {
                routes.update(routes.current, item)
            }
            routes.current.updateChildren(children)
        }
    }

    /**
     * Only settings_version 3 uses SettingsTransform. Any other version logs an error and falls
     * back to DefaultTransform, so version 2 gives DefaultTransform(21). If settings_version is
     * missing or not an integer, getInt throws JSONException.
     */
    @Throws(JSONException::class)
    fun parseSettings(jsonObject: JSONObject): Config {
        val version = jsonObject.getInt("settings_version")
        val transform: Transform
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.", null)
            transform = DefaultTransform(21)
        } else {
            transform = SettingsTransform(21)
        }
        return transform.parse(target as MediaHelper, jsonObject)
    }

    /**
     * Listeners are matched with equals, and the duplicate check and the add run under the list's
     * lock, so two calls through this method cannot both add the same listener; a duplicate only
     * logs a warning.
     */
    fun registerEventListener(listener: OnEventListener) {
        val measurement = target as i0_2
        val listeners = measurement.e
        val wrapper: com.google.android.gms.internal.measurement.f0_2
        synchronized(listeners) {
            for (i in 0 until listeners.size) {
                if (listener == (listeners.get(i) as Pair<*, *>).first) {
                    Log.w(measurement.a, "OnEventListener already registered.")
                    return
                }
            }
            wrapper = com.google.android.gms.internal.measurement.f0_2(listener)
            listeners.add(Pair(listener, wrapper))
        }
        // When h is set, a direct registration is tried first and returns on success; any of the
        // listed exceptions is swallowed and control falls through to the fallback. A null h goes
        // straight to the fallback.
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
            } catch (e: BadParcelableException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalStateException) {
            } catch (e: NetworkOnMainThreadException) {
            } catch (e: NullPointerException) {
            } catch (e: SecurityException) {
            } catch (e: UnsupportedOperationException) {
            }
            Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
        }
        // Fallback: a V_2 built from measurement, the wrapper and 3 is handed to measurement.b.
        measurement.b(V_2(measurement, wrapper, 3))
    }

    /**
     * Handlers whose modifier is attached are kept and given removeDetached; all others are
     * cancelled and removed. i advances only for a kept handler, because removeAt shifts the next
     * handler into slot i.
     */
    fun stopAllHandlers() {
        val handlers = target as Set2
        var i = 0
        while (i < handlers.size) {
            val handler = handlers.items[i] as Handler2
            if (handler.modifier.attached) {
                i++
                handler.removeDetached()
            } else {
                handler.cancel()
                handlers.removeAt(i)
            }
        }
    }

    /**
     * type counts from 1: 1 selects verbose, 2 an error channel, 4 info, 5 a warning channel, and
     * 3 or any other value debug. For errors and warnings, monitored is checked before service;
     * for example type 5 with monitored false and service true picks warnService.
     */
    fun sendLogEvent(type: Int, message: String, args: List<*>, monitored: Boolean, service: Boolean) {
        val host = (target as Wrapper2).owner as EventHost
        val index = type - 1
        val channel: LogChannel
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        val logger = host.logger
                        // Every branch runs checkInitialized on the logger before it reads a
                        // channel from it.
                        EventHost.checkInitialized(logger)
                        channel = logger.debug
                    } else if (monitored) {
                        val logger = host.logger
                        EventHost.checkInitialized(logger)
                        channel = logger.warnMonitor
                    } else if (!service) {
                        val logger = host.logger
                        EventHost.checkInitialized(logger)
                        channel = logger.warnClient
                    } else {
                        val logger = host.logger
                        EventHost.checkInitialized(logger)
                        channel = logger.warnService
                    }
                } else {
                    val logger = host.logger
                    EventHost.checkInitialized(logger)
                    channel = logger.info
                }
            } else if (monitored) {
                val logger = host.logger
                EventHost.checkInitialized(logger)
                channel = logger.errorMonitor
            } else if (!service) {
                val logger = host.logger
                EventHost.checkInitialized(logger)
                channel = logger.errorClient
            } else {
                val logger = host.logger
                EventHost.checkInitialized(logger)
                channel = logger.errorService
            }
        } else {
            val logger = host.logger
            EventHost.checkInitialized(logger)
            channel = logger.verbose
        }
        // The number of args picks the overload, and logTwo takes the two args before the message.
        // With 0 or more than 3 args only the message is logged.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message)
                    return
                }
                channel.logThree(message, args[0], args[1], args[2])
                return
            }
            channel.logTwo(args[0], args[1], message)
            return
        }
        channel.logOne(message, args[0])
    }

    /**
     * Needs a Result2 target and a Lock value. The check and the update run under the lock so only
     * one call delivers, and delivery happens after the lock is released. A null payload still
     * clears pending, so every later call returns early without delivering.
     */
    override fun dispatchResult(value: Any?) {
        val lock = value as Lock
        val payload = (target as Result2).payload
        val completion = (target as Result2).completion
        synchronized(lock) {
            if (!lock.pending || lock.delivered) {
                return
            }
            lock.pending = false
            lock.delivered = payload != null
        }
        if (payload != null) {
            lock.deliver(payload, completion)
        }
    }

    companion object {
        /**
         * Volatile, so a value written on one thread is visible to reads on other threads.
         */
        @JvmField
        @Volatile
        var sharedInstance: TaggedWrapper? = null
    }
}

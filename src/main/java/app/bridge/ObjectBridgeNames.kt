package app.bridge

import androidx.core.view.WindowInsetsCompat
import app.media.MediaHelper
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.decoder.DefaultImageDecoder
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportFactory
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.navigationrail.NavigationRailView
import com.scwang.smart.refresh.layout.SmartRefreshAccess
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.util.Collections
import java.util.WeakHashMap
import ui.binding.PagerBinding

/*
 * The short (R8) member names ObjectBridge uses on library classes, each read through the member
 * it stands for (private ones by reflection, as the library keeps them private).
 */

private fun field(owner: Any, type: Class<*>, name: String): java.lang.reflect.Field =
    type.getDeclaredField(name).apply { isAccessible = true }

/** The renderer helper shared by every renderer the factory creates (made on first use). */
private val rendererHelpers: MutableMap<AnimatedFactoryV2Impl, MediaHelper?> = Collections.synchronizedMap(WeakHashMap())

@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any?): T = value as T

/**
 * The helper shared by the factory's frame renderers: null until the first renderer is created
 * (the caller checks for null before use, so the value is handed on unchecked).
 */
var AnimatedFactoryV2Impl.g: MediaHelper
    get() = unchecked(rendererHelpers[this])
    set(value) {
        rendererHelpers[this] = value
    }

/** Whether frames are scaled down to the drawable's size (the factory's mDownscaleFrameToDrawableDimensions). */
val AnimatedFactoryV2Impl.d: Boolean
    get() = field(this, AnimatedFactoryV2Impl::class.java, "mDownscaleFrameToDrawableDimensions").getBoolean(this)

/** The extended button's end padding (extendedPaddingEnd). */
val ExtendedFloatingActionButton.A: Int
    get() = field(this, ExtendedFloatingActionButton::class.java, "extendedPaddingEnd").getInt(this)

/** The extended button's start padding (extendedPaddingStart). */
val ExtendedFloatingActionButton.extendedPaddingStart: Int
    get() = field(this, ExtendedFloatingActionButton::class.java, "extendedPaddingStart").getInt(this)

/** The padding the button keeps when collapsed (package-private there). */
fun ExtendedFloatingActionButton.getCollapsedPadding(): Int =
    ExtendedFloatingActionButton::class.java.getDeclaredMethod("getCollapsedPadding").apply { isAccessible = true }.invoke(this) as Int

/** Whether the rail pads its top for the system bars (null: follow fitsSystemWindows). */
val NavigationRailView.h: Boolean?
    get() = field(this, NavigationRailView::class.java, "paddingTopSystemWindowInsets").get(this) as Boolean?

/** Whether the rail pads its bottom for the system bars (null: follow fitsSystemWindows). */
val NavigationRailView.i: Boolean?
    get() = field(this, NavigationRailView::class.java, "paddingBottomSystemWindowInsets").get(this) as Boolean?

/** Whether the rail pads its start for the system bars (null: follow fitsSystemWindows). */
val NavigationRailView.j: Boolean?
    get() = field(this, NavigationRailView::class.java, "paddingStartSystemWindowInsets").get(this) as Boolean?

/** The insets' implementation, read by inset type (the compat object answers getInsets itself). */
val WindowInsetsCompat.impl: WindowInsetsCompat
    get() = this

/** The refresh layout's state (mState). */
val SmartRefreshLayout.N0: RefreshState
    get() = SmartRefreshAccess.getState(this)

/** The binding's second view. */
val PagerBinding.second: Any?
    get() = second1

/** The decoder for animated WebP images (null when the pipeline has none). */
val DefaultImageDecoder.animatedDecoder: Any?
    get() = field(this, DefaultImageDecoder::class.java, "mAnimatedWebPDecoder").get(this)

/**
 * Runs [call] on this cast API: its runner gets the (not separately connected) client and the
 * completion to set; the task completes with what the runner sets.
 */
fun j6.p_2.execute(method: Int, call: app.apicall.ApiCall): Task<Any?> {
    val completion = O6.i_2()
    (call.runner as O6.d_2).accept(this, completion)
    return completion.task
}

/** A transport named [name] sending payloads in [encoding], turned into bytes by [transformer]. */
@Suppress("UNCHECKED_CAST")
fun <T> TransportFactory.getTransport(name: String, encoding: Encoding, transformer: Transformer<T, ByteArray>): Transport<T> =
    getTransport(name, Any::class.java as Class<T>, encoding, transformer)

/** Task.addOnSuccessListener(executor, listener). */
fun <T> Task<T>.addSuccessListener(executor: java.util.concurrent.Executor, listener: com.google.android.gms.tasks.OnSuccessListener<in T>): Task<T> =
    addOnSuccessListener(executor, listener)

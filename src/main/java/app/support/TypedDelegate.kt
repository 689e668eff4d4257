/*
 * One class plays many unrelated callback and helper roles. The role is chosen by the integer kind
 * fixed in a constructor and the object held in target. Each method casts target to the type its
 * role needs, so calling a method on an instance built for another role fails at that cast. Some
 * constructors build the target themselves: a progress state flow starting idle, a map of consent
 * sources, or a wrapper chosen by API level. The roles cover AppCompat menu callbacks,
 * window-insets listeners, retrofit callbacks that resume coroutines, JSON settings file storage,
 * and a lazily built shared instance in the companion.
 */
package app.support

import L6.P_2
import L6.g0_2
import L6.u0_2
import android.content.res.AssetManager
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import appcompat.app.AppCompatDelegateImpl
import appcompat.app.ToolbarActionBar
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import appcompat.widget.ActionMenuView
import appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.api.UserApi as UserApiSource
import codec.TextFileCodec
import fresco.animation.AnimatedFactoryV2Impl
import com.g2.app.ui.MainActivity
import com.google.android.gms.internal.measurement.r1_2
import material.appbar.CollapsingToolbarLayout
import material.floatingactionbutton.ExtendedFloatingActionButton
import material.internal.ScrimInsetsFrameLayout
import com.google.protobuf.A0_2
import java.io.FileInputStream
import java.util.EnumMap
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import listeners.ActionListener
import model.ActionType
import preferences.DisplayPreferences
import preferences.GeneralPreferences
import preferences.PrivacyPreferences
import preferences.SyncPreferences
import settings.AppSettings
import state.ActiveState
import state.FinishedState
import state.IdleState
import state.ProgressState
import state.ProgressStateHolder
import state.ResetState
import storage.StoreSerializer

class TypedDelegate : Fa.h, ProgressStateHolder, StoreSerializer, R2.u_2, R2.a_2, OnApplyWindowInsetsListener,
    MenuPresenter.Callback, MenuBuilder.Callback, g5.c_2, j4.b_2, ActionListener,
    n6.k_2, i5.c_2 {
    // Selects which of the shared behaviours this instance performs.
    @JvmField
    val kind: Int

    /**
     * Role payload; its runtime type must match whatever the called method casts it to. It is a
     * var so getInstance can fill it in after construction.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null, and flag is not stored. getInstance uses this with kind 0 and assigns
     * target afterwards.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * owner is not kept; the string array becomes the payload that accept writes into the parcel
     * after the callback.
     */
    constructor(owner: j6.p_2, values: Array<String>) {
        kind = 28
        target = values
    }

    /**
     * Kinds 12, 14 and 17 get their own payloads, kind 17 a MutableStateFlow starting at IdleState
     * for getState and updateState; every other kind, including 7, gets an empty EnumMap keyed by
     * u0_2.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            12 -> O6.o_2()
            14 -> R2.q_2(500L)
            17 -> MutableStateFlow<ProgressState>(IdleState)
            else -> EnumMap<u0_2, L6.f_2>(u0_2::class.java)
        }
    }

    /**
     * Copies the entries into a fresh EnumMap, so later setLevel calls change only this map and
     * not the caller's.
     */
    constructor(map: EnumMap<u0_2, L6.f_2>) {
        kind = 7
        val sources = EnumMap<u0_2, L6.f_2>(u0_2::class.java)
        target = sources
        sources.putAll(map)
    }

    constructor(userApiSource: UserApiSource) {
        kind = 11
        target = userApiSource
    }

    /**
     * On API 30 and above the view goes into an S0.B_2 and also into its field c; below that a
     * p2.g_2 wraps it.
     */
    constructor(view: View) {
        kind = 16
        target = if (Build.VERSION.SDK_INT >= 30) {
            val impl = S0.B_2(16, view)
            impl.c = view
            impl
        } else {
            p2.g_2(16, view)
        }
    }

    /**
     * Builds the same S0.B_2 as the API 30 branch above but with no view, keeping only the
     * controller in field d.
     */
    constructor(controller: WindowInsetsController) {
        kind = 16
        val impl = S0.B_2(16, null)
        impl.d = controller
        target = impl
    }

    /**
     * Looks for the panel whose menu is the closed menu, or its root menu when a submenu closed,
     * by a linear scan of mPanels, where a null array counts as empty. For a submenu the panel is
     * reported closed with the root menu and then closed with true, whatever allMenusAreClosing
     * says. When no panel matches, nothing happens.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val delegate = target as AppCompatDelegateImpl
        val rootMenu = menu.rootMenu
        val isSubMenu = rootMenu !== menu
        val searchedMenu = if (isSubMenu) rootMenu else menu
        val panels = delegate.mPanels
        val count = panels?.size ?: 0
        var panel: AppCompatDelegateImpl.PanelFeatureState? = null
        var index = 0
        while (index < count) {
            val candidate = panels!![index]
            if (candidate != null && candidate.menu === searchedMenu) {
                panel = candidate
                break
            }
            index++
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
                return
            }
            delegate.closePanel(panel, allMenusAreClosing)
        }
    }

    /**
     * The callback wrapping the task source is written to the parcel before the string array, and
     * the parcel is then sent through the proxy with code 7.
     */
    override fun accept(client: Any?, result: Any?) {
        val serviceClient: p6.e_2 = client as j6.q_2
        val taskSource = result as O6.i_2
        val callback = j6.o_2(2, taskSource)
        val proxy: F6.a_2 = serviceClient.s() as j6.g_2
        @Suppress("UNCHECKED_CAST")
        val values = target as Array<String>
        val parcel = proxy.h()
        com.google.android.gms.internal.cast.t.d(parcel, callback)
        parcel.writeStringArray(values)
        proxy.m0(parcel, 7)
    }

    /**
     * Only a root menu with F set reaches the window callback, and only while h0 is false. The
     * method returns true in every case.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val delegate = target as AppCompatDelegateImpl
        if (subMenu === subMenu.rootMenu && delegate.F) {
            val callback = delegate.mWindow.callback
            if (callback != null && !delegate.h0) {
                callback.onMenuOpened(108, subMenu)
            }
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun getState(): ProgressState {
        // Requires the kind 17 payload. It reads the current value without suspending.
        return (target as MutableStateFlow<ProgressState>).value
    }

    /**
     * Used when no stored settings exist: all four preference groups are built with 0.
     */
    override fun defaultValue(): Any {
        return createDefaultState()
    }

    override fun g(): Any {
        val parts = target as D.v_2
        return N2.i_2(parts.c as l6.f_2, parts.d as A0_2)
    }

    /**
     * Start and end padding both return the collapsed padding, so the collapsed button is padded
     * evenly.
     */
    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val callback = (target as ActionMenuView).mMenuBuilderCallback
        callback?.onMenuModeChange(menu)
    }

    /**
     * i and j both return the collapsed size.
     */
    override fun i(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun j(): Int {
        return (target as ExtendedFloatingActionButton).getCollapsedSize()
    }

    /**
     * Failure path: kind 3 passes the error to A8.a_2.t with a cancellable continuation. Other
     * kinds resume the continuation with the value r1_2.r builds from the error.
     */
    override fun k(call: retrofit2.Call<*>, error: Throwable) {
        when (kind) {
            3 -> A8.a_2.t(target as kotlinx.coroutines.CancellableContinuation<Any?>, error)
            else -> (target as kotlin.coroutines.Continuation<Any?>).d(r1_2.r(error))
        }
    }

    /**
     * Only SerializationException is caught, so text that is not valid AppSettings JSON yields the
     * default settings. Other exceptions, such as read failures, reach the caller.
     */
    override fun readFrom(stream: FileInputStream): Any {
        return try {
            val text = (target as TextFileCodec).readText(stream)
            Json.decodeFromString(AppSettings.serializer(), text)
        } catch (e: SerializationException) {
            createDefaultState()
        }
    }

    /**
     * factory is not used; the stored AssetManager and this instance are handed to R2.b_2.
     */
    override fun m(factory: R2.z_2): R2.t {
        return R2.b_2(target as AssetManager, this, 0)
    }

    /**
     * Width and height are both the collapsed size, giving a square.
     */
    override fun n(): ViewGroup.LayoutParams {
        val extendedFloatingActionButton = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(
            extendedFloatingActionButton.getCollapsedSize(),
            extendedFloatingActionButton.getCollapsedSize()
        )
    }

    /**
     * The helper in field g is created on first call and cached, so later calls reuse the same
     * object.
     */
    override fun o(image: p2.j_2, rect: Rect): j4.a_2 {
        val animatedFactoryV2Impl = target as AnimatedFactoryV2Impl
        if (animatedFactoryV2Impl.g == null) {
            animatedFactoryV2Impl.g = f8.d_2(27)
        }
        val drawableUtil = animatedFactoryV2Impl.g
        val downscale = animatedFactoryV2Impl.d
        return j4.a_2(drawableUtil, image, rect, downscale)
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            // Insets are kept only when the layout fits system windows, and null otherwise. A
            // layout is requested only when that value changes, so repeated equal insets cause no
            // layout pass.
            15 -> {
                val collapsingToolbarLayout = target as CollapsingToolbarLayout
                val newInsets = if (collapsingToolbarLayout.getFitsSystemWindows()) windowInsets else null
                if (!Objects.equals(collapsingToolbarLayout.lastInsets, newInsets)) {
                    collapsingToolbarLayout.lastInsets = newInsets
                    collapsingToolbarLayout.requestLayout()
                }
                return windowInsets.a.c()
            }
            else -> {
                // The rect is created on first use and then reused. Rect.set takes left, top,
                // right, bottom, so b, d, c and a supply them in that order.
                val scrimInsetsFrameLayout = target as ScrimInsetsFrameLayout
                if (scrimInsetsFrameLayout.insets == null) {
                    scrimInsetsFrameLayout.insets = Rect()
                }
                val insetRect = scrimInsetsFrameLayout.insets
                val left = windowInsets.b()
                val impl = windowInsets.a
                insetRect.set(
                    left,
                    windowInsets.d(),
                    windowInsets.c(),
                    windowInsets.a()
                )
                scrimInsetsFrameLayout.onInsetsChanged(windowInsets)
                // Drawing is turned off when impl.j() equals Insets.NONE or no foreground is set,
                // so there is nothing to paint.
                scrimInsetsFrameLayout.setWillNotDraw(
                    impl.j().equals(Insets.NONE) || scrimInsetsFrameLayout.insetForeground == null
                )
                scrimInsetsFrameLayout.postInvalidateOnAnimation()
                return impl.c()
            }
        }
    }

    /**
     * For kind 3, when response.a.o is true the continuation resumes with response.b, and
     * otherwise it fails with an HttpException built from the response. Other kinds resume with
     * the whole response and no check.
     */
    override fun p(call: retrofit2.Call<*>, response: retrofit2.Response<*>) {
        when (kind) {
            3 -> {
                val pending = target as kotlinx.coroutines.CancellableContinuation<Any?>
                if (response.a.o) {
                    A8.a_2.s(pending, response.b)
                } else {
                    A8.a_2.q(pending, retrofit2.HttpException(response))
                }
            }
            else -> (target as kotlin.coroutines.Continuation<Any?>).d(response)
        }
    }

    /**
     * Null and any type other than PRIMARY or SECONDARY are ignored; detail is never read.
     */
    override fun onAction(type: ActionType?, detail: String?) {
        val mainActivity = target as MainActivity
        when (type) {
            ActionType.PRIMARY -> mainActivity.handlePrimaryAction()
            ActionType.SECONDARY -> mainActivity.getActionHandler().handleSecondaryAction()
            else -> return
        }
    }

    /**
     * A click goes first to toolbar.G. If G does not take it, the click goes to the window
     * callback of the ToolbarActionBar behind toolbar.I, with id 0. With no click listener, or
     * when nothing handles the click, the result is false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).mOnMenuItemClickListener
        if (listener != null) {
            val toolbar = (listener as C2.d_2).b as Toolbar
            val handled = if (toolbar.G.a()) {
                true
            } else {
                val toolbarListener = toolbar.I
                if (toolbarListener != null) {
                    ((toolbarListener as C2.c_2).b as ToolbarActionBar).mWindowCallback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Both the JSON encoding and the write run on the IO dispatcher. value must be an AppSettings,
     * or the cast throws before any switch.
     */
    override suspend fun writeTo(value: Any?, output: Da.f_2) {
        val settings = value as AppSettings
        withContext(Dispatchers.IO) {
            (target as TextFileCodec).writeText(output, Json.encodeToString(AppSettings.serializer(), settings))
        }
    }

    /**
     * target is ignored; the result depends only on the arguments.
     */
    override fun t(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(manager, path, 1)
    }

    /**
     * Kind 7 starts with "1" and appends field a of each type's source in u0_2 declaration order,
     * with UNSET standing in for missing entries, so every type is covered. Example: with two
     * types and only the second set, the result is "1", then UNSET's a, then the second source's
     * a.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> {
                val builder = StringBuilder("1")
                @Suppress("UNCHECKED_CAST")
                val sources = target as EnumMap<u0_2, L6.f_2>
                for (type in u0_2.values()) {
                    var source = sources[type]
                    if (source == null) {
                        source = L6.f_2.UNSET
                    }
                    builder.append(source.a)
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Does nothing.
     */
    override fun u() {
    }

    // A reset or idle state always gives way, an active one only to higher progress, a finished one never.
    @Suppress("UNCHECKED_CAST")
    fun updateState(newState: ProgressState) {
        (target as MutableStateFlow<ProgressState>).update { current ->
            when (current) {
                is ResetState, IdleState -> newState
                is ActiveState -> if (newState.progress > current.progress) newState else current
                is FinishedState -> current
            }
        }
    }

    /**
     * Returns true only when service.b is empty and the logger's tag is loggable at level 3, which
     * is Log.DEBUG. g0_2.k runs on the logger before its tag is read.
     */
    fun shouldLog(): Boolean {
        val service = target as g0_2
        if (TextUtils.isEmpty(service.b)) {
            val logger: P_2 = service.i
            g0_2.k(logger)
            if (Log.isLoggable(logger.B(), 3)) {
                return true
            }
        }
        return false
    }

    // Maps a numeric source code to its consent source.
    fun setLevelFromCode(type: u0_2, code: Int) {
        // Both -20 and 0 give API, and any code not listed gives UNSET; for example, 10 stores
        // UNSET for the type.
        val source = when (code) {
            -30 -> L6.f_2.TCF
            -20 -> L6.f_2.API
            -10 -> L6.f_2.MANIFEST
            0 -> L6.f_2.API
            30 -> L6.f_2.INITIALIZATION
            else -> L6.f_2.UNSET
        }
        // Replaces any earlier source for the same type, and needs the EnumMap payload.
        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<u0_2, L6.f_2>).put(type, source)
    }

    /**
     * Writes the same map as setLevelFromCode, but takes the source directly.
     */
    fun setLevel(type: u0_2, level: L6.f_2) {
        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<u0_2, L6.f_2>).put(type, level)
    }

    companion object {
        /**
         * Volatile, so threads that skip the lock in getInstance still see the instance once
         * another thread has assigned it.
         */
        @Volatile
        @JvmField
        var instance: TypedDelegate? = null

        @JvmStatic
        fun createDefaultState(): AppSettings {
            return AppSettings(GeneralPreferences(0), DisplayPreferences(0), SyncPreferences(0), PrivacyPreferences(0))
        }

        @JvmStatic
        fun getInstance(): TypedDelegate {
            // Double-checked locking: the unlocked check avoids the lock once the instance is set,
            // and the recheck under the lock stops two threads from both building one.
            if (instance == null) {
                synchronized(TypedDelegate::class.java) {
                    if (instance == null) {
                        // target is assigned before the instance is published, so no caller of
                        // getInstance sees it null.
                        val typedDelegate = TypedDelegate(0, false)
                        val options = Ua.g_2()
                        options.e = n8.c_2(21, options)
                        val core = Ua.a_2(options, options)
                        typedDelegate.target = Ua.b_2(core)
                        instance = typedDelegate
                    }
                }
            }
            return instance!!
        }
    }
}

package app.support

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import kotlin.coroutines.Continuation

/*
 * TypedDelegate reads Retrofit responses, continuations and window insets under shrunk member
 * names; these map them onto the libraries' own members.
 */

/** The raw HTTP response of a Retrofit response. */
internal val retrofit2.Response<*>.a: okhttp3.Response get() = raw()

/** Whether the HTTP response has a 2xx code. */
internal val okhttp3.Response.o: Boolean get() = isSuccessful

/** The decoded body of a Retrofit response. */
internal val retrofit2.Response<*>.b: Any? get() = body()

/** Resumes with [value]: a Result is resumed as it is, any other value as a success. */
@Suppress("UNCHECKED_CAST")
internal fun Continuation<Any?>.d(value: Any?) {
    if (value is Result<*>) resumeWith(value as Result<Any?>) else resumeWith(Result.success(value))
}

/** The insets' system-window part, for consuming it or reading it whole. */
internal class InsetsPart(private val insets: WindowInsetsCompat) {
    /** The insets with the system-window insets consumed. */
    fun c(): WindowInsetsCompat = insets.consumeSystemWindowInsets()

    /** The system-window insets. */
    fun j(): Insets = insets.systemWindowInsets
}

internal val WindowInsetsCompat.a: InsetsPart get() = InsetsPart(this)

/** System-window inset at the bottom. */
internal fun WindowInsetsCompat.a(): Int = systemWindowInsetBottom

/** System-window inset on the left. */
internal fun WindowInsetsCompat.b(): Int = systemWindowInsetLeft

/** System-window inset on the right. */
internal fun WindowInsetsCompat.c(): Int = systemWindowInsetRight

/** System-window inset at the top. */
internal fun WindowInsetsCompat.d(): Int = systemWindowInsetTop

/*
 * The main screen's two actions, as the drawer screens name them (app.ui.base.DrawerHost): the
 * primary one opens the search screen and the secondary one the favourites, at the current tab.
 */

/** The main screen's primary action: open search (DrawerHost.openSearch). */
internal fun com.g2.app.ui.MainActivity.handlePrimaryAction() = openSearch()

/** The main screen as the handler of its secondary action. */
internal fun com.g2.app.ui.MainActivity.getActionHandler(): SecondaryActionHandler = SecondaryActionHandler(this)

/** Runs a drawer screen's secondary action: open favourites (DrawerHost.openFavorite). */
internal class SecondaryActionHandler(private val host: app.ui.base.DrawerHost) {
    fun handleSecondaryAction() = host.openFavorite()
}

package com.g2.app.ui.favorite

import android.view.View
import com.google.android.gms.internal.measurement.r1_2

/** The sign-in and registration screen, opened when a signed-out user taps the favourites. */
typealias RegistrationActivity1 = com.g2.app.ui.account.AccountActivity

/** The extra under which a screen tells the account screen which main entry it came from. */
object AdBase {
    fun value(): String = "main_entry"
}

/** The app's main entries a screen can come from (sent as the ordinal). */
enum class MainEntry {
    FAVORITE,
}

/** Runs [action] on a tap, ignoring taps that follow too quickly. */
fun View.tryDebounceClick(action: (View) -> Unit) = r1_2.M(this, action)

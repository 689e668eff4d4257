package app.ui.base

import android.content.Intent
import androidx.activity.result.ActivityResult

// ActivityResult's members under the short names the drawer's result handler reads them by.

/** The result code (Activity.RESULT_OK, RESULT_CANCELED, ...). */
val ActivityResult.a: Int get() = resultCode

/** The intent the finished activity handed back, if any. */
val ActivityResult.b: Intent? get() = data

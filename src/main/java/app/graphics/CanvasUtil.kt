/*
 * Provides a shared scratch Android Canvas and a Compose-to-native canvas accessor.
 */
package app.graphics

import android.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

internal val scratchCanvas = Canvas()

internal fun androidx.compose.ui.graphics.Canvas.asAndroidCanvas(): Canvas =
            this.nativeCanvas

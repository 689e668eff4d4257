package insets

import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsCompat.Type
import com.bumptech.glide.d_2
import androidx.core.view.SoftwareKeyboardControllerCompat

/**
 * Hides system bars through the window flags and system UI visibility flags (API 20 to 25).
 */
open class InsetsController20(val window: Window, val keyboard: SoftwareKeyboardControllerCompat) : d_2() {

    override fun n(types: Int) {
        for (type in intArrayOf(Type.statusBars(), Type.navigationBars(), Type.ime())) {
            if (types and type != 0) hideType(type)
        }
    }

    @Suppress("DEPRECATION")
    private fun hideType(type: Int) {
        when (type) {
            Type.statusBars() -> {
                setSystemUiFlag(View.SYSTEM_UI_FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Type.navigationBars() -> setSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            Type.ime() -> keyboard.hide()
        }
    }

    @Suppress("DEPRECATION")
    override fun x() {
        unsetSystemUiFlag(View.SYSTEM_UI_FLAG_IMMERSIVE)
        setSystemUiFlag(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @Suppress("DEPRECATION")
    protected fun setSystemUiFlag(flag: Int) {
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or flag
    }

    @Suppress("DEPRECATION")
    protected fun unsetSystemUiFlag(flag: Int) {
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility and flag.inv()
    }
}

/** The API 26 controller: hiding bars works as on API 20. */
open class InsetsController26(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsController20(window, keyboard)

/** Hides system bars through the platform WindowInsetsController (API 30 and later). */
@RequiresApi(30)
open class InsetsController30(val window: Window, val keyboard: SoftwareKeyboardControllerCompat) : d_2() {
    private val controller: WindowInsetsController = window.insetsController!!

    override fun n(types: Int) {
        // The keyboard goes through its own controller; the other bars through the platform one.
        if (types and Type.ime() != 0) keyboard.hide()
        controller.hide(types and Type.ime().inv())
    }

    override fun x() {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/** The API 35 controller: hiding bars works as on API 30. */
@RequiresApi(35)
open class InsetsController35(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsController30(window, keyboard)

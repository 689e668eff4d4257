package toast

import android.content.Context
import android.view.View
import android.widget.Toast

/** Short toasts shown over a screen ([view] is the screen the message is about). */
object Toaster {
    @JvmStatic
    fun makeText(context: Context, view: View, text: CharSequence): Toast =
        Toast.makeText(context, text, Toast.LENGTH_SHORT)
}

package text

import android.content.Context
import java.io.Serializable

/**
 * A piece of UI text that is resolved against a Context when shown: a string resource with
 * format arguments ([app.ui.Title]), a plain string ([app.util3.RawText]) or no text
 * ([app.ui.StaticTitleProvider]). Serializable because DialogContent and DialogButton hold it.
 */
interface AdText : Serializable {
    fun resolve(context: Context): String
}

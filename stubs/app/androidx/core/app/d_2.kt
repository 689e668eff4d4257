// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.core.app

import android.content.Context
import android.util.Xml
import java.io.FileNotFoundException
import org.xmlpull.v1.XmlPullParser

/** Reads the app locales that were stored on this device before API 33. */
object d_2 {
    private const val FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

    /** The stored locale tags (comma-separated), or "" when none were stored. */
    @JvmStatic
    fun e(context: Context): String {
        val input = try {
            context.openFileInput(FILE)
        } catch (e: FileNotFoundException) {
            return ""
        }
        input.use {
            try {
                val parser = Xml.newPullParser()
                parser.setInput(it, "UTF-8")
                while (true) {
                    val event = parser.next()
                    if (event == XmlPullParser.END_DOCUMENT) break
                    if (event == XmlPullParser.START_TAG && parser.name == "locales") {
                        return parser.getAttributeValue(null, "application_locales") ?: ""
                    }
                }
            } catch (e: Exception) {
                return ""
            }
        }
        return ""
    }
}

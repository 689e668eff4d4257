package start

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Runs the app the way Android would under Robolectric: lets the main looper and the app's background
 * threads work, and prints and photographs each screen it reaches (target/screens/).
 */
object Screens {
    private var shot = 0

    /** Starts the app from its launcher activity, as Android does, and returns the main screen it opens, shown. */
    fun openMain(): com.g2.app.ui.MainActivity {
        val launch = org.robolectric.Robolectric.buildActivity(com.g2.app.ui.launch.LaunchActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        check(runUntil(60) { next = shadowOf(launch).nextStartedActivity; next != null }) { "the launch did not open the main screen" }
        val main = org.robolectric.Robolectric.buildActivity(com.g2.app.ui.MainActivity::class.java, next).setup().get()
        runUntil(30) { texts(main).size > 3 }
        return main
    }

    /** Idles the main looper until [done] holds or [seconds] pass; background work runs on its own threads meanwhile. */
    fun runUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        var last = System.nanoTime()
        while (System.nanoTime() < end) {
            // The main looper's clock keeps pace with the real one, so the app's timers (an ad's countdown) run out.
            val now = System.nanoTime()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofNanos(now - last))
            last = now
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The texts shown on [activity]'s screen, in layout order. */
    fun texts(activity: Activity): List<String> = textsOf(activity.window.decorView)

    private fun textsOf(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Taps the last view under [root] showing [text] (through its nearest clickable parent), then idles a second. */
    fun tap(root: View, text: String) {
        var v: View? = viewsShowing(root, text).lastOrNull() ?: error("no view shows $text")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        runUntil(1) { false }
    }

    private fun viewsShowing(v: View, text: String, out: MutableList<View> = ArrayList()): List<View> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.toString() == text) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) viewsShowing(v.getChildAt(i), text, out)
        return out
    }

    /** The texts of the dialog shown last (a dialog fragment's window is not the activity's). */
    fun dialogTexts(): List<String> {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        return if (dialog == null || !dialog.isShowing) emptyList() else textsOf(dialog.window!!.decorView)
    }

    /** Prints the screen (its activity and texts) and saves its picture; returns the texts. */
    fun show(activity: Activity): List<String> {
        val texts = texts(activity)
        println("SCREEN ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val dir = File(System.getProperty("g2.screens.dir", "target/screens"))
            dir.mkdirs()
            File(dir, "%02d-%s.png".format(++shot, activity.javaClass.simpleName)).outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        return texts
    }
}

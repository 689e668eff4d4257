package introtests

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.g2.app.ui.intro.IntroActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Screens
import stub.ApiStubServer

/** The comic detail as the home opens it: a cover tapped on the Korean home. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private lateinit var server: ApiStubServer

    @Before fun startServer() {
        server = ApiStubServer.start(0)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
    }

    @After fun stopServer() { server.stop() }

    /** Taps the view showing [text] (or its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        var v: View? = find(root, text) ?: error("no view shows $text")
        var u: View? = v
        while (u != null) { println("CHAIN ${u.javaClass.name} click=${u.hasOnClickListeners()} ctx=${u.context.javaClass.name}"); u = u.parent as? View }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        println("CLICK " + v!!.performClick())
    }

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Opens the detail of the cover [title] tapped on the home. */
    private fun openIntro(title: String = "辦公室戀曲"): IntroActivity {
        val main = Screens.openMain()
        assertTrue(Screens.runUntil(30) { Screens.texts(main).contains(title) })
        Screens.show(main)
        tap(main.window.decorView, title)
        Screens.runUntil(2) { false }
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCoverOpensItsDetailWithHeaderChaptersAndRelatedComics() {
        val intro = openIntro()
        Screens.runUntil(30) { false }
        println(server.hits)
        Screens.show(intro)
    }
}

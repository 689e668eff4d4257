/*
 * Shows a real BottomSheetDialog under the app theme with BottomSheetShowListener set as its show
 * listener. It idles the main looper so the show callback runs, then reads the background of the
 * design_bottom_sheet container.
 */
package app.reader.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reader's bottom sheets open through this listener: their container turns transparent on show. */
@RunWith(RobolectricTestRunner::class)
class BottomSheetShowListenerTest {
    @Test
    fun showingTheSheetClearsItsContainerBackground() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The theme is set before the dialog is constructed, so the dialog inflates with it.
        context.setTheme(com.g2.app.R.style.Theme_G2)
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(TextView(context).apply { text = "sheet" })
        dialog.setOnShowListener(BottomSheetShowListener())
        dialog.show()
        // The show callback is posted to the main looper, so it runs only when the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()

        // R here is Material's own R, so design_bottom_sheet is the library's container id.
        val container = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val background = container.background
        assertTrue(background is ColorDrawable)
        // The cast is valid because the line above confirmed a ColorDrawable.
        assertEquals(Color.TRANSPARENT, (background as ColorDrawable).color)
    }
}

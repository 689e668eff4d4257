package paging

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.viewpager2.widget.ViewPager2

/**
 * A pager's page-change callback and the pager it is registered on ([pager], set by the caller).
 * [kind] 18 is the account pager: turning to another form closes the soft keyboard of the one
 * left.
 */
class PageCallbackBinder(val kind: Int) {
    var pager: ViewPager2? = null

    val callback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val view = pager ?: return
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

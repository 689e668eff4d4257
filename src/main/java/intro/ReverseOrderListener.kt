package intro

import android.widget.CompoundButton
import com.g2.app.ui.intro.IntroActivity
import ui.binding.ContactItemBinding

/**
 * The chapter section's reverse-order checkbox: the chapter list is posted again in the checked
 * order. [sectionHeader] is the section header binding the checkbox belongs to.
 */
class ReverseOrderListener(
    private val sectionHeader: ContactItemBinding,
    private val activity: IntroActivity,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.historyViewModel.setReversed(isChecked)
    }
}

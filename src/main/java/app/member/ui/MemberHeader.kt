package app.member.ui

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ui.binding.AccountTabsBinding
import ui.binding.ContactItemBinding

/**
 * The member centre's header views, from the activity binding's first slot (the header binding
 * MemberActivity builds: action button, level icon, id, email and VIP expiry texts).
 */
class MemberHeader(binding: ContactItemBinding) {
    private val header = binding.first as AccountTabsBinding

    val button: Button get() = header.first as Button
    val avatar: ImageView get() = header.second as ImageView
    val name: TextView get() = header.third as TextView
    val email: TextView get() = header.fourth as TextView
    val vip: TextView get() = header.fifth as TextView
}

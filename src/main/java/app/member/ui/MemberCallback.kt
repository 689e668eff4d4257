/*
 * A callback for MemberFragment whose behaviour is picked by kind. Kind 0 and any other value
 * navigate the fragment's view model to O() after a view click. Kind 1 takes a FooterEntity and
 * sets up the contact footer inside the fragment's binding.
 */
package app.member.ui

import F9.c_2
import android.view.View
import android.widget.TextView
import app.entity.FooterEntity
import app.feed.ClickActionHandler
import com.google.android.gms.internal.measurement.r1_2
import ui.binding.ContactItemBinding

class MemberCallback(
    private val host: MemberFragment,
    private val kind: Int
) : c_2 {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the callback is fed anything but a View,
                // so this kind must only be registered as a click listener.
                value as View
                host.getViewModel().navigate(host.O())
            }
            1 -> {
                value as FooterEntity
                // An empty contactMail sends only the title view to r1_2.I. An empty contactLink
                // sends both the content and subtitle views.
                if (value.contactMail.length == 0) {
                    val contactActionMail = host.binding!!.includedBinding as ContactItemBinding
                    r1_2.I(contactActionMail.titleView as TextView)
                }
                if (value.contactLink.length == 0) {
                    val contactHolder = host.binding!!.includedBinding as ContactItemBinding
                    r1_2.I(contactHolder.contentView as View)
                    val contactHolder1 = host.binding!!.includedBinding as ContactItemBinding
                    r1_2.I(contactHolder1.subtitleView as TextView)
                }
                // Both click handlers are attached whether or not the fields were empty. The
                // title's handler is a kind-2 MemberCallback, which falls into the else branch and
                // navigates exactly like kind 0.
                val contactHolder = host.binding!!.includedBinding as ContactItemBinding
                r1_2.M(contactHolder.titleView as TextView, MemberCallback(host, 2))
                val contactHolder1 = host.binding!!.includedBinding as ContactItemBinding
                r1_2.M(contactHolder1.subtitleView as TextView, ClickActionHandler(host, value, 14))
            }
            else -> {
                value as View
                host.getViewModel().navigate(host.O())
            }
        }
        return Unit
    }
}

/*
 * Handles MemberListFragment events by callSite: 0 submits a list to the adapter, 1 shows a
 * DialogContent, 2 wires the contact footer, and any other site calls contactSupport. Site 2
 * attaches an instance for site 3 to the mail text, and site 3 reaches that last branch.
 */
package app.member.ui

import android.view.View
import app.entity.FooterEntity
import app.feed.ClickActionHandler
import app.ad.SupportUtils
import app.data.model.DialogContent
import com.google.android.gms.internal.measurement.r1_2

class FragmentCallbacks(
    private val fragment: MemberListFragment,
    private val callSite: Int
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (callSite) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p0 as List<Any>
                val currentAdapter = fragment.adapter
                currentAdapter.submit(list)

                // When the adapter reports no items after submit, it gets the emptyView that
                // onViewCreated inflates, so that view must already be prepared.
                if (currentAdapter.itemCount == 0) { currentAdapter.setEmptyView(fragment.emptyView) }
            }
            1 -> {
                val content = p0 as DialogContent
                SupportUtils.showContent(fragment.childFragmentManager, content)
            }
            2 -> {
                val footerItem = p0 as FooterEntity

                if ((footerItem.contactMail).isEmpty()) { r1_2.I(fragment.binding!!.first.mailText) }
                if ((footerItem.contactLink).isEmpty()) {
                    r1_2.I(fragment.binding!!.first.divider)
                    r1_2.I(fragment.binding!!.first.linkText)
                }

                r1_2.M(fragment.binding!!.first.mailText, FragmentCallbacks(fragment, 3))
                r1_2.M(fragment.binding!!.first.linkText, ClickActionHandler(fragment, footerItem, 15))
            }
            else -> {
                val view = p0 as View
                fragment.memberViewModel.contactSupport(fragment.requireContext())
            }
        }
    }
}

/*
 * Renders the current member into the MemberActivity header each time MemberSession.memberFlow
 * emits a non-null member. collectLatest cancels the previous block when a newer member arrives,
 * and ensureActive stops a cancelled block before it binds anything. Each pass sets the avatar,
 * id, email and VIP lines and then picks the button text and listener, so the header reflects only
 * the latest member.
 */
package app.member.ui

import app.session.MemberSession
import app.sync.DataType
import com.g2.app.R
import com.g2.app.ui.member.MemberActivity
import com.google.android.gms.internal.measurement.r1_2
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class MemberDataLoader(private val activity: MemberActivity) {

    suspend fun loadData() {
        MemberSession.memberFlow.filterNotNull().collectLatest {
            currentCoroutineContext().ensureActive()
            val type = it.type

            activity.bindMember(it)

            val nonNullTab = MemberHeader(activity.binding)

            nonNullTab.avatar.setImageResource(type.iconRes)
            nonNullTab.name.text = activity.getString(R.string.member_id, it.id)

            val email = it.email
            // A later member (a guest who signs up) shows the line that an earlier one hid.
            if (email != null) { nonNullTab.email.text = activity.getString(R.string.email, email); r1_2.X(nonNullTab.email) }
            else r1_2.E(nonNullTab.email)

            val vipEx = it.vipExpiry
            // The VIP line is filled only when an expiry exists and the type is VIP; a VIP without
            // an expiry, or a non-VIP with one, goes to r1_2.E.
            if (vipEx != null) {
                if (type == DataType.VIP) { nonNullTab.vip.text = activity.getString(R.string.vip_exp, vipEx); r1_2.X(nonNullTab.vip) } else r1_2.E(nonNullTab.vip)
            } else r1_2.E(nonNullTab.vip)

            // Unsigned members get the sign_up label and listener action 3. Signed members get
            // action 2, and first-time buyers see buy instead of buy_vip.
            if (!it.isSigned) {
                nonNullTab.button.setText(R.string.sign_up)
                r1_2.M(nonNullTab.button, MemberActionListener(activity, 3))
            } else {
                val isFirstBuy = it.isFirstBuy
                val btnRes = if (!isFirstBuy) R.string.buy_vip else R.string.buy
                nonNullTab.button.setText(btnRes)
                r1_2.M(nonNullTab.button, MemberActionListener(activity, 2))
            }
        }
    }
}

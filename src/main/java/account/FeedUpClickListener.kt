package account

import android.content.Intent
import android.view.View
import com.g2.app.ui.plan.PlanActivity

/** The footer ads' upgrade label: opens the VIP plans (which remove the ads). */
class FeedUpClickListener {
    fun onClick(view: View) {
        val intent = Intent(view.context, PlanActivity::class.java)
        intent.putExtra("level_up_from", "登入")
        view.context.startActivity(intent)
    }
}

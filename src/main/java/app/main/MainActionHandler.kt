package app.main

import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.GravityCompat
import app.ad.SupportUtils
import app.data.datastore.News
import app.data.model.DialogContent
import com.bumptech.glide.Glide
import com.g2.app.R
import com.g2.app.ui.MainActivity

/**
 * The main screen's observers and clicks; [kind] picks which.
 * Observers (of HomeViewModel2): 0 isShow shows or hides the floating button, 5 nav acts on the
 * news the news dialog passed on (its link opens) or on the drawer hint (the drawer opens), 6 error
 * puts the plan icon (first buy or re-buy) on the floating button, 7 banner hands the drawer's
 * classic pages and tags (a Pair) to the drawer's nested list, 8 toast shows a message.
 * Clicks: 1 the floating button shows the home dialog (promotion or news), 2 the drawer button
 * opens the right-hand drawer, 3 the drawer's close button closes it.
 */
class MainActionHandler(private val activity: MainActivity, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> activity.setContentVisible(value == true)
            1 -> {
                val dialog = activity.mainViewModel.homeDialog.value?.content
                if (dialog != null) {
                    SupportUtils.showContent(fragmentManager = activity.supportFragmentManager, content = dialog as DialogContent)
                }
            }
            2 -> activity.binding.drawerLayout.openDrawer(GravityCompat.END)
            3 -> activity.closeEndDrawer()
            5 -> if (value is News) {
                value.extend?.takeIf { it.isNotEmpty() }?.let { activity.openUrl(it) }
            } else {
                activity.binding.drawerLayout.openDrawer(GravityCompat.END)
            }
            6 -> {
                val icon = value as String?
                if (!icon.isNullOrEmpty()) {
                    val image = activity.binding.buttonBinding.rootView.findViewById<ImageView>(R.id.custom_image)
                    Glide.with(activity).load(icon).into(image)
                }
            }
            7 -> if (value is Pair<*, *>) {
                // The drawer's lists (HomeViewModel2.buildPageList): the classic comic pages and the tags.
                @Suppress("UNCHECKED_CAST")
                (activity.headerAdapter.value as com.chad.library.adapter4.BaseQuickAdapter<Any, *>)
                    .submitList((value.first as List<Any>) + (value.second as List<Any>))
            }
            8 -> (value as String?)?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
            else -> throw IllegalArgumentException("Unknown main action kind $kind")
        }
        return Unit
    }
}

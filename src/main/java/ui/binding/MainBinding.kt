package ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.g2.app.R
import com.google.android.material.tabs.TabLayout

/**
 * The main screen's content (R.layout.fragment_home): the home tabs and pager, the drawer button,
 * the floating button (buttonBinding, root only) and the right-hand drawer (pagerBinding: first is
 * its close button, second its category and record list).
 */
class MainBinding(
    val root: FrameLayout,
    val drawerLayout: DrawerLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val button: ImageButton,
    val buttonBinding: ActivityBaseBinding,
    val pagerBinding: MainDrawerBinding,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): MainBinding {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val drawerLayout = find<DrawerLayout>(R.id.home_drawer_layout)
            val tabLayout = find<TabLayout>(R.id.tabLayout)
            val viewPager = find<ViewPager2>(R.id.viewPager)
            val button = find<ImageButton>(R.id.btnHomeDrawer)
            val fab = find<FrameLayout>(R.id.fabHome)
            val drawerClose = find<ImageButton>(R.id.btnHomeDrawerClose)
            val drawerList = find<RecyclerView>(R.id.rvHomeDrawer)
            return MainBinding(
                view as FrameLayout,
                drawerLayout,
                tabLayout,
                viewPager,
                button,
                ActivityBaseBinding(fab, null, null, null, null, 0),
                MainDrawerBinding(drawerLayout, drawerClose, drawerList),
            )
        }
    }
}

/** The main screen's end drawer: its close button ([first]) and its list ([second]). */
class MainDrawerBinding(val root: DrawerLayout, val first: ImageButton, val second: RecyclerView)

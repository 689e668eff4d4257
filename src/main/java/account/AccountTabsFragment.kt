/*
 * Builds the account screen, which has a horizontal list above a tabbed ViewPager2 whose pages
 * depend on the AuthMode read from the arguments. onCreate reads that mode, and onCreateView binds
 * the required views by hand. onViewCreated then wires the list, the pager and its page callback,
 * the tab dividers and tab views, the back handling and the ad loading. The binding is non-null
 * only between onCreateView and onDestroyView, so every binding!! access must run inside that
 * window.
 */
package account

import app.feed.AuthMode
import app.feed.LoginViewModel
import account.AccountPagerAdapter as MainTabsAdapter
import app.main.TabSelectionListener
import paging.PageCallbackBinder
import com.google.android.material.tabs.TabLayoutMediator
import views.ViewFinder
import androidx.core.content.ContextCompat
import ui.binding.AccountTabsBinding
import ui.binding.CardBinding
import com.g2.app.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.tabs.TabLayout
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

@AndroidEntryPoint
class AccountTabsFragment : Fragment() {
  /**
   * activityViewModels gives the activity-scoped instance, so other fragments of the same activity
   * share this LoginViewModel.
   */
  internal val viewModel by activityViewModels<LoginViewModel>()

  fun getViewModel(): LoginViewModel = viewModel

  /** Shows the account screen's banner and footer ads. */
  private suspend fun collectLoginEvents() = loadAdBanner()

  /**
   * Null when the argument is missing; later treated as SIGN_IN for the pages and as 0 for the
   * start page.
   */
  var accountViewType: AuthMode? = null
  /**
   * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
   * are destroyed.
   */
  var binding: AccountTabsBinding? = null

  /**
   * Being lazy and a fragment field, the adapter is created on first use and kept when the view is
   * recreated.
   */
  internal val adapter by lazy {
    val feedAdapter = SnapListAdapter(
      SnapListClickListener(),
      FeedAdClickListener(),
      FeedUpClickListener()
    )

    feedAdapter
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    accountViewType = r1_2.C(this, "accountView_type", AuthMode::class.java) as AuthMode?
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_account_tabs, container, false)
    // Id reported when a required child view is missing
    var missingId = R.id.back_button
    val button = ViewFinder.find(R.id.back_button, view) as ImageButton?
    if (button != null) {
      // missingId moves forward before each lookup, so a null result leaves it naming the view
      // that failed.
      missingId = R.id.recycler_view
      val recyclerView = ViewFinder.find(R.id.recycler_view, view) as RecyclerView?
      if (recyclerView != null) {
        missingId = R.id.card
        val cardView = ViewFinder.find(R.id.card, view)
        if (cardView != null) {
          val card = CardBinding.bind(cardView)
          missingId = R.id.tab_layout
          val tabLayout = ViewFinder.find(R.id.tab_layout, view) as TabLayout?
          if (tabLayout != null) {
            missingId = R.id.view_pager
            val pager = ViewFinder.find(R.id.view_pager, view) as ViewPager2?
            if (pager != null) {
              val root = view as ConstraintLayout
              binding = AccountTabsBinding(root, button, recyclerView, card, tabLayout, pager)
              return root
            }
          }
        }
      }
    }
    // Reached only when a lookup failed; a layout without tab_layout, for example, reports
    // R.id.tab_layout's resource name.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding!!.recyclerView.adapter = adapter
    binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

    // 계정 화면 뷰 페이저
    binding!!.pager.apply {
      val tabsAdapter = MainTabsAdapter(this@AccountTabsFragment, childFragmentManager, lifecycle, accountViewType ?: AuthMode.SIGN_IN)
      this.adapter = tabsAdapter
      // Swiping is off, so pages change only by tab selection or in code, as the back handler
      // does.
      isUserInputEnabled = false
      // 오버스크롤 제거
      (this.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
    }

    // Move the page change callback over to this pager
    val pageCallbackBinder = PageCallbackBinder(18)
    val pager = binding!!.pager
    val callback = pageCallbackBinder.callback as ViewPager2.OnPageChangeCallback
    // The callback moves only when the pager differs, so a recreated view neither leaves it on a
    // stale pager nor registers it twice.
    if (pageCallbackBinder.pager as ViewPager2? != pager) {
      (pageCallbackBinder.pager as ViewPager2?)?.unregisterOnPageChangeCallback(callback)
      pageCallbackBinder.pager = pager
      pager.registerOnPageChangeCallback(callback)
    }

    binding!!.pager.currentItem = accountViewType?.position ?: 0


    binding!!.tabLayout.tabMode = TabLayout.MODE_FIXED
    // The TabLayout's first child holds the tab views, so the middle dividers fall between tabs.
    val vg = binding!!.tabLayout.getChildAt(0) as LinearLayout
    vg.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    val dividerDrawable = GradientDrawable().apply {
      setColor(resources.getColor(R.color.color_gray_50, requireContext().theme))
      setSize(r1_2.y(1), 0) // 가로 1dp
    }
    vg.dividerDrawable = dividerDrawable
    vg.dividerPadding = r1_2.y(16)


    // Tab title + style
    TabLayoutMediator(
      binding!!.tabLayout, binding!!.pager,
      AccountTabConfigurator()
    ).attach()

    // Runs after attach() so the tabs exist; viewModel.messages needs at least tabCount entries,
    // or the index throws.
    for (i in 0 until binding!!.tabLayout.tabCount) {
      val tab = binding!!.tabLayout.h(i)
      tab?.let {
        val tabViewLayout = LayoutInflater.from(requireContext()).inflate(R.layout.item_tab, null)
        val tabText = tabViewLayout.findViewById<TextView>(R.id.text_view)
        tabText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_gray_950))
        tabText.text = viewModel.messages[i].resolve(requireContext())

        it.e = tabViewLayout
        it.d()
      }
    }


    binding!!.tabLayout.a(TabSelectionListener(1, this))

    // Back Press Listener
    r1_2.M(binding!!.button) {
      // On page 1 the back action returns to page 0 instead of finishing the activity.
      if (binding!!.pager.currentItem == 1) {
        // 회원가입 화면에서 로그인 화면으로 back Navigation 이동하도록 처리
        binding!!.pager.currentItem = 0
      } else {
        requireActivity().finish()
      }
    }

    // lifecycleScope follows the fragment, not its view, so the coroutine can outlive a destroyed
    // view.
    lifecycleScope.launch {
      collectLoginEvents()
    }
  }


  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  companion object {
    /**
     * Does nothing when the tab has no custom view or that view has no text_view.
     */
    fun styleTabView(fragment: AccountTabsFragment, tab: com.google.android.material.tabs.TabLayout.Tab) {
      tab.e?.findViewById<TextView?>(R.id.text_view)?.apply {
        tab.a()
        setTextAppearance(R.style.Text_Body_03_Bold)
        setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_gray_950))
      }
    }
  }
}

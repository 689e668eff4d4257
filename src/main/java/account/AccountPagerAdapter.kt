package account

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.AuthMode

/**
 * The account pager's pages for [mode]: the forgotten-password form alone for FORGET, otherwise
 * sign-in (page 0) and sign-up by binding an e-mail (page 1, where SIGNUP opens).
 */
class AccountPagerAdapter(
    @Suppress("UNUSED_PARAMETER") host: AccountTabsFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val mode: AuthMode,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = if (mode == AuthMode.FORGET) 1 else 2

    override fun createFragment(position: Int): Fragment = when {
        mode == AuthMode.FORGET -> SignUpFragment()
        position == 0 -> SignInFragment()
        else -> SignupFragment()
    }
}

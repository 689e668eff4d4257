package app.di

import androidx.fragment.app.Fragment
import app.viewmodel.FragmentFactoryEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.InternalFactories
import dagger.hilt.internal.GeneratedComponent

/**
 * The component of one Hilt fragment [fragment], inside its activity's component [parent]: view
 * model factories come from the parent's parts. The fragments' injector interfaces have no
 * injected fields to set, so their inject calls do nothing more.
 */
class ViewTag(
    @JvmField val parent: ActivityComponent,
    @JvmField val fragment: Fragment,
) : dagger.hilt.android.components.FragmentComponent,
    GeneratedComponent,
    FragmentFactoryEntryPoint,
    DefaultViewModelFactories.FragmentEntryPoint,
    account.ResetPasswordFragment_GeneratedInjector,
    account.ClickListener,
    account.SignupFragmentInjector,
    app.member.ui.MemberFragmentInjector,
    app.member.ui.ProviderFunction,
    app.search.tabs.TabbedSearchFragmentInjector,
    app.favorite2.ComicListFragment2Injector,
    app.favorite2.HomeFragmentInjector {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        parent.getHiltInternalFactoryFactory()

    override fun injectResetPasswordFragment(fragment: account.ResetPasswordFragment) {
    }

    override fun injectSignUpFragment(fragment: account.SignUpFragment) {
    }

    override fun injectMemberFragment(fragment: app.member.ui.MemberFragment) {
    }

    override fun injectMemberListFragment2(fragment: app.member.ui.MemberListFragment2) {
    }
}

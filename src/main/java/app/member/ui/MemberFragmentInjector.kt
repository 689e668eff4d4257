package app.member.ui

/** Hilt's member-injector of [MemberFragment]: its fragment component implements it. */
interface MemberFragmentInjector {
    fun injectMemberFragment(fragment: MemberFragment)
}

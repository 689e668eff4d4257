package app.member.ui

/** Hilt's member-injector of [MemberListFragment2]: its fragment component implements it. */
interface ProviderFunction {
    fun injectMemberListFragment2(fragment: MemberListFragment2)
}

package app.ui.pages

/** The member centre's list page, [app.member.ui.MemberListFragment], as the loading dispatcher (kind 6) names it. */
typealias MemberPageFragment = app.member.ui.MemberListFragment

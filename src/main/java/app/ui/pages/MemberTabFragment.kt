package app.ui.pages

/** The member centre's form page, [app.member.ui.MemberListFragment2], as the loading dispatcher (kind 7) names it. */
typealias MemberTabFragment = app.member.ui.MemberListFragment2

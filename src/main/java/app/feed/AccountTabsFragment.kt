package app.feed

/** The account pager page, [account.AccountTabsFragment], as the feed actions (kind 9) name it. */
typealias AccountTabsFragment = account.AccountTabsFragment

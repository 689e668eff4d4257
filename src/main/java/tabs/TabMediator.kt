package tabs

/** Material's [com.google.android.material.tabs.TabLayoutMediator] (tab strip kept in step with a ViewPager2) under the name its callers import. */
typealias TabMediator = com.google.android.material.tabs.TabLayoutMediator

package app.tabs

/** Material's TabLayoutMediator (links a TabLayout to a ViewPager2), under the name its callers import. */
typealias TabLayoutMediator = com.google.android.material.tabs.TabLayoutMediator

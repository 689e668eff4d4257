package com.google.android.material.tabs

/** Material's TabLayout.Tab under its shrunk name. */
typealias b_2 = TabLayout.Tab

package j3

/** BRVAH4's QuickAdapterHelper (R8 name): the content adapter with its before/after adapters. */
typealias h = com.chad.library.adapter4.QuickAdapterHelper

package androidx.fragment.app

/** androidx FragmentActivity under its shrunk name (what Fragment.requireActivity returns). */
typealias G_2 = FragmentActivity

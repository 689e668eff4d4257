package androidx.fragment.app

/**
 * A fragment transaction of [fragmentManager] under its shrunk member names: [j] removes a
 * fragment, [f] keeps the transaction off the back stack, [c] commits it.
 */
class a_2(fragmentManager: FragmentManager) {
    private val transaction: FragmentTransaction = fragmentManager.beginTransaction()

    fun j(fragment: Fragment): FragmentTransaction = transaction.remove(fragment)

    fun f(): FragmentTransaction = transaction.disallowAddToBackStack()

    fun c(): Int = transaction.commit()
}

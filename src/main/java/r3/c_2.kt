package r3

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A key of the creation extras; [kind] tells which (26: the creation callback an assisted
 * view model factory is reached through). Keys compare by identity.
 */
class c_2(@JvmField val kind: Int) : CreationExtras.Key<Any?>

package C1

import androidx.lifecycle.viewmodel.CreationExtras

/** What an activity's retained component is made with: the creation [extras] of its holder view model ([kind] 10). */
class q_2(@JvmField val kind: Int, @JvmField val extras: CreationExtras)

// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package wrappers

import android.content.Context
import packages.PackageManagerWrapper

object PackageWrappers {
    @JvmStatic
    fun forContext(context: Context): PackageManagerWrapper? = PackageManagerWrapper(context)
}

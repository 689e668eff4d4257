// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package packages

import android.content.Context
import android.content.pm.PackageInfo

/** The package manager of [context]. */
class PackageManagerWrapper(private val context: Context) {
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo =
        context.packageManager.getPackageInfo(packageName, flags)
}

// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package contentinfo

import android.content.ClipData
import android.view.ContentInfo

/** Read access to a platform ContentInfo. */
interface ContentInfoAccess {
    fun getClip2(): ClipData?

    fun getFlags(): Int

    fun getSource2(): Int

    fun getContentInfo(): ContentInfo
}

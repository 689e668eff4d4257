// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package J8

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Finishes the refresh of [layout] ([kind] 0; [success] its result). */
class e_2(@JvmField val kind: Int, @JvmField val layout: SmartRefreshLayout, @JvmField val success: Boolean) : Runnable {
    override fun run() {
        layout.finishRefresh(success)
    }
}

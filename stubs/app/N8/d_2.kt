// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package N8

/** SmartRefreshLayout's refresh listener under its R8 name: [a] receives the refresh layout that was pulled. */
interface d_2 : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    fun a(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout)

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) = a(refreshLayout)
}

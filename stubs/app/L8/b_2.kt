// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package L8

/** SmartRefreshLayout's refresh state (Refreshing, None, ...). */
typealias b_2 = com.scwang.smart.refresh.layout.constant.RefreshState

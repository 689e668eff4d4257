package refresh

/** SmartRefreshLayout's refresh-layout interface under the name the list listeners import. */
typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout

package app.refreshstate

/** The refresh layout's states (SmartRefreshLayout's own enum). */
typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState

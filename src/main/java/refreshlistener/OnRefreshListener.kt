package refreshlistener

/** SmartRefreshLayout's pull-to-refresh listener under the name the list listeners import. */
typealias OnRefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshListener

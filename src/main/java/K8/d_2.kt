package K8

/** SmartRefreshLayout's refresh-layout interface (R8 name), the type the list loaders pass around. */
typealias d_2 = com.scwang.smart.refresh.layout.api.RefreshLayout

package K8

/** The refresh layout that started a list load (null for the first load), as the load-state callbacks receive it. */
typealias LoadStateHost = com.scwang.smart.refresh.layout.api.RefreshLayout?

package app.favorite2

/** BRVAH4's BaseQuickAdapter with its item types left open, as the plan screen holds its list adapter. */
typealias AdapterData = com.chad.library.adapter4.BaseQuickAdapter<*, *>

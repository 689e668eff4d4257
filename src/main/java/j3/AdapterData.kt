package j3

/** BRVAH4's BaseQuickAdapter with its item types left open, as the screens hold their list adapters. */
typealias AdapterData = com.chad.library.adapter4.BaseQuickAdapter<*, *>

package K1

/** The executor a background operation runs on (java.util.concurrent.Executor). */
typealias K_2 = java.util.concurrent.Executor

package U1

import android.database.sqlite.SQLiteDatabase

/** The framework database [a] as the support database of an open helper. */
class c_2(@JvmField val a: SQLiteDatabase) {
    companion object {
        /**
         * SQLiteDatabase's hidden getThreadSession method (app.data.model.ServiceFactory 15), looked
         * up by reflection once, on first use; null where the platform lacks it.
         */
        @JvmField
        val d: r9.f_2 = object : r9.f_2 {
            private val method = lazy(LazyThreadSafetyMode.NONE) { app.data.model.ServiceFactory(15).invoke() }

            override val value: Any? get() = method.value

            override fun isInitialized(): Boolean = method.isInitialized()
        }
    }
}

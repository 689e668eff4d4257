package app.refresh.util

import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshFooter

/** Type checks on refresh components. */
object RefreshChecks {
    /** Whether [component] is a footer. */
    @JvmStatic
    fun isFooter(component: RefreshComponent?): Boolean = component is RefreshFooter
}

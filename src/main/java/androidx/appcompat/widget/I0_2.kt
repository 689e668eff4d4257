package androidx.appcompat.widget

import android.content.Context
import android.graphics.drawable.Drawable

/** AppCompat's ResourceManagerInternal under its shrunk names: [d] is get(), [f] is getDrawable. */
class I0_2 private constructor(private val manager: ResourceManagerInternal) {

    fun f(context: Context, resId: Int): Drawable = manager.getDrawable(context, resId)!!

    companion object {
        @JvmStatic
        fun d(): I0_2 = I0_2(ResourceManagerInternal.get())
    }
}

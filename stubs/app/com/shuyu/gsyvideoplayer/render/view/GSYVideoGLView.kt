// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.shuyu.gsyvideoplayer.render.view

/** GSYVideoPlayer's GL video view: [e] takes a captured frame to its listener. */
object GSYVideoGLView {
    @JvmStatic
    fun e(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, size: Any?, surface: Any?, render: Any?, listener: Any?) {
        (listener as? Runnable)?.run()
    }
}

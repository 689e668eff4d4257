/*
 * Supplies the basic_video_controller layout to the library's BaseVideoController, which builds
 * the playback controls from it.
 */
package com.g2.app.ui.custom.video

import android.content.Context
import com.g2.app.R
import xyz.doikki.videoplayer.controller.BaseVideoController

class BasicVideoController(context: Context) : BaseVideoController(context) {
    override fun getLayoutId(): Int {
        return R.layout.basic_video_controller
    }
}

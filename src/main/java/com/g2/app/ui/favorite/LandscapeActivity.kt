package com.g2.app.ui.favorite

import android.app.Activity
import android.content.Intent
import app.data.model.MediaData
import com.g2.app.ui.video.VideoActivity

/**
 * The full-screen player of a favourite video: the video screen (VideoActivity), which turns to
 * landscape when played full screen.
 */
object LandscapeActivity {

    /**
     * Opens [video] from [from]. [position], [tabPosition] and [title] say where the video sits in
     * the favourites; the video screen needs only the video.
     */
    fun run(from: Activity, position: Int, tabPosition: Int, title: String?, video: MediaData) {
        from.startActivity(Intent(from, VideoActivity::class.java).putExtra("video_data", video))
    }
}

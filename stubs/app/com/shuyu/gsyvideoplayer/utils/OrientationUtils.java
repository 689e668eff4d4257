/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils (not served): turns the activity
 * between portrait and landscape for the player. Only the members the app calls.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer player;
    /** 0 portrait, 1 landscape. */
    private int isLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public int getIsLand() {
        return isLand;
    }

    /** A click on fullscreen or back: turns to landscape, or back to portrait. */
    public void resolveByClick() {
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Portrait again before the player leaves fullscreen; 0 when it already was. */
    public int backToProtVideo() {
        if (isLand == 0) return 0;
        resolveByClick();
        return 500;
    }

    /** The stand-in turns the screen only on clicks and holds no orientation listener: nothing to release. */
    public void releaseListener() {
    }

}

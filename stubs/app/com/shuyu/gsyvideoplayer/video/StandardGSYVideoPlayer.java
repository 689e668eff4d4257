/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (not served): the standard
 * player with its gesture dialogs. Only the members the app calls or overrides.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.g2.app.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // This stub returns the app's own custom layout, where GSYVideoPlayer's
        // StandardGSYVideoPlayer returns the library's bundled standard layout.
        return R.layout.video_layout_custom;
    }

    @Override
    public int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    @Override
    public int getVolumeLayoutId() {
        return R.layout.video_volume_dialog;
    }

    @Override
    public int getProgressDialogLayoutId() {
        return R.layout.video_progress_dialog;
    }

    private Dialog gestureDialog(int layoutId) {
        View view = LayoutInflater.from(getActivityContext()).inflate(layoutId, null);
        Dialog dialog = new Dialog(getActivityContext(), R.style.video_style_dialog_progress);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        if (mBrightnessDialog == null) mBrightnessDialog = gestureDialog(getBrightnessLayoutId());
        if (!mBrightnessDialog.isShowing()) mBrightnessDialog.show();
        ProgressBar bar = mBrightnessDialog.findViewById(R.id.brightness_progressbar);
        if (bar != null) bar.setProgress((int) (percent * 100));
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        if (mVolumeDialog == null) mVolumeDialog = gestureDialog(getVolumeLayoutId());
        if (!mVolumeDialog.isShowing()) mVolumeDialog.show();
        ProgressBar bar = mVolumeDialog.findViewById(R.id.volume_progressbar);
        if (bar != null) bar.setProgress(volumePercent);
    }
}

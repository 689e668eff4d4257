/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IPlayerManager (not served): the player back end
 * the video manager drives. Only what the app and the other stand-ins call.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import androidx.media3.common.Player;

public interface IPlayerManager {
    void setListener(Player.Listener listener);
    void initVideoPlayer(Context context, String url, float speed, boolean mute);
    void setSurface(Surface surface);
    void start();
    void pause();
    void seekTo(long position);
    long getCurrentPosition();
    long getDuration();
    boolean isPlaying();
    void setSpeed(float speed);
    void setNeedMute(boolean needMute);
    void release();
}

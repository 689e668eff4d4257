/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (not served): the one shared playback
 * back end, built from PlayerFactory's manager class. Only the members the app and the other stand-ins use.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

public class GSYVideoManager {
    private static GSYVideoManager instance;

    private IPlayerManager playerManager;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    /** The back end of the current video, or null before one was prepared. */
    public IPlayerManager getPlayerManager() {
        return playerManager;
    }

    /** Drops the current back end and makes a new one for the next video. */
    public IPlayerManager newPlayerManager() {
        releaseMediaPlayer();
        playerManager = PlayerFactory.getPlayManager();
        return playerManager;
    }

    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    public boolean getNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}

/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.PlayerFactory (not served). App picks the player
 * manager class with setPlayManager; GSYVideoManager builds its back end from it.
 */
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> playManager) {
        PlayerFactory.playManager = playManager;
    }

    /** A new back end of the chosen class; the ExoPlayer one when none was chosen. */
    public static IPlayerManager getPlayManager() {
        if (playManager == null) return new Exo2PlayerManager();
        try {
            return (IPlayerManager) playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create player manager " + playManager, e);
        }
    }
}

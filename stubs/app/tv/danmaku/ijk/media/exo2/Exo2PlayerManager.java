/*
 * Stand-in for GSYVideoPlayer's ExoPlayer-backed tv.danmaku.ijk.media.exo2.Exo2PlayerManager (not served). App only
 * names the class when it picks the player manager, so it has no members yet.
 */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}

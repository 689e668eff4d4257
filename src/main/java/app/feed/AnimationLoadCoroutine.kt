package app.feed

import app.util3.CompatUtils

/**
 * Loads the "animat_player" ads and posts them as overlay panels.
 */
internal suspend fun PlayerViewModel.animationLoad() {
    val pages = adManager.get().loadAnimatPages("animat_player")
    // A null result posts nothing and keeps the previous state; an empty list posts an empty panel
    // list.
    if (pages != null) {
        val list = ArrayList<OverlayPanel>(pages.size)
        for (p in pages) {
            list.add(CompatUtils.toOverlayPanel(p))
        }
        mutableOverlayState.update(AdText(list))
    }
}

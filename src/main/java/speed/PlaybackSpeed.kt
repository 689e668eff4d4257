package speed

/** The video player's playback speeds: the factor handed to the player and the label shown on the speed button and panel. */
enum class PlaybackSpeed(val value: Float, val label: String) {
    SPEED1(1.0f, "1.0x"),
    SPEED1_2(1.2f, "1.2x"),
    SPEED1_5(1.5f, "1.5x"),
    SPEED2(2.0f, "2.0x");

    companion object {
        /** In the order the speed panel lists them; a button's id is its index here. */
        val speeds: List<PlaybackSpeed> = entries.toList()

        /** The speed for a player factor; a factor that is none of them counts as normal speed. */
        fun toPlaybackSpeed(value: Float): PlaybackSpeed = entries.firstOrNull { it.value == value } ?: SPEED1
    }
}

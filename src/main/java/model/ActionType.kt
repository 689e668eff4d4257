package model

/** Which of a screen's actions was taken. */
enum class ActionType {
    PRIMARY,
    SECONDARY,
}

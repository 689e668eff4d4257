// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package L6

/** The kinds of consent the measurement service tracks. */
enum class u0_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION,
}

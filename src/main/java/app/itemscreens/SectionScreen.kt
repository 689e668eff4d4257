package app.itemscreens

/** A screen that lists sections in a grid (TaskDispatcher kind 11 builds its adapter). */
interface SectionScreen

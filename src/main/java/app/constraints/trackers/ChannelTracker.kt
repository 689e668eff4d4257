package app.constraints.trackers

/** A tracker fed by system broadcasts (the battery-not-low condition). */
interface ChannelTracker : Tracker

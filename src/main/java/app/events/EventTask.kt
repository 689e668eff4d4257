package app.events

import app.analytics.EventTracker

/** A tap on an upgrade offer as a task: [EventTracker] reports it; [kind] tells where it was. */
class EventTask(val kind: Int) : Runnable {
    override fun run() = EventTracker(kind).track()
}

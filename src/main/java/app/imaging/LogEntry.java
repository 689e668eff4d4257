package app.imaging;

import com.facebook.drawee.components.DraweeEventTracker;

/** One recorded drawee event, as kept in an {@link EventBuffer}. */
public final class LogEntry {
    public final DraweeEventTracker.Event event;

    public LogEntry(DraweeEventTracker.Event event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return event.toString();
    }
}

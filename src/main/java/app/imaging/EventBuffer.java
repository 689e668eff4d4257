package app.imaging;

import java.util.concurrent.ArrayBlockingQueue;

public final class EventBuffer {
    public static final boolean enabled = true;
    public static final EventBuffer instance = new EventBuffer();

    public final ArrayBlockingQueue queue;

    // constructs with capacity 20
    public EventBuffer() {
        this.queue = new ArrayBlockingQueue(20);
    }

    // adds event; when full, drops the oldest entry and retries a few times
    public final void push(LogEntry event) {
        if (enabled) {
            // At most five oldest entries are evicted. If offer still fails, the new event is
            // silently dropped.
            int retries = 5;
            while (true) {
                ArrayBlockingQueue q = this.queue;
                if (q.offer(event)) {
                    return;
                }
                if (retries <= 0) {
                    return;
                }
                // Removes the head, the oldest entry. If another thread already emptied the queue
                // this returns null and the loop simply retries.
                q.poll();
                retries--;
            }
        }
    }


    // returns queue representation
    @Override
    public final String toString() {
        return queue.toString();
    }
}

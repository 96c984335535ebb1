package com.mirodor.mailcal.app.events;

/**
 * A settings change posted on the event bus, stamped with the time it happened.
 */
public abstract class TimestampedEvent {
    /**
     * Set once at construction and final, so an event's time never changes.
     */
    public final long timestamp;

    protected TimestampedEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}

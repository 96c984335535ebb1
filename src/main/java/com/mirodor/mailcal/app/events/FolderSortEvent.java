/*
 * Event type carrying only the timestamp passed to its constructor.
 */
package com.mirodor.mailcal.app.events;

public class FolderSortEvent extends TimestampedEvent {

    public FolderSortEvent(long timestamp) {
        super(timestamp);
    }
}

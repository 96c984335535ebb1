/*
 * Event type carrying only the timestamp passed to its constructor.
 */
package com.mirodor.mailcal.app.events;

public class SyncFolderChangedEvent extends TimestampedEvent {

    public SyncFolderChangedEvent(long timestamp) {
        super(timestamp);
    }
}

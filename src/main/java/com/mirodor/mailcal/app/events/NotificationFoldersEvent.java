/*
 * Event subclass with no state beyond the inherited timestamp.
 */
package com.mirodor.mailcal.app.events;

public class NotificationFoldersEvent extends TimestampedEvent {

    public NotificationFoldersEvent(long timestamp) {
        super(timestamp);
    }
}

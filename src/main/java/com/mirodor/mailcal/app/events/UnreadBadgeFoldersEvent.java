/*
 * Event subclass with no state beyond the inherited timestamp.
 */
package com.mirodor.mailcal.app.events;

public class UnreadBadgeFoldersEvent extends TimestampedEvent {

    public UnreadBadgeFoldersEvent(long timestamp) {
        super(timestamp);
    }
}

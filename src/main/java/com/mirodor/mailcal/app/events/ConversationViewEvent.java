/*
 * Event subclass with no state beyond the inherited timestamp.
 */
package com.mirodor.mailcal.app.events;

public class ConversationViewEvent extends TimestampedEvent {

    public ConversationViewEvent(long timestamp) {
        super(timestamp);
    }
}

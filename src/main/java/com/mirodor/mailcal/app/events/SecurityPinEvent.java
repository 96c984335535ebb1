/*
 * Event subclass with no state beyond the inherited timestamp.
 */
package com.mirodor.mailcal.app.events;

public class SecurityPinEvent extends TimestampedEvent {

    public SecurityPinEvent(long timestamp) {
        super(timestamp);
    }
}

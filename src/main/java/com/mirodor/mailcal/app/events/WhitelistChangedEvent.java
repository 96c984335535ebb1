/*
 * Event type carrying only the timestamp passed to its constructor.
 */
package com.mirodor.mailcal.app.events;

public class WhitelistChangedEvent extends TimestampedEvent {

    public WhitelistChangedEvent(long timestamp) {
        super(timestamp);
    }
}

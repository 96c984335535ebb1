/*
 * Event type carrying only the timestamp passed to its constructor.
 */
package com.mirodor.mailcal.app.events;

public class SectionHeadersEvent extends TimestampedEvent {

    public SectionHeadersEvent(long timestamp) {
        super(timestamp);
    }
}

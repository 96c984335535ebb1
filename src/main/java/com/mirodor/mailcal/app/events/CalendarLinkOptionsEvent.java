/*
 * Event type carrying only the timestamp passed to its constructor.
 */
package com.mirodor.mailcal.app.events;

public class CalendarLinkOptionsEvent extends TimestampedEvent {

    public CalendarLinkOptionsEvent(long timestamp) {
        super(timestamp);
    }
}

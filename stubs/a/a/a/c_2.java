/*
 * Stand-in for the event bus under its obfuscated name ("a.a.a.c_2"), which no registry serves:
 * a thin adapter over EventBus 2.4.0, whose default bus does the work.
 */
package a.a.a;

import de.greenrobot.event.EventBus;

public class c_2 {
    private static final c_2 DEFAULT = new c_2();

    /** The default bus. */
    public static c_2 a() {
        return DEFAULT;
    }

    /** registerSticky: subscribes and delivers the sticky events already posted. */
    public void b(Object subscriber) {
        EventBus.getDefault().registerSticky(subscriber);
    }

    /** unregister. */
    public void d(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** postSticky. */
    public void g(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /** removeStickyEvent. */
    public void h(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}

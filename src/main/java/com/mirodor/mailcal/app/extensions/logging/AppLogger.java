package com.mirodor.mailcal.app.extensions.logging;

/**
 * The Logger under the name the activities and tasks use, with log for plain messages.
 */
public class AppLogger extends Logger {

    /**
     * The constructor is private, so instances come only from getLogger, tagged with the class's
     * simple name.
     */
    private AppLogger(Class<?> forClass) {
        super(forClass);
    }

    public static AppLogger getLogger(Class<?> forClass) {
        return new AppLogger(forClass);
    }

    public void log(String message) {
        info(message);
    }
}

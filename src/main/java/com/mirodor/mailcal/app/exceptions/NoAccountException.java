package com.mirodor.mailcal.app.exceptions;

/**
 * The app has no account on the device.
 */
public class NoAccountException extends Exception {

    /**
     * The cause is kept, so the underlying failure stays in the stack trace.
     */
    public NoAccountException(String message, Throwable cause) {
        super(message, cause);
    }
}

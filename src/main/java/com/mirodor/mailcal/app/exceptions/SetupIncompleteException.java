package com.mirodor.mailcal.app.exceptions;

/**
 * The app's first-time setup has not been finished.
 */
public class SetupIncompleteException extends Exception {

    /**
     * The cause is kept, so the underlying failure stays in the stack trace.
     */
    public SetupIncompleteException(String message, Throwable cause) {
        super(message, cause);
    }
}

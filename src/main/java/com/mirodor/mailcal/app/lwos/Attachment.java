package com.mirodor.mailcal.app.lwos;

/**
 * One attachment of an email, as the email's stored attachment list holds it. An inline one is
 * saved in the app data folder under its content id.
 */
public class Attachment {
    /**
     * There are no setters, so these fields keep whatever values the object was built or read
     * with.
     */
    private String contentId;
    private boolean inline;

    public String getContentId() {
        return contentId;
    }

    public boolean isInline() {
        return inline;
    }
}

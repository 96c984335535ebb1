package com.mirodor.mailcal.app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirodor.mailcal.app.lwos.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AttachmentParser {

    public enum AttachmentType {
        /** The attachments shown inside the body. */
        INLINE_ONLINE
    }

    /**
     * Reads an email's stored attachment list (JSON) and keeps the attachments of the given type;
     * null when there is no list.
     */
    public static List<Attachment> parseAttachments(String attachmentList, AttachmentType type) {
        List<Attachment> all = new Gson().fromJson(attachmentList, new TypeToken<List<Attachment>>() {}.getType());
        // Gson gives null for null input, so a missing list yields null rather than an empty list.
        if (all == null) {
            return null;
        }
        List<Attachment> kept = new ArrayList<Attachment>();
        for (Attachment attachment : all) {
            // Any type other than INLINE_ONLINE keeps every attachment; INLINE_ONLINE keeps only
            // those marked inline.
            if (type != AttachmentType.INLINE_ONLINE || attachment.isInline()) {
                kept.add(attachment);
            }
        }
        return kept;
    }
}

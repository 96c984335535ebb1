package com.mirodor.mailcal.app.util;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * The resource that the theme sets for the attribute.
     */
    public static int resolveAttributeResId(Context context, int attr) {
        TypedValue value = new TypedValue();
        // References are followed to the final resource; an attribute the theme does not set
        // leaves resourceId at 0.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}

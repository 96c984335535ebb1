package com.mirodor.mailcal.app.util;

import android.content.Context;
import android.webkit.WebView;

public class HtmlLoader {

    /**
     * Shows an email's HTML body in the web view.
     */
    public static void loadHtml(Context context, String html, WebView webView) {
        // With no base URL, relative links and images in the body do not resolve.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}

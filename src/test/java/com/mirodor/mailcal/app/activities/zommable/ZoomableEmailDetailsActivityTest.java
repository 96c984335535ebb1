/*
 * Robolectric tests for the screen that shows one email's body full-size in a web view, chosen by
 * the exchangeId extra. Two emails are inserted through the content provider before each test: a
 * plain one, and one whose body points at an inline image by cid, with a JSON attachment list
 * holding one inline and one non-inline entry. Opening the activity runs the main looper until its
 * loaders finish; tests then inspect what the shadow web view loaded, the layout background, and
 * whether each way out finishes the activity.
 */
package com.mirodor.mailcal.app.activities.zommable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.data.contract.EmailContract;
import com.mirodor.mailcal.app.lwos.ThemeEnums;
import com.mirodor.mailcal.app.util.prefs.ThemePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ZoomableEmailDetailsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // No attachment list, so the body should be loaded as data unchanged.
        insert("plain", "<p>Hello Ann</p>", null);
        // Only the first entry has inline set, so an inline-only filter keeps "logo" and drops
        // "doc".
        insert("inline", "<img src=\"cid:logo\">", "[{\"contentId\":\"logo\",\"inline\":true},{\"contentId\":\"doc\",\"inline\":false}]");
    }

    private void insert(String exchangeId, String body, String attachmentList) {
        ContentValues values = new ContentValues();
        values.put("exchange_id", exchangeId);
        values.put("body", body);
        values.put("attachmentList", attachmentList);
        context.getContentResolver().insert(EmailContract.CONTENT_URI, values);
    }

    private ZoomableEmailDetailsActivity open(String exchangeId) {
        Intent intent = new Intent(context, ZoomableEmailDetailsActivity.class).putExtra("exchangeId", exchangeId);
        ZoomableEmailDetailsActivity activity = Robolectric.buildActivity(ZoomableEmailDetailsActivity.class, intent).setup().get();
        // The email loads on the loader's own thread and comes back through the main looper.
        while (activity.getSupportLoaderManager().hasRunningLoaders()) {
            // Runs the main-thread work queued so far; the loop repeats until no loader is still
            // running.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static ShadowWebView web(ZoomableEmailDetailsActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.zoomable_email_webview));
    }

    @Test
    public void showsTheEmailBody() {
        // A body with no inline attachments is passed to loadDataWithBaseURL as stored.
        assertEquals("<p>Hello Ann</p>", web(open("plain")).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void inlineImagesOnDiskLoadTheBodyFromAFileWithoutCid() throws Exception {
        // A file named after the content id in the files directory counts as the inline image
        // being on disk.
        assertTrue(new File(context.getFilesDir(), "logo").createNewFile());
        File page = new File(context.getFilesDir(), "delete.html");
        // With the image on disk the body is expected to be written to delete.html in the files
        // directory and loaded by file URL.
        assertEquals("file://" + page.getAbsolutePath(), web(open("inline")).getLastLoadedUrl());
        // The cid: prefix is dropped so the src names the file beside the page: "cid:logo" becomes
        // "logo".
        assertEquals("<img src=\"logo\">", new String(Files.readAllBytes(page.toPath())));
    }

    @Test
    public void unknownOrMissingExchangeIdLeavesTheViewBlank() {
        // An id with no matching row, and a missing extra, must leave the web view with nothing
        // loaded.
        ShadowWebView unknown = web(open("nope"));
        assertNull(unknown.getLastLoadDataWithBaseURL());
        assertNull(unknown.getLastLoadedUrl());
        assertNull(web(open(null)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void darkThemeUsesTheStoredEmailBackground() {
        // Under the dark app theme the layout colour follows the stored email background: LIGHT_BG
        // gives the day colour, DARK_BG the night colour.
        ThemePreferences.getPreferences(context).edit().putString(ThemePreferences.KEY_APP_THEME, "DARK").commit();
        ThemePreferences.setEmailBackground(context, ThemeEnums.EmailBackground.LIGHT_BG);
        ZoomableEmailDetailsActivity activity = open("plain");
        assertEquals(context.getColor(R.color.day_email_body_background),
                ((ColorDrawable) activity.findViewById(R.id.zoomable_email_layout).getBackground()).getColor());
        ThemePreferences.setEmailBackground(context, ThemeEnums.EmailBackground.DARK_BG);
        activity = open("plain");
        assertEquals(context.getColor(R.color.night_email_body_background),
                ((ColorDrawable) activity.findViewById(R.id.zoomable_email_layout).getBackground()).getColor());
    }

    @Test
    public void upButtonMenuBackDoubleTapAndBackKeyLeave() {
        ZoomableEmailDetailsActivity up = open("plain");
        // android.R.id.home is the menu id of the up button.
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
        ZoomableEmailDetailsActivity menuBack = open("plain");
        menuBack.onOptionsItemSelected(new RoboMenuItem(R.id.action_back_to_email));
        assertTrue(menuBack.isFinishing());

        ZoomableEmailDetailsActivity doubleTap = open("plain");
        WebView webView = doubleTap.findViewById(R.id.zoomable_email_webview);
        long t = SystemClock.uptimeMillis();
        // Down, up 50 ms later, then a second down 150 ms after the first, well inside the
        // platform's double-tap timeout, so the touches read as a double tap that should close the
        // screen.
        webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        webView.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(doubleTap.isFinishing());

        ZoomableEmailDetailsActivity backKey = open("plain");
        backKey.onBackPressed();
        assertTrue(backKey.isFinishing());
    }
}

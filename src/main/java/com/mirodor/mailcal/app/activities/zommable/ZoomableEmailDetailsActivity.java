/*
 * Shows one email's HTML body full screen in a zoomable WebView, looked up by the exchangeId
 * passed in the Intent. onCreate wires the views, theme colors and touch handling, then starts a
 * CursorLoader that queries the email provider for the body and attachmentList columns. When the
 * row arrives, the body is shown with inline images from a local HTML file if every parsed inline
 * attachment already exists in app storage; otherwise it goes to HtmlLoader as HTML. A double tap
 * or either back menu item leaves with a zoom-out transition.
 */
package com.mirodor.mailcal.app.activities.zommable;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mirodor.mailcal.R;
import com.mirodor.mailcal.app.activities.base.BaseActivity;
import com.mirodor.mailcal.app.util.AttachmentParser;
import com.mirodor.mailcal.app.util.HtmlLoader;
import com.mirodor.mailcal.app.util.StorageUtils;
import com.mirodor.mailcal.app.util.ThemeSetter;
import com.mirodor.mailcal.app.util.ThemeUtils;
import com.mirodor.mailcal.app.util.prefs.ThemePreferences;
import com.mirodor.mailcal.app.data.contract.EmailContract;
import com.mirodor.mailcal.app.extensions.logging.Logger;
import com.mirodor.mailcal.app.lwos.Attachment;
import com.mirodor.mailcal.app.lwos.ThemeEnums;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

public class ZoomableEmailDetailsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private static Logger log = Logger.getLogger(ZoomableEmailDetailsActivity.class);

    private RelativeLayout containerLayout;
    private WebView webView;
    private GestureDetectorCompat gestureDetector;

    /**
     * Filled from the loaded row in onLoadFinished; exchangeId instead comes from the Intent in
     * onCreate.
     */
    private String attachmentList;
    private List<Attachment> attachments;
    private String emailBody;
    private String exchangeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomable_email_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = (WebView) findViewById(R.id.zoomable_email_webview);
        containerLayout = (RelativeLayout) findViewById(R.id.zoomable_email_layout);
        // Must run after both views are looked up, because it paints their backgrounds.
        applyThemeBackground(false);
        configureWebView();
        exchangeId = getIntent().getStringExtra("exchangeId");
        // A missing extra becomes "-1" so the selection argument passed to the loader is never
        // null.
        if (exchangeId == null) {
            exchangeId = "-1";
        }
        // The loader id only needs to be unique among this activity's loaders; results come back
        // through onLoadFinished.
        getSupportLoaderManager().initLoader(317, null, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bVal = true;

        // Both the toolbar up arrow and the menu's back item leave through onBackPressed, so both
        // get the zoom exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_back_to_email) {
            onBackPressed();
        } else {
            bVal = super.onOptionsItemSelected(item);
        }
        return bVal;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        Uri emailDetailBaseUri = EmailContract.CONTENT_URI;
        // Filters on the single exchangeId; only body and attachmentList are requested, and no
        // sort order is given.
        String selection = "exchange_id = ?";

        return new CursorLoader(this,
                emailDetailBaseUri,
                new String[]{
                        "body",
                        "attachmentList"
                },
                selection,
                new String[]{exchangeId},
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty result is only logged, and the WebView stays blank.
        if (!data.moveToFirst()) {
            log.info("Loader Finished -- but no data found");
        } else {
            emailBody = data.getString(data.getColumnIndex("body"));
            attachmentList = data.getString(data.getColumnIndex("attachmentList"));
            attachments = AttachmentParser.parseAttachments(attachmentList, AttachmentParser.AttachmentType.INLINE_ONLINE);
            // Inline rendering needs a non-empty list whose every file is already on disk; a null
            // or empty list, or one with any file missing, falls back to the plain body.
            if ((attachments != null) && (attachments.size() > 0) && (allAttachmentsExist(attachments))) {
                showInlineImages();
            } else {
                showEmailBody();
            }
        }
    }

    private void showEmailBody() {
        // Null or empty bodies are skipped, so HtmlLoader is never called with nothing to show.
        if ((emailBody == null) || (emailBody.length() < 1)) {
            return;
        }
        HtmlLoader.loadHtml(this, emailBody, webView);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // nothing
    }

    private void configureWebView() {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Because onDown returns false, the detector reports the down event as unhandled, so the
        // WebView still scrolls and zooms itself. Only a double tap is consumed, and it closes the
        // screen.
        gestureDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                navigateBack();
                return true;
            }
        });

        // Returning the detector's result lets the WebView receive every touch the detector does
        // not consume.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * With the light app theme, the themed attribute color is used and isUserInitiated has no
     * effect. Otherwise the stored email background is read, and when isUserInitiated is true it
     * is flipped and saved first. For example, a stored DARK_BG becomes LIGHT_BG, the day color is
     * painted, and ThemeSetter then applies LIGHT_BG.
     */
    private void applyThemeBackground(boolean isUserInitiated) {
        if (ThemePreferences.getAppTheme(this) == ThemeEnums.AppTheme.LIGHT) {
            int color = getResources().getColor(ThemeUtils.resolveAttributeResId(this, R.attr.themed_email_details_body_background));
            containerLayout.setBackgroundColor(color);
            webView.setBackgroundColor(color);
        } else {
            ThemeEnums.EmailBackground viewThemeBackground = ThemePreferences.getEmailBackground(this);
            if (isUserInitiated) {
                if (viewThemeBackground == ThemeEnums.EmailBackground.DARK_BG) {
                    viewThemeBackground = ThemeEnums.EmailBackground.LIGHT_BG;
                } else {
                    viewThemeBackground = ThemeEnums.EmailBackground.DARK_BG;
                }
                ThemePreferences.setEmailBackground(this, viewThemeBackground);
            }

            if (viewThemeBackground == ThemeEnums.EmailBackground.DARK_BG) {
                int color = getResources().getColor(R.color.night_email_body_background);
                webView.setBackgroundColor(color);
                containerLayout.setBackgroundColor(color);
            } else {
                int color = getResources().getColor(R.color.day_email_body_background);
                containerLayout.setBackgroundColor(color);
                webView.setBackgroundColor(color);
            }

            if (isUserInitiated) {
                ThemeSetter.applyEmailBackground(this, viewThemeBackground);
            }
        }
    }

    public void showInlineImages() {
        try {
            File targetDir = StorageUtils.getAppDataDir(this);
            String appDataDirectory = targetDir.getAbsolutePath();

            //Generate the WebView-ready HTML
            emailBody = emailBody.replaceAll("cid:", "");

            // The HTML file goes into the same app data directory where allAttachmentsExist found
            // each image by content id. A "cid:NAME" reference, now stripped to "NAME", therefore
            // resolves as a file beside this one. Each call overwrites the same file.
            File file = new File(appDataDirectory, "delete.html");
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                fOut.write(emailBody.getBytes());
            }
            // Loaded by file URL rather than as a string, so the stripped image names have a base
            // directory to resolve against.
            String webContent = "file://" + file.getAbsolutePath();
            webView.loadUrl(webContent);
        } catch (Exception e) {
            // Any failure, including writing the file, falls back to the HtmlLoader path.
            log.error(this, new Exception("Error preparing WebView for inline image viewing in ZOOMER", e));
            //try displaying text-body
            showEmailBody();
        }
    }

    /**
     * Each attachment's content id is used as a file name in the app data directory. The first
     * missing file, or any exception while checking, returns false. An empty list would return
     * true, which is why the caller checks the size first.
     */
    private boolean allAttachmentsExist(List<Attachment> attachments) {
        try {
            File localDir = StorageUtils.getAppDataDir(this);

            for (Attachment a : attachments) {
                String fileName = a.getContentId();
                File inlineAttachment = new File(localDir, fileName);
                if (!inlineAttachment.exists()) {
                    return false;
                }
            }

            //everything found!!
            return true;
        } catch (Exception e) {
            log.error(this, new Exception("Error vaidating existing inline attachments", e));
        }

        return false;
    }

    private void navigateBack() {
        onBackPressed();
    }

    /**
     * The transition is set after super, so the closing animation replaces the default one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.zoom_enter_empty, R.anim.zoom_exit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_zoomable_email_details, menu);
        return true;
    }
}

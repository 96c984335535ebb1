package com.mirodor.mailcal.app.helpers;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * The app's home screen widgets.
 */
public class WidgetUpdater {

    /**
     * Blanks every widget of the app, so no account data stays on the home screen.
     */
    public static void clearWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Only this package's providers are listed; a null profile means the calling user's own.
        for (AppWidgetProviderInfo provider : manager.getInstalledProvidersForPackage(context.getPackageName(), null)) {
            // Every widget gets the same plain list item layout with no text set, replacing
            // whatever it showed.
            manager.updateAppWidget(manager.getAppWidgetIds(provider.provider), new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1));
        }
    }

    /**
     * Asks each of the app's widget providers to redraw its widgets.
     */
    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo provider : manager.getInstalledProvidersForPackage(context.getPackageName(), null)) {
            // Setting the component sends the update only to this provider, together with the ids
            // of its widgets.
            context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(provider.provider)));
        }
    }
}

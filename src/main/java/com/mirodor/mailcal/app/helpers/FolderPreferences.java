/*
 * Reads and writes three lists of folder ids, each kept as a JSON string under its own key in the
 * preferences that ThemePreferences.getPreferences returns. Every getter parses through getFolders
 * and every saver serializes through saveFolders, so the public methods only choose the key.
 */
package com.mirodor.mailcal.app.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirodor.mailcal.app.util.prefs.ThemePreferences;

import java.util.ArrayList;

/**
 * The folder ids chosen to sync on cellular, on wifi, or not at all, each kept as a JSON list.
 */
public class FolderPreferences {
    private static final String KEY_CELLULAR_FOLDERS = "cellularFolders";
    private static final String KEY_WIFI_FOLDERS = "wifiFolders";
    private static final String KEY_EXCLUDED_FOLDERS = "excludedFolders";

    private static ArrayList<String> getFolders(Context context, String key) {
        // A missing key reads as "[]", so a list never saved comes back as an empty ArrayList
        // rather than null.
        String json = ThemePreferences.getPreferences(context).getString(key, "[]");
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    private static void saveFolders(Context context, String key, ArrayList<String> folderIds) {
        // commit writes synchronously, so a read straight after sees the new list; saving null
        // stores "null", which reads back as null.
        ThemePreferences.getPreferences(context).edit().putString(key, new Gson().toJson(folderIds)).commit();
    }

    public static ArrayList<String> getCellularFolders(Context context) {
        return getFolders(context, KEY_CELLULAR_FOLDERS);
    }

    public static ArrayList<String> getWifiFolders(Context context) {
        return getFolders(context, KEY_WIFI_FOLDERS);
    }

    public static ArrayList<String> getExcludedFolders(Context context) {
        return getFolders(context, KEY_EXCLUDED_FOLDERS);
    }

    public static void saveCellularFolders(Context context, ArrayList<String> folderIds) {
        saveFolders(context, KEY_CELLULAR_FOLDERS, folderIds);
    }

    public static void saveWifiFolders(Context context, ArrayList<String> folderIds) {
        saveFolders(context, KEY_WIFI_FOLDERS, folderIds);
    }

    public static void saveExcludedFolders(Context context, ArrayList<String> folderIds) {
        saveFolders(context, KEY_EXCLUDED_FOLDERS, folderIds);
    }
}

/*
 * Recursively deletes everything inside the directory StorageUtils.getAppDataDir returns, leaving
 * that directory itself in place.
 */
package com.mirodor.mailcal.app.helpers.account;

import android.content.Context;

import com.mirodor.mailcal.app.util.StorageUtils;

import java.io.File;

/**
 * Deletes the files the account left on the device.
 */
public class AccountDataEraser {

    public static void eraseAccountData(Context context) {
        File[] files = StorageUtils.getAppDataDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        // listFiles is null for a plain file, which ends the recursion; children go first because
        // File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

/*
 * Process-wide singleton for an "ota" folder under the app cache directory; the first caller's
 * context fixes it, and later contexts are ignored. If the folder is missing, listFiles returns
 * null, so clearing does nothing and the size is 0.
 */
package com.pelbelia.dot.android.sdk.utils;

import android.content.Context;

import java.io.File;

/**
 * The folder where downloaded OTA firmware files are kept.
 */
public class OtaCache {
    private static OtaCache sInstance;
    private final File mDir;

    private OtaCache(Context context) {
        mDir = new File(context.getCacheDir(), "ota");
    }

    public static synchronized OtaCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OtaCache(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public void clearCache() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only direct entries are deleted; a non-empty subfolder stays, and a failed
                // delete is ignored.
                f.delete();
            }
        }
    }

    public int getCacheSize() {
        long size = 0;
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return (int) size;
    }
}

package com.zenrivio.sc;

import android.content.Context;

import com.zenrivio.cleaner.app.AppUsageManager;
import com.zenrivio.sc.fileinfo.FileInfoMap;

/**
 * The storage cleaner's shared engine for the app: its file-info map (junk-file scanner and app
 * list) and its app usage manager. getInstance/get/from all give the one instance;
 * getCleaner/getManager/getComponent name the same engine.
 */
public final class CleanerProvider {
    private static CleanerProvider instance;

    private final FileInfoMap fileInfoMap;
    private final AppUsageManager appUsageManager;

    private CleanerProvider(Context context) {
        Context app = context.getApplicationContext();
        fileInfoMap = new FileInfoMap(app);
        appUsageManager = new AppUsageManager(app);
    }

    public static synchronized CleanerProvider getInstance(Context context) {
        if (instance == null) {
            instance = new CleanerProvider(context);
        }
        return instance;
    }

    public static CleanerProvider get(Context context) {
        return getInstance(context);
    }

    public static CleanerProvider from(Context context) {
        return getInstance(context);
    }

    public CleanerProvider getCleaner() {
        return this;
    }

    public CleanerProvider getManager() {
        return this;
    }

    public CleanerProvider getComponent() {
        return this;
    }

    public FileInfoMap getFileInfoMap() {
        return fileInfoMap;
    }

    public AppUsageManager getAppUsageManager() {
        return appUsageManager;
    }
}

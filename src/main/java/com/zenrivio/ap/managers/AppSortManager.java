package com.zenrivio.ap.managers;

import android.content.Context;

import com.zenrivio.ap.data.ApConfigStorage;

/**
 * How the app lists of the privacy screens are presented, kept in the app privacy store
 * ({@link ApManager#STORE}): the sort type of the all apps list and whether the start tutorial is
 * still to be shown (until the user dismisses it once).
 */
public final class AppSortManager {

    private static final String KEY_SHOW_TUTORIAL = "show_tutorial";
    private static final String KEY_SORT_TYPE = "sort_type";

    /** Sort types: 1 rating low to high, 2 rating high to low, 3 category, 4 data group, 5 system apps. */
    public static final int SORT_DEFAULT = 2;

    private static AppSortManager sInstance;

    private final ApConfigStorage mStorage;

    private AppSortManager(Context context) {
        mStorage = new ApConfigStorage(context.getApplicationContext(), ApManager.STORE);
    }

    public static synchronized AppSortManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppSortManager(context);
        }
        return sInstance;
    }

    public boolean isShowTutorial() {
        return mStorage.getBoolean(KEY_SHOW_TUTORIAL, true);
    }

    public void setShowTutorial(boolean show) {
        mStorage.edit().putBoolean(KEY_SHOW_TUTORIAL, show).commit();
    }

    public int getSortType() {
        return mStorage.getInt(KEY_SORT_TYPE, SORT_DEFAULT);
    }

    public void setSortType(int type) {
        mStorage.edit().putInt(KEY_SORT_TYPE, type).commit();
    }
}

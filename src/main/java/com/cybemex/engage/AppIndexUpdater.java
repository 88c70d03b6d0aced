package com.cybemex.engage;

import android.content.Context;

/**
 * Keeps the app index date. The search index service is not rebuilt here: updating records the
 * date of the last update, purging forgets it.
 */
final class AppIndexUpdater {
    private final Context context;

    AppIndexUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    void updateIndex() {
        SdkPreferences.getInstance(context).preferences.edit()
                .putLong("lastIndexDate", System.currentTimeMillis()).apply();
    }

    void purgeIndex() {
        SdkPreferences.getInstance(context).removeValue("lastIndexDate");
    }
}

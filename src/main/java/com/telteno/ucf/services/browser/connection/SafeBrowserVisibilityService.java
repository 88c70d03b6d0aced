/*
 * Relays browser UI visibility through a started service into a process-wide LiveData.
 * setBrowserVisibility packs the flag into an intent and starts the service. onStartCommand posts
 * the flag to the static mBrowserVisible, which observers read through isBrowserVisible. The
 * service cannot be bound.
 */
package com.telteno.ucf.services.browser.connection;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MutableLiveData;

public class SafeBrowserVisibilityService extends Service {

    private static final String LOG_TAG = "SafeBrowserVisibilityService";
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    static final String ACTION_SET_VISIBILITY = "3cb1b9d0-ce09-4aef-bf16-6e80a6eaf913";
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    static final String EXTRA_VISIBLE = "8aabdcd4-926f-4c7f-993a-5625c7b8ba06";

    /**
     * Static, so every caller in the process shares one holder; it has no value until the first
     * visibility intent is handled.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    static MutableLiveData<Boolean> mBrowserVisible = new MutableLiveData<>();

    public SafeBrowserVisibilityService() {

    }

    /**
     * Get a LiveData of Boolean for visibility state of browser UI.
     * @return Boolean LiveData with visibility state. Does not have an active state until value is set.
     */
    public static MutableLiveData<Boolean> isBrowserVisible() {
        return mBrowserVisible;
    }

    /**
     * The flag reaches the LiveData only through onStartCommand, so nothing changes until the
     * service handles the intent.
     */
    public static void setBrowserVisibility(Context context, boolean visible) {
        Intent requestIntent = new Intent(context, SafeBrowserVisibilityService.class);
        requestIntent.setAction(ACTION_SET_VISIBILITY);
        requestIntent.putExtra(EXTRA_VISIBLE, visible);

        context.startService(requestIntent);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; bindService cannot connect to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;

        // A null intent or an intent without an action leaves the state unchanged.
        if (intent != null) {
            action = intent.getAction();
        }

        if (action != null) {
            if (action.equals(ACTION_SET_VISIBILITY)) {
                // A missing extra reads as false, meaning hidden.
                boolean visible = intent.getBooleanExtra(EXTRA_VISIBLE, false);
                // postValue hands the value to the main thread, so observers receive it later and
                // the call can be made from any thread.
                mBrowserVisible.postValue(visible);
                mBrowserVisible.getValue();
            }
        }

        // Do not recreate service if killed.
        return START_NOT_STICKY;
    }
}

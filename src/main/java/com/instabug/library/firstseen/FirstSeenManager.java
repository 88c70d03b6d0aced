/*
 * Decides when to ask the server for the current app version's first-seen time and stores the
 * answer in SettingsManager. fetchFirstSeenIfNeeded resolves the application context and calls
 * fetchFirstSeen. That method checks shouldFetchFirstSeen, sets fetching and sends the request
 * through FirstSeenRequester. The fetching flag and the stored last app version together stop
 * repeat requests: once a response has been stored for a version, later unforced calls for that
 * same version return early.
 */
package com.instabug.library.firstseen;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONObject;

public class FirstSeenManager {
    private static FirstSeenManager instance;
    /**
     * Set to true when a request starts. It is reset to false only on failure, on a null response,
     * or on a response without the key.
     */
    boolean fetching;

    /**
     * The synchronized static method and the inner block lock the same class monitor, so only one
     * instance is ever created.
     */
    public static synchronized FirstSeenManager getInstance() {
        FirstSeenManager firstSeenManager;
        synchronized (FirstSeenManager.class) {
            if (instance == null) {
                instance = new FirstSeenManager();
            }
            firstSeenManager = instance;
        }
        return firstSeenManager;
    }

    /**
     * The flag is passed on as the force option. A null context does nothing, and any exception is
     * logged and swallowed.
     */
    public void fetchFirstSeenIfNeeded(boolean z) {
        try {
            Context applicationContext = Instabug.getApplicationContext();
            if (applicationContext != null) {
                fetchFirstSeen(applicationContext, z);
            }
        } catch (Exception e) {
            com.google.android.gms.internal.mlkit_vision_text_common.a_2.v(e, new StringBuilder("json exception while fetching first_seen request"), "IBG-Core");
        }
    }

    public synchronized void fetchFirstSeen(Context context, boolean z) {
        if (shouldFetchFirstSeen(context, z)) {
            // fetching is set while the instance lock is held, so a later unforced call sees that
            // a request is in flight.
            this.fetching = true;
            FirstSeenRequester.getInstance().fetchCurrentAppVersionFirstSeen(context, new Request.Callbacks<JSONObject, Throwable>() {
                @Override // com.instabug.library.networkv2.request.Request.Callbacks
                public void onSucceeded(JSONObject jSONObject) {
                    if (jSONObject != null) {
                        if (jSONObject.has("first_seen")) {
                            try {
                                long j = jSONObject.getLong("first_seen");
                                // A value of -1 stores nothing, so the version stays unrecorded.
                                if (j != -1) {
                                    SettingsManager.getInstance().setFirstSeen(j);
                                    // Recording the current version makes later unforced checks
                                    // return false for that version.
                                    SettingsManager.getInstance().setLastAppVersion(DeviceStateProvider.getAppVersion(context));
                                }
                            } catch (Exception e) {
                                InstabugSDKLogger.e("IBG-Core", "Something went wrong while parsing first_seen response");
                            }
                        } else {
                            FirstSeenManager.this.fetching = false;
                            InstabugSDKLogger.v("IBG-Core", "first_seen response doesn't has a key first_seen");
                        }
                    } else {
                        FirstSeenManager.this.fetching = false;
                        InstabugSDKLogger.e("IBG-Core", "first_seen response is null");
                    }
                }

                @Override // com.instabug.library.networkv2.request.Request.Callbacks
                public void onFailed(Throwable th) {
                    FirstSeenManager.this.fetching = false;
                    InstabugSDKLogger.e("IBG-Core", "Fetching first seen response ");
                }
            });
        }
    }

    public boolean shouldFetchFirstSeen(Context context, boolean z) {
        // Forcing skips both the in-flight check and the version check.
        if (z) {
            return true;
        }
        if (this.fetching) {
            return false;
        }
        // Example: stored "1.0" and current "1.0" returns false, while current "1.1" clears the
        // stored version and returns true.
        if (SettingsManager.getInstance().getLastAppVersion() != null && DeviceStateProvider.getAppVersion(context).equals(SettingsManager.getInstance().getLastAppVersion())) {
            return false;
        }
        // The stored version stays cleared until a successful response writes the current one.
        SettingsManager.getInstance().setLastAppVersion(null);
        return true;
    }
}

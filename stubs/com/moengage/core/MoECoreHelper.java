// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// Sync and logout of the SDK. Nothing is sent: the campaign service is not rebuilt, so a sync only
// records when it ran and a logout tells the logout listeners at once.
package com.moengage.core;

import android.content.Context;

import com.moengage.core.listeners.OnLogoutCompleteListener;
import com.moengage.core.model.LogoutData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MoECoreHelper {

    public static final MoECoreHelper INSTANCE = new MoECoreHelper();

    private final List<OnLogoutCompleteListener> logoutListeners = new CopyOnWriteArrayList<>();
    private volatile long lastSyncTime;

    private MoECoreHelper() {
    }

    public void syncInteractionData(Context context) {
        lastSyncTime = System.currentTimeMillis();
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void addLogoutCompleteListener(OnLogoutCompleteListener listener) {
        if (listener != null && !logoutListeners.contains(listener)) {
            logoutListeners.add(listener);
        }
    }

    public void logoutUser(Context context) {
        LogoutData data = new LogoutData(System.currentTimeMillis());
        for (OnLogoutCompleteListener listener : logoutListeners) {
            listener.logoutComplete(data);
        }
    }
}

// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// In-app campaigns of the SDK. The campaign service is not rebuilt, so there is never a campaign to
// show: showInApp finds none and tells no listener.
package com.moengage.inapp;

import android.content.Context;

import com.moengage.inapp.listeners.InAppLifeCycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MoEInAppHelper {

    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    private final List<InAppLifeCycleListener> listeners = new CopyOnWriteArrayList<>();

    private MoEInAppHelper() {
    }

    public static MoEInAppHelper getInstance() {
        return INSTANCE;
    }

    public void addInAppLifeCycleListener(InAppLifeCycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeInAppLifeCycleListener(InAppLifeCycleListener listener) {
        listeners.remove(listener);
    }

    public void showInApp(Context context) {
        // no campaign is ever available
    }
}

package com.zenrivio.monitor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells listeners when the app monitor's policy (how the foreground app is found) changes; the
 * changes come from {@link TopAppMonitor}.
 */
public final class PolicyChangeNotifier {

    /** Told of the new monitor policy. */
    public interface Listener {
        void onPolicyChanged(AppMonitorPolicy.MonitorPolicy policy);
    }

    private static PolicyChangeNotifier sInstance;

    private final TopAppMonitor mMonitor;
    private final Map<Listener, TopAppMonitor.OnMonitorPolicyChangedListener> mListeners =
            new HashMap<Listener, TopAppMonitor.OnMonitorPolicyChangedListener>();

    private PolicyChangeNotifier(Context context) {
        mMonitor = TopAppMonitor.getInstance(context.getApplicationContext());
    }

    public static synchronized PolicyChangeNotifier getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PolicyChangeNotifier(context);
        }
        return sInstance;
    }

    public synchronized void addListener(final Listener listener) {
        if (listener == null || mListeners.containsKey(listener)) {
            return;
        }
        TopAppMonitor.OnMonitorPolicyChangedListener bridge = new TopAppMonitor.OnMonitorPolicyChangedListener() {
            @Override
            public void onMonitorPolicyChanged(AppMonitorPolicy.MonitorPolicy policy) {
                listener.onPolicyChanged(policy);
            }
        };
        mListeners.put(listener, bridge);
        mMonitor.registerPolicyListener(bridge);
    }

    public synchronized void removeListener(Listener listener) {
        TopAppMonitor.OnMonitorPolicyChangedListener bridge = mListeners.remove(listener);
        if (bridge != null) {
            mMonitor.unregisterPolicyListener(bridge);
        }
    }
}

/*
 * Keeps one process-wide manager that sits between MMSAccessibilityService and the app's own
 * listeners. On construction it registers a single forwarding listener with the service's static
 * listener list. Every event or status change that arrives there is passed on to each listener in
 * the manager's own mListeners. It also reads the secure settings to tell whether this app's
 * service is switched on, opens the system accessibility settings when the caller asks for a
 * different state, and asks the connected service to run global actions. After stop() detaches the
 * forwarding listener, registered listeners receive nothing more.
 */
package com.zenrivio.monitor;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;

/**
 * This is utility singleton class, which handles all accessibility related activities
 *
 */
public final class MMSAccessibilityManager {
    private static final String TAG = "MMSAccessibilityManager";

    private static final int ANDROID_ICE_CREAM_SANDWICH = 14;

    private static volatile MMSAccessibilityManager sInstance = null;

    /**
     * Holds the listeners added through registerListener or enableAccessibility, with duplicates
     * excluded; the notify methods iterate getSnapshot() rather than the list itself.
     */
    private final SnapshotList<MMSAccessibilityService.AccessibilityServiceListener> mListeners =
            new SnapshotArrayList<MMSAccessibilityService.AccessibilityServiceListener>();

    private Context mContext = null;

    private MMSAccessibilityService.AccessibilityServiceListener mAccessibilityServiceListener;

    /**
     * Flattened component name of the form package/fully.qualified.ClassName, which is matched
     * against the entries of ENABLED_ACCESSIBILITY_SERVICES.
     */
    private String mOwnService;

    private TextUtils.SimpleStringSplitter mSplitter;

    /**
     * constructor
     * 
     * @param context
     *            Application context
     */
    private MMSAccessibilityManager(final Context context) {
        mContext = context.getApplicationContext();
        // Settings stores the enabled services as one colon-separated string, so the splitter uses
        // ':'.
        mSplitter = new TextUtils.SimpleStringSplitter(':');
        final String packagename = mContext.getPackageName();
        final String service = MMSAccessibilityService.class.getName();
        mOwnService = packagename + "/" + service;

        final MMSAccessibilityManager self = this;
        mAccessibilityServiceListener = new MMSAccessibilityService.AccessibilityServiceListener() {

            @Override
            public void onAccessibilityEventReceived(final AccessibilityEvent event) {
                McLog.INSTANCE.d(TAG, "onAccessibilityEventReceived: " + event.getEventType());
                MMSAccessibilityManager.dispatchEventReceived(self, event);
            }

            @Override
            public void onAccessibilityServiceStatusChanged(boolean status) {
                McLog.INSTANCE.d(TAG, "onAccessibilityServiceStatusChanged: " + status);
                MMSAccessibilityManager.dispatchServiceStatusChanged(self, status);
            }
        };
        // The listener is kept in a field, so stop() can remove the same object from the service's
        // static list.
        MMSAccessibilityService.registerListener(mAccessibilityServiceListener);
    }

    public static void dispatchEventReceived(MMSAccessibilityManager manager,
            AccessibilityEvent event) {
        manager.notifyEventReceived(event);
    }

    public static void dispatchServiceStatusChanged(MMSAccessibilityManager manager,
            boolean status) {
        manager.notifyServiceStatusChanged(status);
    }

    /**
     * getInstance
     * 
     * @param context
     *            Application context
     * @return instance of {@link MMSAccessibilityManager}
     */
    public static MMSAccessibilityManager getInstance(final Context context) {
        // A null context yields null even when the singleton already exists.
        if (null == context)
            return null;

        if (sInstance == null) {
            synchronized (MMSAccessibilityManager.class) {
                if (sInstance == null) {
                    sInstance = new MMSAccessibilityManager(context);
                }
            }
        }

        return sInstance;
    }

    private void notifyEventReceived(final AccessibilityEvent event) {
        if (mListeners.size() <= 0) {
            return;
        }

        for (final MMSAccessibilityService.AccessibilityServiceListener listener : mListeners.getSnapshot()) {
            listener.onAccessibilityEventReceived(event);
        }

    }

    private void notifyServiceStatusChanged(final boolean status) {
        if (mListeners.size() <= 0) {
            return;
        }

        for (final MMSAccessibilityService.AccessibilityServiceListener listener : mListeners.getSnapshot()) {
            listener.onAccessibilityServiceStatusChanged(status);
        }
    }

    /**
     * Opens the accessibility settings if the service state differs from the requested one.
     * 
     * @param action
     *            enable/disable.
     * @param listener
     *            to notify service
     */
    public final void enableAccessibility(final boolean action,
            final MMSAccessibilityService.AccessibilityServiceListener listener) {
        if (listener != null) {
            registerListener(listener);
        }

        // Nothing is opened when the current state already matches the request; the listener is
        // still registered first.
        final boolean isEnabled = isAccessibilityEnabled();

        if (isEnabled == action) {
            return;
        }

        Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK is required because mContext is the application context, not an
        // Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            // The user has to change the state in the settings screen. If the activity cannot be
            // started, the exception is swallowed and the call simply returns.
            mContext.startActivity(i);
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Checks accessibility service status.
     * 
     * @return current status of accessibility ({@code true} - enabled/{@code false} - disabled)
     */
    public final boolean isAccessibilityEnabled() {
        boolean isEnabled = false;
        try {
            final int accessibilityEnabled = Settings.Secure.getInt(mContext.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED, 0);
            final String serviceEnabled = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

            // Both the global switch and this app's entry must be present. Example: with
            // ACCESSIBILITY_ENABLED set to 1 and a services string of "a/x.S:<own
            // package>/com.zenrivio.monitor.MMSAccessibilityService", the second token equals
            // mOwnService, ignoring case, and the result is true.
            if (accessibilityEnabled == 1 && !TextUtils.isEmpty(serviceEnabled)) {
                final TextUtils.SimpleStringSplitter splitter = mSplitter;
                splitter.setString(serviceEnabled.trim());

                while (splitter.hasNext()) {
                    final String componentName = splitter.next();
                    if (!TextUtils.isEmpty(componentName)
                            && componentName.trim().equalsIgnoreCase(mOwnService)) {
                        isEnabled = true;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // A failed settings lookup is logged and reported as disabled.
            McLog.INSTANCE.e(TAG, "isAccessibilityEnabled() exception occurred :" + ex);
        }

        return isEnabled;
    }

    public final boolean isSupported() {
        return true;
    }

    public final void performGlobalOperation(final int operation) {
        // Does nothing while the service is not connected, because the service's static instance
        // is null then.
        MMSAccessibilityService.performOperation(operation);
    }

    public final void registerListener(
            final MMSAccessibilityService.AccessibilityServiceListener listener) {
        // Registering a listener that is already present is a no-op, so each listener is notified
        // once per event.
        if (mListeners.contains(listener))
            return;

        mListeners.add(listener);
    }

    /**
     * Stops receiving callbacks from the accessibility service.
     */
    public final void stop() {
        // Only detaches this manager from the service; mListeners keeps its entries, but they get
        // no further callbacks.
        MMSAccessibilityService.unregisterListener(mAccessibilityServiceListener);
        mAccessibilityServiceListener = null;
    }

    public final void unregisterListener(
            final MMSAccessibilityService.AccessibilityServiceListener listener) {
        mListeners.remove(listener);
    }
}

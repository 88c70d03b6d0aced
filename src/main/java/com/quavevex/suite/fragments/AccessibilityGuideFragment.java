/*
 * Routes three inputs into one consent-launch step: a consent-setting change, a one-shot
 * device-discovery event, and activity results for request codes 5000 to 5005. onCreate caches the
 * application context and intent action, subscribes the event observer to the shared event bus,
 * and registers the fragment as a listener on the "datam.cfg" store; onDestroy removes that
 * listener. A change to the acceptance-status key, with the main-screen trigger stored, calls the
 * content observer's onChange directly. onChange retries the launch only while the app process is
 * in the foreground and consent is not yet accepted.
 */
package com.quavevex.suite.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.datareport.ConsentChecker;
import com.zenrivio.datareport.DataMonetizationSettings;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.monitor.AppMonitorManager;
import com.zenrivio.utils.PhonePermissionChecker;
import com.ixsarix.mmsevent.Event;
import com.ixsarix.mmsevent.EventDispatcher;

public class AccessibilityGuideFragment extends BaseFragment
        implements BrandingStore.ConfigChangeListener {

    private PhonePermissionChecker phonePermissionChecker;
    /**
     * Application context assigned in onCreate and read by onDestroy, onConfigChanged and the
     * observer; it is null until onCreate runs.
     */
    private Context context = null;
    private String intentAction = null;
    private int retryCount = 0;

    /**
     * In this class onChange is called directly from onConfigChanged and is not registered with a
     * content resolver here.
     */
    private ContentObserver accessibilityObserver = new ContentObserver(BackgroundExecutor.getInstance()) {
        @Override
        public void onChange(boolean selfChange) {
            Logger.debug("AccessibilityGuideFragment", "Receive onChange.");
            FragmentActivity activity = getActivity();
            // The callback can run while the fragment is detached, so it returns without any
            // launch when no activity is attached.
            if (activity == null) {
                Logger.error("AccessibilityGuideFragment", "activity not attached, fail");
                return;
            }

            try {
                // Both checks must pass; any exception from them or from the launch is logged and
                // not rethrown.
                if (isAppInForeground(activity) && !ConsentChecker.isAccepted(context)) {
                    retryLaunch();
                }
            } catch (Exception ex) {
                Logger.error("AccessibilityGuideFragment", "launch accessibility failed", ex);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A new delegate fetches the store under the same "datam.cfg" key used in onCreate, so the
        // same listener is removed.
        StorageManagerDelegate loader = new StorageManagerDelegate(context);
        BrandingStore config = (BrandingStore) loader.getStorage("datam.cfg");
        config.removeListener(this);
    }

    private void launchDeviceDiscoveryConsent() {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.error("AccessibilityGuideFragment", "activity not attached, fail");
            // When detached, the fragment posts MLS_BANNER on the shared bus instead, the same
            // event that request code 5002 posts.
            EventDispatcher.getInstance().getEventBus().postEvent(Event.MLS_BANNER);
            return;
        }
        // When an activity is attached, this method only writes a debug log line, and only if that
        // level is loggable.
        if (Logger.isLoggable("AccessibilityGuideFragment", Log.DEBUG)) {
            Logger.debug("AccessibilityGuideFragment", "in launchDeviceDiscoveryConsent");
        }
    }

    private void requestPhonePermission() {
        PhonePermissionChecker permissionChecker = new PhonePermissionChecker(this.context);
        // When hasPhonePermission returns true, the request screen is started after a 500 ms delay
        // with code 5005, whose result leads back to consent; otherwise consent is launched at
        // once.
        if (permissionChecker.hasPhonePermission()) {
            TaskRunner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = IntentFactory.createIntent(context,
                            "mcafee.intent.action.phone_permission_request");
                    intent.putExtra("launched_frm", "Home Screen");
                    try {
                        // If the start fails, for example because no activity handles the action,
                        // the error is logged and the flow stops without reaching consent.
                        startActivityForResult(intent, 5005);
                    } catch (Exception e) {
                        if (Logger.isLoggable("AccessibilityGuideFragment", Log.ERROR)) {
                            Logger.error("AccessibilityGuideFragment", e.getMessage(), e);
                        }
                    }
                }
            }, 500);
        } else {
            launchDeviceDiscoveryConsent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here are ignored after the super call.
        switch (requestCode) {
            case 5000:
                // Code 5000 reaches consent only when an activity is attached and
                // AppMonitorManager reports that monitoring is on.
                if ((getActivity() != null) && (AppMonitorManager.getInstance(getActivity()).isMonitoring())) {
                    launchDeviceDiscoveryConsent();
                } else if (getActivity() != null) {
                }
                break;
            case 5001:
                // The flag is the negation of isPermissionGranted: true sends the flow to the
                // phone-permission request, false goes straight to consent.
                boolean hasUpdatePermission = !phonePermissionChecker.isPermissionGranted();
                if (hasUpdatePermission) {
                    requestPhonePermission();
                } else {
                    launchDeviceDiscoveryConsent();
                }
                break;
            case 5002:
                EventDispatcher.getInstance().getEventBus().postEvent(Event.MLS_BANNER);
                break;
            case 5005:
                //Phone state permission is either granted or denied by the user by now.
                //proceed to complete the pending activity checks.
                launchDeviceDiscoveryConsent();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is dereferenced without a check, so the fragment must be attached when
        // onCreate runs.
        final Activity activity = this.getActivity();
        this.context = activity.getApplicationContext();
        try {
            // If reading the launching intent's action throws, intentAction stays null and
            // creation continues.
            this.intentAction = activity.getIntent().getAction();
        } catch (Exception e) {
            Logger.warning("AccessibilityGuideFragment", "get action exception:", e); //$NON-NLS-1$
        }

        EventDispatcher.getInstance().getEventBus().addObserver(deviceDiscoveryListener);

        StorageManagerDelegate loader = new StorageManagerDelegate(context);
        BrandingStore config = (BrandingStore) loader.getStorage("datam.cfg");
        // This registration is paired with removeListener in onDestroy.
        config.addListener(this);
    }

    @Override
    public void onConfigChanged(BrandingStore brandingStore, String key) {
        // Example: key "monetization_acc_status" with the stored trigger "trigger_mainscreen" runs
        // onChange(false); any other key, or any other trigger including the "" default when
        // unset, does nothing.
        if ("monetization_acc_status".equals(key)) {
            String trigger = DataMonetizationSettings.getString(context, "acceptance_trigger", "");
            if ("trigger_mainscreen".equals(trigger)) {
                accessibilityObserver.onChange(false);
            }
        }
    }

    /**
     * Determine if application is in foreground
     * @return true if it is in foreground.
     */
    private static boolean isAppInForeground(Context context) {
        // A null context yields false. The first running process whose name equals the package
        // name decides the result: true only at IMPORTANCE_FOREGROUND. No matching process also
        // gives false.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo runningProcess : am.getRunningAppProcesses()) {
                if (runningProcess.processName.equals(context.getPackageName())) {
                    return runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * The attachment check is repeated here because this runs later, from the observer callback.
     */
    private void retryLaunch() {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.error("AccessibilityGuideFragment", "activity not attached, fail");
            return;
        }
        launchDeviceDiscoveryConsent();
    }

    /**
     * Launches the device discovery consent once a DEVICE_DISCOVERY event arrives,
     * then stops listening.
     */
    private final Observer<Event> deviceDiscoveryListener = new Observer<Event>() {
        @Override
        public void onChanged(Event event) {
            // Events other than DEVICE_DISCOVERY are ignored and leave the observer subscribed;
            // the first DEVICE_DISCOVERY launches consent and unsubscribes it, so later ones are
            // not handled.
            if (event == Event.DEVICE_DISCOVERY) {
                launchDeviceDiscoveryConsent();
                EventDispatcher.getInstance().getEventBus().removeObserver(deviceDiscoveryListener);
            }
        }
    };

    @Override
    public void onResume() {
        if (Logger.isLoggable("AccessibilityGuideFragment", Log.DEBUG)) {
            Logger.debug("AccessibilityGuideFragment", "in call to onresume");
        }
        super.onResume();
    }
}

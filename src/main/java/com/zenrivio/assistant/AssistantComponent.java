/*
 * Keeps the assistant's floating window and launcher entry in step with licensing and preference
 * changes. initialize registers this object as a license observer and registers a preference
 * listener, then refreshes the battery monitor. Each license change refreshes again and pushes
 * three share thresholds from the assistant store to the share manager. The nested listener reacts
 * only to the "DEVICE_STATUS" key while the assistant is enabled, and then updates the floating
 * window and the launcher component on a background executor. reset clears the "assistant.cfg"
 * branding store.
 */
package com.zenrivio.assistant;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.storage.AssistantDataStore;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.wsstorage.StorageSettings;

public class AssistantComponent implements Component, LicenseListener {

    private Context context;

    /**
     * Created once and kept in a field so the same listener instance stays reachable while it is
     * registered with the preferences.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = null;

    public AssistantComponent(Context context, AttributeSet attrs) {
        // Only the application context is kept, so the component never holds on to a caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Refreshes the monitor's state before updating the floating window, so the visibility
     * decision uses fresh state.
     */
    private void refreshAssistant() {
        AssistantBatteryMonitor.getInstance(context).refreshState();
        AssistantBatteryMonitor.getInstance(context).updateFloatingWindowVisibility();
    }

    @Override
    public String getName() {
        return "assistant";
    }

    @Override
    public void initialize() {

        // Register for license changes.
        LicenseManager licenseManager = new LicenseManagerDelegate(context);
        licenseManager.registerLicenseObserver(this);

        // Attach to device status changes so we can update the floating indicator.
        registerPreferenceListener();

        refreshAssistant();
    }

    @Override
    public void onLicenseChanged() {
        refreshAssistant();
        // Push the memory, scan and bo-extend share thresholds to the share manager.
        ShareManager.getInstance(context).setShareThreshold("widget_memory_share",AssistantDataStore.getInt(context,"widget_share_memory_threshold",10));
        ShareManager.getInstance(context).setShareThreshold("widget_scan_share",AssistantDataStore.getInt(context,"widget_scan_threshold",3));
        ShareManager.getInstance(context).setShareThreshold("widget_bo_extend_share",AssistantDataStore.getInt(context,"widget_bo_extend_threshold",10));
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void reset() {
        // Clearing happens only when the loaded storage is a BrandingStore; any other storage is
        // left untouched.
        BrandingStorage storage = new BrandingStoreLoader(context).getStorage(
                "assistant.cfg");
        if (storage instanceof BrandingStore) {
            ((BrandingStore) storage).edit().clear().commit();
        }
    }

    private final void registerPreferenceListener() {
        // Repeated calls reuse the existing listener, so the same instance is registered again
        // instead of adding a second one.
        if (preferenceListener == null) {
            preferenceListener = new PreferenceChangeHandler(context);
        }

        SharedPreferences sharedPrefs = context.getSharedPreferences(
                "QuaveVexAppConfig", Context.MODE_PRIVATE);
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    private static class PreferenceChangeHandler implements SharedPreferences.OnSharedPreferenceChangeListener {

        private Context context;

        public PreferenceChangeHandler(Context context) {
            this.context = context.getApplicationContext();
        }

        private void onFloatingWindowChanged() {
            if (Logger.isLoggable("DeviceStatusMonitor", 3)) {
                Logger.debug("DeviceStatusMonitor",
                    "Device status changed, updateFloatingWindowVisibility");
            }
            AssistantBatteryMonitor.getInstance(context).updateFloatingWindowVisibility();
        }

        // Launcher icon
        private void updateLauncherIconVisibility() {
            if (Logger.isLoggable("DeviceStatusMonitor", 3)) {
                Logger.debug("DeviceStatusMonitor",
                    "Device status changed, updateLauncherIconVisibility");
            }

            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return;
            }

            // The resolver falls back to the delegate activity name when nothing resolves, so this
            // early return only happens when a resolved activity has an empty name.
            String realLauncherName = resolveLauncherActivity();
            if (TextUtils.isEmpty(realLauncherName)) {
                return;
            }

            boolean hidden = StorageSettings.getInstance(context).isLauncherIconHidden();

            // A hidden icon disables the component and a visible one enables it.
            int newIconState = hidden ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

            // The delegate activity is always the component toggled, whatever name the resolver
            // returned.
            ComponentName componentName = new ComponentName(context, "com.zenrivio.app.LauncherDelegateActivity");

            // DONT_KILL_APP keeps the app process alive while the component state changes.
            pm.setComponentEnabledSetting(componentName,
                newIconState,
                PackageManager.DONT_KILL_APP);
        }

        private final String resolveLauncherActivity() {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(context.getPackageName());
            // Resolves the launcher entry within this package only; null means no matching
            // activity.
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                return info.activityInfo.name;
            }
            return "com.zenrivio.app.LauncherDelegateActivity";
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Nothing happens while the assistant is disabled, even when DEVICE_STATUS changes.
            if (StorageSettings.getInstance(context).isAssistantEnabled()) {
                if ("DEVICE_STATUS".equals(key)) {
                    // The window and package-manager updates run off the calling thread, with the
                    // floating window updated first and then the launcher icon.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            onFloatingWindowChanged();
                            updateLauncherIconVisibility();
                        }
                    });
                }
            }
        }
    }
}

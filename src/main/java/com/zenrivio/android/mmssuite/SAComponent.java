/*
 * Ties the lifetime of SiteAdvisorContext to licensing and copies the accessibility-service state
 * into the settings storage. initialize registers for accessibility and license callbacks, stores
 * the current accessibility state, and applies the license state once. Later license changes
 * reapply it through applyLicenseState, which either initializes SiteAdvisorContext or tears it
 * down. The static synchronized helpers share the class lock, so license application, shutdown and
 * config lookup run one at a time.
 */
package com.zenrivio.android.mmssuite;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.settings.SAConfigManager;
import com.zenrivio.sdk.wp.core.siteadvisor.service.SiteAdvisorContext;
import com.zenrivio.android.util.ErrorLog;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.monitor.MMSAccessibilityManager;
import com.zenrivio.monitor.MMSAccessibilityService;
import com.zenrivio.sa.resources.R;
import com.zenrivio.utils.PermissionUtils;

public class SAComponent implements Component, LicenseListener, MMSAccessibilityService.AccessibilityServiceListener {
    private final Context appContext;

    /**
     * Keeps only the application context; attrs is not used.
     */
    public SAComponent(Context context, AttributeSet attrs) {
        appContext = context.getApplicationContext();
    }

    /**
     * Disables when the SA feature is unlicensed or the SA config reports SA as disabled; the
     * config is consulted only when the license check passes. On disable it tears down, otherwise
     * it calls Initialize. In either case it returns isInitialized afterwards, so a teardown that
     * threw can still leave the result true.
     */
    static synchronized boolean applyLicenseState(Context appContext) {

        boolean shouldDisable = false;
        LicenseManager lm = new LicenseManagerDelegate(appContext);
        if (!lm.isFeatureEnabled(appContext.getString(R.string.feature_sa)) ||
                    !getSiteAdvisorConfig(appContext).isSAEnabled()) {
            shouldDisable = true;
            Logger.log("SAComponenet", "MMS Lincensing indicates SA be disabled as a component.");
        } else {
            Logger.log("SAComponenet", "MMS Licensing indicates SA be enabled as a component.");
            SiteAdvisorContext.getInstance(appContext).Initialize();
        }
        if (shouldDisable) {
            ErrorLog.log("Calling teardown for SA." );
            shutdownSiteAdvisor(appContext);
        }
        return SiteAdvisorContext.getInstance(appContext).isInitialized();
    }

    /**
     * Above API 26 the only required permission is fine location. For example, API 27 gives one
     * entry and API 26 gives an empty array.
     */
    public static String[] getRequiredPermissions() {
        if (needsLocationPermission()) {
            return new String[] { "android.permission.ACCESS_FINE_LOCATION" };

        }
        return new String[0];
    }

    /**
     * Tears down only when initialized. Any Throwable from tearDown is logged and swallowed, so
     * callers carry on.
     */
    static synchronized void shutdownSiteAdvisor(Context appContext) {
        if (SiteAdvisorContext.getInstance(appContext).isInitialized()) {
            try {
                SiteAdvisorContext.getInstance(appContext).tearDown();
            } catch (Throwable th) {
                ErrorLog.error("Error while shutting down SA", th);
            }
        }
    }

    public static boolean needsLocationPermission() {
        return Build.VERSION.SDK_INT > 26;
    }

    /**
     * Creates the SAConfigManager singleton on first use, then returns its config. It logs and
     * returns null when the manager is still absent or its config is null.
     */
    public static synchronized SAConfigManager.SAConfig getSiteAdvisorConfig(Context context) {
        if (SAConfigManager.getInstance() == null) {
            SAConfigManager.initialize(context);
        }
        if (SAConfigManager.getInstance() != null) {
            SAConfigManager.SAConfig config = SAConfigManager.getInstance().config;
            if (config != null) {
                return config;
            }
        }
        ErrorLog.log("Invalid SA configuration, unable to initialize SA config object");
        return null;
    }

    /**
     * True when PermissionUtils finds none of getRequiredPermissions missing.
     */
    public static boolean hasRequiredPermissions(Context context) {
        return !PermissionUtils.isAnyPermissionMissing(context, getRequiredPermissions());
    }

    @Override
    public String getName() {
        return "sa";
    }

    @Override
    public void initialize() {
        // Registers before reading isAccessibilityEnabled, then stores that snapshot under the key
        // spelled "accesibility_enabled", which onAccessibilityServiceStatusChanged keeps updated.
        MMSAccessibilityManager.getInstance(appContext).registerListener(this);
        SAStorageAgent.getSettingsStorage(appContext).edit().putBoolean("accesibility_enabled", MMSAccessibilityManager.getInstance(appContext).isAccessibilityEnabled()).apply();
        new LicenseManagerDelegate(appContext).registerLicenseObserver(this);
        // Applies the current license state immediately instead of waiting for the first license
        // callback.
        onLicenseChanged();
    }

    @Override
    public void onAccessibilityEventReceived(AccessibilityEvent event) {

    }

    @Override
    public void onAccessibilityServiceStatusChanged(boolean enabled) {
        SAStorageAgent.getSettingsStorage(appContext).edit().putBoolean("accesibility_enabled", enabled).apply();
    }

    @Override
    public void onLicenseChanged() {
        applyLicenseState(appContext);
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void reset() {

    }
}

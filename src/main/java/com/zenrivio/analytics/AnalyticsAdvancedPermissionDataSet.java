/*
 * Reports this app's special-access and ad-tracking state to the analytics data-set framework as a
 * map from analytics key to "Yes", "No" or "Not applicable". prepareData starts a
 * PermissionStatusTask and blocks on its result. The task's background thread calls
 * getLatestPermissionStatus, which asks each private status getter once. Most getters first check
 * the API level and return "Not applicable" where the feature does not exist, so the results
 * depend on both the device version and the current grants.
 */
package com.zenrivio.analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.elmetor.analytics.enrichment.datasets.DataSet;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.notificationtray.NotificationTrayHelper;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.managers.DeviceAdminManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class AnalyticsAdvancedPermissionDataSet extends DataSet {
    /**
     * Every status value in the map is one of these three strings; getGAIDOptOutStatus returns the
     * same "Yes" and "No" as literals rather than through these fields.
     */
    private final String PERMISSION_NOT_APPLICABLE = "Not applicable";
    private final String  PERMISSION_NOT_GRANTED = "No";
    private final String PERMISSION_GRANTED = "Yes";
    private Context mContext;

    public AnalyticsAdvancedPermissionDataSet(Context context, IConfiguration configuration) {
        super(context, configuration);
        mContext = context;
    }

    /**
     * Accessibility counts as granted only when the app-monitor policy is the
     * accessibility-service policy. The policy is fetched before the version test, so it is read
     * even on API 22 and below, where the result is always "Not applicable".
     */
    private String getAcessbilityPermissionStatus() {
        AppMonitorPolicy.MonitorPolicy policy = AppMonitorPolicy.getInstance(mContext).getMonitorPolicy();
        if (Build.VERSION.SDK_INT <= 22) {
            return PERMISSION_NOT_APPLICABLE;
        } else {
            return (policy == AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE)?PERMISSION_GRANTED:PERMISSION_NOT_GRANTED;
        }
    }

    private String getDeviceAdminStatus() {
        return DeviceAdminManager.getInstance(mContext).isDeviceAdminActive() ? PERMISSION_GRANTED : PERMISSION_NOT_GRANTED;
    }

    /**
     * Overlay permission is a per-app grant from API 23 on. For example, API 22 yields "Not
     * applicable" and API 23 defers to PermissionUtils.canDrawOverlays.
     */
    private String getDrawOverAppsPermissionStatus() {
        if (Build.VERSION.SDK_INT < 23) {
            return PERMISSION_NOT_APPLICABLE;
        } else {
            return PermissionUtils.canDrawOverlays(mContext) ? PERMISSION_GRANTED : PERMISSION_NOT_GRANTED;
        }
    }

    /**
     * Returns "Yes" only when the advertising-id info reports limit-ad-tracking as on. An
     * IOException or either Play services availability exception falls through to "No", so a
     * device without Play services reads the same as one that has not opted out.
     */
    private String getGAIDOptOutStatus() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
            if(info.isLimitAdTrackingEnabled()) {
                return "Yes";
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
        }
        return "No";
    }

    private String getIgnoreOptimizationStatus() {
        if (Build.VERSION.SDK_INT < 23) {
            return PERMISSION_NOT_APPLICABLE;
        } else {
            return PermissionUtils.isIgnoringBatteryOptimizations(mContext) ? PERMISSION_GRANTED : PERMISSION_NOT_GRANTED;
        }
    }

    /**
     * Builds a fresh map with eight fixed analytics keys on each call, in no guaranteed order.
     * Usage access is the only getter that is handed the context explicitly; the rest read
     * mContext.
     */
    private Map<String, String> getLatestPermissionStatus() {
        HashMap map = new HashMap();
        map.put("Product_Permission_StickyNotification", this.getStickyNotificationStatus());
        map.put("Product_Permission_ModifySystemSettings", this.getModifySystemSettingPermissionStatus());
        map.put("Product_Permission_DrawOverOtherApps", this.getDrawOverAppsPermissionStatus());
        map.put("Product_Permission_UsageAccess", this.getUsageAccessPermissionStatus(mContext));
        map.put("Product_Permission_IgnoreOptimizations", this.getIgnoreOptimizationStatus());
        map.put("Product_Permission_Accessibility", this.getAcessbilityPermissionStatus());
        map.put("Product_Permission_DeviceAdmin", this.getDeviceAdminStatus());
        map.put("Device_GAID_OptOutFlag", this.getGAIDOptOutStatus());
        return map;
    }

    private String getModifySystemSettingPermissionStatus() {
        if (Build.VERSION.SDK_INT < 23) {
            return PERMISSION_NOT_APPLICABLE;
        } else {
            return PermissionUtils.canWriteSystemSettings(mContext)? PERMISSION_GRANTED : PERMISSION_NOT_GRANTED;
        }
    }

    /**
     * Checks whether the notification channel with id "sticky" is enabled. Channels exist only
     * from API 26, so earlier versions report "Not applicable".
     */
    private String getStickyNotificationStatus() {

        if(Build.VERSION.SDK_INT < 26) {
            return PERMISSION_NOT_APPLICABLE;
        } else {
            return NotificationTrayHelper.isNotificationChannelEnabled(mContext, "sticky")? PERMISSION_GRANTED : PERMISSION_NOT_GRANTED;
        }
    }

    private String getUsageAccessPermissionStatus(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return PERMISSION_NOT_APPLICABLE;
        } else {
            return PermissionUtils.hasUsageAccess(context) ? PERMISSION_GRANTED : PERMISSION_NOT_GRANTED;
        }
    }

    /**
     * Waits on the calling thread through get(), so it returns only after every status has been
     * read. If the wait is interrupted or the task throws, an empty map is returned instead of a
     * partial one.
     */
    @Override
    protected Map<String, String> prepareData() {

        try {
            return (Map)(new PermissionStatusTask()).execute(new Void[0]).get();
        } catch (InterruptedException | ExecutionException e) {
            return new HashMap();
        }


    }

    /**
     * Moves collection onto an AsyncTask worker thread, where the advertising-id lookup can block.
     * doInBackground delegates through loadPermissionStatus to the outer
     * getLatestPermissionStatus, and that map is what prepareData receives from get().
     */
    private class PermissionStatusTask extends AsyncTask<Void, Void, Map<String, String>> {
        private PermissionStatusTask() {
        }

        protected Map<String, String> loadPermissionStatus(Void... params) {
            return getLatestPermissionStatus();
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            return loadPermissionStatus(params);
        }
    }
}

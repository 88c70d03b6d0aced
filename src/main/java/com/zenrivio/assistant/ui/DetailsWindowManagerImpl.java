/*
 * Builds the details-window manager's table of monitors, each pairing a view name with a priority
 * and a condition for showing that view. Four status monitors fire when their named status is
 * Reminding or Risk. A default monitor is registered at priority -1, and two condition monitors
 * check monetization consent and auto-lock consent. The public view-name strings are also what
 * other classes use to request or recognise a details view.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;

import com.zenrivio.assistant.utils.MonetizationConsentChecker;
import com.zenrivio.assistant.ui.DetailsWindowManager;
import com.zenrivio.floatingwindow.StatusManager;
import com.ixsarix.utils.ConsentUtils;

public class DetailsWindowManagerImpl extends DetailsWindowManager {
    private static final String TAG = "DetailsWindowManagerImpl";

    //Priority fo each monitor
    private static final int PRIOR_SHARE = 0;
    /**
     * Priority numbers handed to addMonitor alongside each view name.
     */
    private static final int PRIOR_MEM = 1;
    private static final int PRIOR_BO = 2;
    private static final int PRIOR_AP =3;
    private static final int PRIOR_VSM = 4;
    private static final int PRIOR_MONETIZATION_CONSENT = 5;
    private static final int PRIOR_PHONE_AUTO_LOCK_CONSENT = 6;
    private static final int PRIOR_DEFAULT = -1;

    //View name of condition check/view window
    public static String VIEW_NAME_AP = "default_ap";
    public static String VIEW_NAME_VSM = "com.zenrivio.assistant.ui.ThreatDetailsWindow";
    public static String VIEW_NAME_MEM = "default_mem";
    public static String VIEW_NAME_BO = "default_bo";
    public static String VIEW_NAME_SHARE = "com.zenrivio.assistant.ui.ShareDetailsWindow";
    public static String VIEW_NAME_STORAGE_PERMISSION = "com.zenrivio.assistant.ui.StoragePermissionWindow";
    public static String VIEW_NAME_SYSTEM_SETTING_PERMISSION = "com.zenrivio.assistant.ui.SystemSettingsWindow";
    public static String VIEW_NAME_MONETIZATION_CONSENT = "com.zenrivio.assistant.ui.MonetizationConsentDetailsWindow";
    public static String DETAIL_VIEW_BO_NAME = "com.zenrivio.assistant.ui.BODetailsWindow";
    public static String VIEW_NAME_DATA_USAGE_PERMISSION = "com.zenrivio.assistant.ui.DataUsagePermissionFlow";
    public static String VIEW_NAME_PHONE_AUTO_LOCK_CONSENT = "com.zenrivio.assistant.ui.PhoneAutoLockConsentWindow";
    private Context mContext;

    public DetailsWindowManagerImpl(Context context){
        super(context);

        // Must be assigned before the addStatusMonitor calls below, because they pass mContext
        // into each StatusConditionMonitor.
        mContext = context.getApplicationContext();
        addStatusMonitor("memory_usage", VIEW_NAME_MEM, PRIOR_MEM,
                StatusManager.Status.Reminding, StatusManager.Status.Risk);
        addStatusMonitor("battery_optimize", VIEW_NAME_BO, PRIOR_BO,
                StatusManager.Status.Reminding, StatusManager.Status.Risk);
        addStatusMonitor("notable_app", VIEW_NAME_AP, PRIOR_AP,
                StatusManager.Status.Reminding, StatusManager.Status.Risk);
        addStatusMonitor("threat", VIEW_NAME_VSM, PRIOR_VSM,
                StatusManager.Status.Reminding, StatusManager.Status.Risk);

        addMonitor(VIEW_NAME_DEFAULT, PRIOR_DEFAULT, new DefaultMonitor());
        addMonitor(VIEW_NAME_MONETIZATION_CONSENT, PRIOR_MONETIZATION_CONSENT, new ConditionMonitor() {
            @Override
            public boolean isConditionMet() {
                // Evaluated each time the condition is checked, so it reads the current overall
                // status rather than the one at construction.
                StatusManager.Status status = StatusManager.getInstance(mContext).getCurrentStatus();
                return MonetizationConsentChecker.shouldShow(mContext, status);
            }
        });
        addMonitor(VIEW_NAME_PHONE_AUTO_LOCK_CONSENT, PRIOR_PHONE_AUTO_LOCK_CONSENT, new ConditionMonitor() {
            @Override
            public boolean isConditionMet() {
                return ConsentUtils.needsAutoLockConsent(mContext);
            }
        });
    }


    /**
     * Wraps a named status from StatusManager in a StatusConditionMonitor that fires for any of
     * the given statuses, then registers it under the view name and priority.
     */
    private void addStatusMonitor(String monitorName, String viewName, int priority,
                                  StatusManager.Status... statuses) {
        addMonitor(viewName, priority, new StatusConditionMonitor(mContext, monitorName, statuses));
    }
}

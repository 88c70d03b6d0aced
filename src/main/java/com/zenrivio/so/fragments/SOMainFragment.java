/*
 * Main screen that, on restore, guides the user through any missing permissions and then starts
 * storage cleanup. showPermissionGuide opens the guide under request code 10007. On success,
 * handlePermissionResult moves in turn to the app-usage screen (116), then the
 * modify-system-settings screen (117), and last to startStorageCleanup, which requests the
 * remaining runtime permissions. Each step reports its request or result through ReportClient or
 * PermissionUtils, using the appContext captured in onCreate.
 */
package com.zenrivio.so.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.android.log.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.so.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class SOMainFragment extends SubPaneFragment {

    /**
     * Set in onCreate only when an activity is attached, otherwise it stays null. It is passed to
     * the reporting and permission-tracking calls.
     */
    private Context appContext = null;

    @Override
    protected String[] getRequiredPermissions() {
        // Returns the bo, mc, sc and dm feature strings, or an empty array when no activity is
        // attached.
        Activity activity = getActivity();
        return activity == null ? new String[] {} : new String[] {
                activity.getString(R.string.feature_bo),
                activity.getString(R.string.feature_mc),
                activity.getString(R.string.feature_sc),
                activity.getString(R.string.feature_dm),
        };
    }

    @Override
    protected void onInitialize(Context ctx) {
        super.onInitialize(ctx);
        layoutResId = R.layout.so_main;
        featureUri = ctx.getString(R.string.feature_so);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // The guide opens on every state restore while any permission is still pending.
        if(hasPendingPermissions()){
            showPermissionGuide(getMissingPermissions(), hasAnyPermission(), hasPermissionsOrNone());
        }
    }

    /**
     * Adds the named extra as a true boolean, then starts the intent for the given result code.
     */
    private void startActivityWithExtra(String extra, int requestCode, Intent intent) {
        intent.putExtra(extra, true);
        startActivityForResult(intent, requestCode);
    }

    private boolean hasPendingPermissions() {
        // True when getMissingPermissions is non-empty or either boolean check holds; a null array
        // counts as nothing missing.
        String[] appOpsPermissions = getMissingPermissions();
        return (appOpsPermissions != null && appOpsPermissions.length > 0)
                || hasAnyPermission() || hasPermissionsOrNone();
    }

    final static private String TAG_ENGINE_NAME = "SOMainFragment";

    /**
     * Sends a permission_requested event with the permission name as its label. Nothing is sent
     * when the client is disabled, and the debug line is written only when isLoggable allows level
     * 3 for this tag.
     */
    private void reportPermissionRequested(String permissionName) {

        // Create report client object
        ReportClient mReportClient = new ReportTrackerImpl(appContext);

        // Check is it enabled?
        if (!mReportClient.isEnabled()) {
            return;
        }

        if(Logger.isLoggable(TAG_ENGINE_NAME, 3)) {
            Logger.debug(TAG_ENGINE_NAME, permissionName + "  request ");
        }

        // Create Report object
        Report report = ReportFactory.create("event");

        report.putField("event", "permission_requested");
        report.putField("feature", "General");

        report.putField("trigger", "Battery Optimizer Home Screen");
        report.putField("category", "Application");
        report.putField("label", permissionName);
        report.putField("action", "Permission - Requested");

        report.putField("interactive", "true");
        report.putField("userInitiated", "false");

        // send to report client
        mReportClient.report(report);
    }

    private void startStorageCleanup() {
        // First reports the current states of the missing permissions with a null results array.
        // Then it asks the host activity to request them and reports the results in the callback.
        // The host activity must be a BaseActivity for the cast to succeed.
        final Activity activity = getActivity();

        PermissionUtils.reportPermissionResults(
                appContext,
                "Storage Cleanup",
                PermissionUtils.getPermissionStates(appContext, getMissingPermissions()),
                null
                );

        ((BaseActivity)activity).requestPermissionsWithCallback(getMissingPermissions(),
                new BaseActivity.PermissionCallback() {
                    @Override
                    public void onPermissionsResult(String[] requestedPermissions, boolean[] grantedResults,
                            String[] appOpsPermissions, boolean[] appOpsGrantedResults){
                        // Only the app-ops names and their results are passed on here.
                        PermissionUtils.reportPermissionResults(
                                appContext,
                                "Storage Cleanup",
                                appOpsPermissions,
                                appOpsGrantedResults);
                    }

                });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handlePermissionResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            if(hasPermissionsOrNone()) {
                startActivityWithExtra("open_appusage_permission", 116,
                        QuaveVexIntents.APP_USAGE_PERMISSION_REQUEST_ACTIVITY.createIntent(getContext().getApplicationContext()));
                reportPermissionRequested("App usage");
                return;
            }

            if(hasAnyPermission()) {
                startActivityWithExtra("open_system_setting_permission", 117,
                            QuaveVexIntents.MODIFY_SYSTEM_SETTINGS_PERMISSION_REQUEST.createIntent(getContext().getApplicationContext()));
                reportPermissionRequested("Modify system settings");
                return;
            }

            startStorageCleanup();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case moves on to the next step; exceptions from handlePermissionResult are logged
        // and not passed on.
        switch(requestCode) {
            case 10007:
                try {
                    handlePermissionResult(resultCode);
                }catch (Exception e){
                    Logger.error(TAG_ENGINE_NAME, "error", e);
                }
                break;

            case 116:
                // Records whether usage access is now granted, then goes to the
                // modify-system-settings step if it is still needed, otherwise to cleanup.
                PermissionUtils.trackUsageStatsResult(appContext, "Battery Optimizer Home Screen",
                        PermissionUtils.hasAppUsagePermission(appContext));

                if(hasAnyPermission()) {
                    startActivityWithExtra("open_system_setting_permission", 117,
                            QuaveVexIntents.MODIFY_SYSTEM_SETTINGS_PERMISSION_REQUEST.createIntent(getContext().getApplicationContext()));
                    reportPermissionRequested("Modify system settings");
                    return;
                }

                startStorageCleanup();
                break;

            case 117:
                // Reports the modify-system-settings grant and goes on to cleanup whatever
                // resultCode is; case 115 does the same.
                PermissionUtils.reportPermissionGranted(appContext, "Modify system settings", "Battery Optimizer Home Screen");
                startStorageCleanup();
                break;

            case 115:
                PermissionUtils.reportPermissionGranted(appContext, "Modify system settings", "Battery Optimizer Home Screen");
                startStorageCleanup();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != getActivity()) {
            appContext = getActivity().getApplicationContext();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Logs a main-screen view whenever an activity is attached.
            ReportFactory.report(getActivity().getApplicationContext(),
                    "Performance - Main Screen", "Performance", null,
                    true, null);
        }
    }

    /**
     * Counts the items to grant: the runtime permissions plus one each for the two flags. A count
     * above 1 uses the permission_tutorial_*_ba texts. Example: no runtime permissions with only
     * modifySystemSettings set gives a count of 1 and the battery texts. A single
     * WRITE_EXTERNAL_STORAGE permission gives the optimize texts, and every other single case
     * gives the data-usage texts.
     */
    public void showPermissionGuide(String[] permissions, boolean modifySystemSettings, boolean usageAccess) {

        Intent nextActivityIntent = null;

        // No guide opens when modifySystemSettings is false and permissions is null, even if
        // usageAccess is set.
        if(modifySystemSettings || permissions != null) {
            int numberOfPermissions = permissions.length;

            if (modifySystemSettings) {
                numberOfPermissions++;
            }

            if (usageAccess) {
                numberOfPermissions++;
            }

            Bundle args = new Bundle();

            if (numberOfPermissions > 1) {
                args.putString("title", getString(R.string.permission_tutorial_title_ba));
                args.putString("description", getString(R.string.permission_tutorial_description_ba));
            } else if(modifySystemSettings) {
                args.putString("title", getString(R.string.permission_tutorial_title_battery));
                args.putString("description", getString(R.string.permission_tutorial_description_battery_one));
            } else if(usageAccess) {
                args.putString("title", getString(R.string.permission_tutorial_title_data_usage));
                args.putString("description", getString(R.string.permission_tutorial_description_data_usage_one));
            } else if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                args.putString("title", getString(R.string.permission_tutorial_title_optimize));
                args.putString("description", getString(R.string.permission_tutorial_description_optimize_one));

            } else {
                args.putString("title", getString(R.string.permission_tutorial_title_data_usage));
                args.putString("description", getString(R.string.permission_tutorial_description_data_usage_one));
            }



            args.putStringArray("permissions", permissions);
            args.putBoolean("modify_system_settings", modifySystemSettings);
            args.putBoolean("usage_access", usageAccess);
            args.putString("Trigger", "Optimize");

            // The guide's result returns under 10007, where onActivityResult calls
            // handlePermissionResult.
            nextActivityIntent = IntentFactory.createIntent(getActivity(), "mcafee.vzw.intent.action.permission_guide");
            nextActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nextActivityIntent.putExtras(args);
            startActivityForResult(nextActivityIntent, 10007);
        }
    }
}

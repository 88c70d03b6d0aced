/*
 * Shows the used storage percentage on the Storage Cleanup entry card and opens a permission guide
 * before the feature runs. onCreateView binds the summary view, and onResume fills it from
 * StorageInfo when the feature is ready. performAction first sends a Performance analytics event
 * with the used percentage, then runs the base action unless ConfigHelper reports a restriction.
 * startActions opens the guide with the missing permissions, and an OK result with anything still
 * missing leads to runNextAction.
 */
package com.zenrivio.so.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.log.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.sc.storage.StorageInfo;
import com.zenrivio.so.config.ConfigHelper;
import com.zenrivio.so.resources.R;
import com.zenrivio.utils.PermissionUtils;

public class SCMainEntryFragment extends FeatureFragment {

    /**
     * Bound in onCreateView and written only in onResume.
     */
    TextView summaryView;

    @Override
    public String getTitle() {
        // Returns a fixed string rather than a string resource.
        return "Storage Cleanup";
    }



    /**
     * Sends the storage analytics event and does not touch summaryView. It returns early when
     * detached, sends nothing while the ReportClient is disabled, and sends the percentage without
     * rounding.
     */
    private void updateSummary() {

        if (getActivity() == null) {
            return;
        }

        Context appContext = getActivity().getApplicationContext();

        ReportClient client = new ReportTrackerImpl(appContext);

        if (client.isEnabled()) {
            int storagePercent = StorageInfo.getUsedPercent(appContext);
            if(Logger.isLoggable("SCMainEntryFragment", 3)) {
                Logger.debug("SCMainEntryFragment", "storage percent: " + storagePercent);
            }

            Report report = ReportFactory.create("event");
            report.putField("event", "peformance_menu_storage");
            report.putField("category", "Performance");
            report.putField("action", "Menu - Storage");
            report.putField("feature", "Performance");
            report.putField("screen", "Performance - Main Screen");
            report.putField("interactive", String.valueOf(true));
            report.putField("userInitiated", String.valueOf(true));
            report.putField("Product_StorageUsedBucket",String.valueOf(storagePercent));
            client.report(report);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("SCMainEntryFragment", "onResume");
        // The text is only updated when the feature is ready and an activity is attached;
        // otherwise the view keeps whatever it showed before.
        if (isFeatureReady()) {
            // show summary
            Context ctx = getActivity();

            if (ctx != null) {
                int percent = StorageInfo.getUsedPercent(ctx);
                String summary = ctx.getString(R.string.so_sc_entry_summary, percent);
                summaryView.setText(summary);
            }
        }
    }

    @Override
    public boolean performAction() {
        // The report is sent before the restriction check, so it goes out even when the action is
        // refused.
        updateSummary();
        if (!ConfigHelper.getInstance(getActivity()).isRestricted()) {
            return super.performAction();
        } else {
            return false;
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,
                savedInstanceState);

        Logger.debug("SCMainEntryFragment", "onCreateView");
        summaryView = (TextView) view.findViewById(R.id.summary);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10009 matches the request code used by showOptimizePermissionTutorial; only an OK result
        // is checked, and any exception is logged as a warning.
        if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            try {
                // Both usage access and the storage permission are checked here, even on versions
                // where requireUsageAccess stays false.
                if (PermissionUtils.hasUsageAccess(getActivity())
                        && PermissionUtils.hasPermissions(getActivity(), getPermissions())) {
                    // nothing to do when usage access and permissions are granted
                } else {
                    runNextAction();
                }
            } catch (Exception ex) {
                Logger.warn("SCMainEntryFragment", "error", ex);
            }
        }
    }

    /**
     * The longer optimize description needs at least one missing permission together with usage
     * access that is required and not granted; otherwise the _one text is used.
     */
    public void showOptimizePermissionTutorial(String[] permissions) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.permission_tutorial_title_optimize));
        if (permissions.length > 0 && requireUsageAccess && !PermissionUtils.hasUsageAccess(getActivity())) {
            bundle.putString("description", getString(R.string.permission_tutorial_description_optimize));
        } else {
            bundle.putString("description", getString(R.string.permission_tutorial_description_optimize_one));
        }
        bundle.putStringArray("permissions", permissions);
        // The usage_access flag depends only on the access check, not on the permissions array.
        if (requireUsageAccess && !PermissionUtils.hasUsageAccess(getActivity())) {
            bundle.putBoolean("usage_access", true);
        }
        bundle.putString("Trigger", "Optimize");
        Intent intent = IntentFactory.createIntent(getActivity(), "mcafee.vzw.intent.action.permission_guide");
        // setFlags replaces any flags on the intent with FLAG_ACTIVITY_CLEAR_TOP alone; the result
        // returns to onActivityResult under 10009.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10009);
    }

    @Override
    protected void startActions() {
        // The guide is opened even when no permission is missing, and skipped only when no
        // activity is attached.
        String[] permissions = getPermissions();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            String[] missing = PermissionUtils.getMissingPermissions(activity, permissions);
            showOptimizePermissionTutorial(missing);
        }
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        reservedFlag = true;
        // Usage access is required only from Android O, so below it the guide never gets the
        // usage_access flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireUsageAccess = true;
        }
    }

    @Override
    public String[] getPermissions() {
        return new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
    }
}

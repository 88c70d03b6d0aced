/*
 * Checks whether every permission and setting the app relies on is in place, then either reports
 * the task finished or opens a permissions screen. execute combines five checks: monitor
 * availability, usage access, drawing over other apps, the "sticky" notification channel and
 * location. Any check that does not apply to the running API level counts as passed. When execute
 * starts the permissions screen, it uses request code 1051. onActivityResult waits for that code
 * and finishes the host activity when the screen returns.
 */
package com.zenrivio.permission.reminders.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.monitor.AppMonitorManager;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.notificationtray.NotificationTrayHelper;
import com.zenrivio.utils.PermissionUtils;

public class PermissionReminderTaskFragment extends TaskFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1051, the one execute uses, is acted on; results for any other request
        // code are ignored.
        switch (requestCode) {
            case 1051:
                // Close the reminder once the permissions screen returns
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void execute() {
        boolean permissionGrantedFlag = true;

        // The monitor check passes outright when the monitor policy is disabled; only an enabled
        // policy requires the manager to report itself available.
        boolean isAppMonAvailable = !AppMonitorPolicy.getInstance(getContext()).isEnabled()
                || AppMonitorManager.getInstance(getContext()).isAvailable();

        boolean isUsageAccessPermissionOK = PermissionUtils.isUsageAccessGranted(getActivity());

        boolean isSystemAlertWindowPermissionOK = true;
        // Overlay permission is checked only from Marshmallow; on older releases the flag stays
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isSystemAlertWindowPermissionOK = Settings.canDrawOverlays(getActivity());
        }

        boolean isNotificationPolicyOK = true;
        // Notification channels exist only from Oreo, so below that the channel check stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isNotificationPolicyOK = NotificationTrayHelper.isChannelEnabled(getActivity(), "sticky");
        }

        boolean isLocationPermissionOK = true;
        // From Oreo, both coarse and fine location must be held; on earlier releases this check
        // always passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isLocationPermissionOK = PermissionUtils.hasPermissions(
                    getActivity(), new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        }

        // The reminder counts as satisfied only when all five checks are true; a single false
        // value sends the user to the permissions screen.
        permissionGrantedFlag = isAppMonAvailable && isUsageAccessPermissionOK &&
                isSystemAlertWindowPermissionOK && isNotificationPolicyOK && isLocationPermissionOK;

        if (permissionGrantedFlag) {
            notifyFinished();
        }

        // From Lollipop MR1 upward the combined flag decides the outcome. On plain Lollipop only
        // usage access is considered. Below Lollipop the task always finishes without prompting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (permissionGrantedFlag) {
                notifyFinished();
            } else {
                Intent intent = IntentFactory.createIntent(getActivity(), "mcafee.intent.action.onboarding_permissions");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 1051 ties this launch to onActivityResult, which closes the
                // reminder activity when the permissions screen returns.
                startActivityForResult(intent, 1051);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (permissionGrantedFlag) {
                notifyFinished();
            } else {
                Intent intent = IntentFactory.createIntent(getActivity(), "mcafee.intent.action.onboarding_permissions");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1051);
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (!isUsageAccessPermissionOK) {
                Intent intent = IntentFactory.createIntent(getActivity(), "mcafee.intent.action.onboarding_permissions");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1051);
            } else {
                notifyFinished();
            }
        } else {
            notifyFinished();
        }
    }
}

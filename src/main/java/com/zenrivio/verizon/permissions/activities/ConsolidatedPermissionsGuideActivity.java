/*
 * Walks the user through granting the phone, SMS and storage runtime permissions, plus
 * accessibility and location on newer API levels, then finishes with RESULT_OK only if
 * READ_PHONE_STATE is held. Each onStart runs initRebuildTask, which picks a fragment from the
 * phone permission status. loadFragment hands that fragment a "permissions" array: the full list
 * before the prompt has been shown, and only the still-missing entries afterwards. The fragments
 * call back through PermissionFlowListener, and onPermissionRequestAccepted asks the system for
 * the missing permissions. onRequestPermissionsResult either finishes or waits for a
 * monitor-policy change, which relaunches this activity with a self-launch extra so that it
 * finishes at once.
 */
package com.zenrivio.verizon.permissions.activities;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.monitor.AppMonitorManager;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.monitor.MMSAccessibilityManager;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.utils.ActivityUtils;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.verizon.permissions.PermissionFlowListener;
import com.zenrivio.verizon.permissions.fragments.HandleNeverAskPermissionAgainFragment;
import com.zenrivio.verizon.permissions.fragments.HandlePermissionNeededFragment;
import com.zenrivio.verizon.permissions.fragments.LearnMoreFragment;
import com.zenrivio.verizon.vpn.utils.VZPermissionUtil;
import com.zenrivio.vpn_sdk.R;
import com.android.mcafee.widget.FrameLayout;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsolidatedPermissionsGuideActivity extends BaseActivity implements ActivityPluginCallback, PermissionFlowListener {
    private static final String TAG = ConsolidatedPermissionsGuideActivity.class.getSimpleName();
    private final String phonePermission = Manifest.permission.READ_PHONE_STATE;
    /**
     * Base list of runtime permissions: rebuildOptionMenu2 keeps only the ones not yet granted,
     * while initDecorView copies all three.
     */
    private final String[] requiredPermissions = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private FrameLayout container;
    /**
     * Set in onCreate only when the activity was not self-launched; monitorListener relaunches
     * with it, or just finishes when it is still null.
     */
    private Intent selfLaunchIntent = null;
    /**
     * Set only by onRequestPermissionsResult, when the monitor policy is not the accessibility
     * service. The next onStart then finishes instead of loading a fragment again.
     */
    private boolean permissionResultReceived = false;

    @Override
    public boolean isPluginEnabled() {
        return false;
    }

    private void showAccessibilityToast() {
        // The toast appears only when the short app name is non-empty; that name fills the single
        // argument of the toast_accessibility format string.
        String toastStr = getString(R.string.app_short_name);
        if (!TextUtils.isEmpty(toastStr)) {
            ToastHelper.makeText(getApplicationContext(), StringFormatter.format(getString(com.zenrivio.csp.mms.R.string.toast_accessibility),
                    new String[]{toastStr}), 12 * 1000).show();
        }
    }

    private void finishWithResult() {
        setPermissionResult();
        finish();
    }

    /**
     * Only READ_PHONE_STATE decides the result: with phone granted but SMS or storage denied, the
     * caller still gets RESULT_OK.
     */
    private void setPermissionResult() {
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            Logger.debug(TAG, "Phone permission granted. Setting RESULT_OK");
            setResult(Activity.RESULT_OK);
        }
        else {
            Logger.debug(TAG, "Phone permission NOT granted. Setting RESULT_CANCELED");
            setResult(Activity.RESULT_CANCELED);
        }
    }

    private boolean isAboveApi26() {
        // Strictly greater than 26, so API 26 itself gets no location entry; API 27 and above do.
        return Build.VERSION.SDK_INT > 26;
    }

    private void loadFragment(BaseFragment fragment) {
        // Clears whatever fragment is in the container before adding the new one, so repeated
        // onStart calls do not stack fragments.
        removeOldFragment();

        Logger.debug(TAG, "Loading " + fragment.getClass().getSimpleName());
        Bundle bundle = new Bundle();
        // Once StorageSettings records that the prompt was shown, the fragment receives only
        // missing permissions; before that it receives the full list.
        String[] permissions = StorageSettings.getInstance(this).isPermissionsPromptShown() ? rebuildOptionMenu2() : initDecorView();
        bundle.putStringArray("permissions", permissions);
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.add(container.getId(), fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    /**
     * Indexes grantResults by the permissions index, so it relies on both arrays having equal
     * length; it does nothing unless DEBUG logging is enabled.
     */
    private void logPermissionResults(String[] permissions, int[] grantResults) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            for (int i=0; i < permissions.length; i++) {
                String s = "Permission: " + permissions[i] + ", result: " + grantResults[i];
                Logger.debug(TAG,s);
            }
        }
    }

    /**
     * Runs on every onStart, including a return from the system permission dialog or from
     * Settings.
     */
    private void initRebuildTask() {
        if (permissionResultReceived) {
            finishWithResult();
        } else {
            VZPermissionUtil.PermissionStatus phonePermissionStatus = VZPermissionUtil.getPermissionStatus(this, Manifest.permission.READ_PHONE_STATE);
            Logger.debug(TAG, "Phone permission status: " + phonePermissionStatus);
            switch (phonePermissionStatus) {
                case NEVER_ASK_PERMISSION_AGAIN:
                    loadFragment(new HandleNeverAskPermissionAgainFragment());
                    break;
                case PERMISSION_NEEDED:
                    loadFragment(new HandlePermissionNeededFragment());
                    break;
                // Any other status, PERMISSION_ACCEPTED included, loads the same fragment as
                // PERMISSION_NEEDED.
                default:
                    loadFragment(new HandlePermissionNeededFragment());
                    break;
            }
        }
    }

    private void removeOldFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment oldFragment = fm.findFragmentById(container.getId());

        if (oldFragment != null) {
            Logger.debug(TAG, "Removing old fragment");
            fm.beginTransaction().remove(oldFragment).commit();
        }
    }

    /**
     * Result order is missing required permissions, then accessibility, then location. Example on
     * API 28 with phone and location granted, SMS and storage missing, and a non-accessibility
     * policy whose monitor is unavailable: [READ_SMS, WRITE_EXTERNAL_STORAGE,
     * BIND_ACCESSIBILITY_SERVICE].
     */
    private String[] rebuildOptionMenu2()
    {
        List<String> mPendingDisplay  = new ArrayList<>();

        for (String m : requiredPermissions) {
            if (!PermissionUtils.hasPermission(this, m)) {
                mPendingDisplay.add(m);
            }
        }

        AppMonitorPolicy.MonitorPolicy policy = AppMonitorPolicy.getInstance(getApplicationContext()).getCurrentPolicy();
        // The accessibility entry depends on the monitor policy and on AppMonitorManager
        // availability, not on a permission check.
        if ((Build.VERSION.SDK_INT >= 21) && policy != AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE
                && !AppMonitorManager.getInstance(getApplicationContext()).isAvailable()) {
            mPendingDisplay.add(Manifest.permission.BIND_ACCESSIBILITY_SERVICE);
        }

        if (isAboveApi26()) {
            String perm = Manifest.permission.ACCESS_FINE_LOCATION;
            if (!PermissionUtils.hasPermission(this, perm)) {
                mPendingDisplay.add(perm);
            }
        }

        String[] pendingPermissions = new String[mPendingDisplay.size()];
        for(int i = 0; i < mPendingDisplay.size(); i++) {
            pendingPermissions[i] = mPendingDisplay.get(i);
        }
        return pendingPermissions;
    }

    /**
     * Ignores what is already granted: three entries below API 21, four on API 21–26, and five on
     * API 27 and above.
     */
    private String[] initDecorView()
    {
        List<String> allPermissions  = new ArrayList<>();
        allPermissions.addAll(new ArrayList<>(Arrays.asList(requiredPermissions)));
        if (Build.VERSION.SDK_INT >= 21) {
            allPermissions.add(Manifest.permission.BIND_ACCESSIBILITY_SERVICE);
        }
        if (isAboveApi26()) {
            allPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        String[] permissions = new String[allPermissions.size()];
        for(int i = 0; i < allPermissions.size(); i++) {
            permissions[i] = allPermissions.get(i);
        }
        return permissions;
    }

    @Override
    protected boolean needsOnboarding() {
        return false;
    }

    /**
     * Adds LearnMoreFragment on top of the current fragment and records a back-stack entry, so a
     * back press pops it off again.
     */
    public void redirectToOnboardingIfNeeded() {
        LearnMoreFragment learnMoreFragment = new LearnMoreFragment();
        Logger.debug(TAG, "Loading " + learnMoreFragment.getClass().getSimpleName());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.add(container.getId(), learnMoreFragment);
        fragmentTransaction.show(learnMoreFragment);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Normal back handling is allowed only when both flags are stored. Otherwise back only
        // pops a back-stack entry, and it is ignored when the stack is empty.
        if (StorageSettings.getInstance(this).isConsolidatedPermissionsShown() && StorageSettings.getInstance(this).isPermissionsPromptShown()) {
            Logger.debug(TAG, "Consolidated permissions shown before, so calling super.onBackPressed");
            setPermissionResult();
            super.onBackPressed();

        } else {
            Logger.debug(TAG, "Showing consolidated permissions for the first time, so ignore back press");
            FragmentManager fm = getSupportFragmentManager();
            Logger.debug(TAG, "fm count-->" + fm.getBackStackEntryCount());

            if (fm.getBackStackEntryCount() > 0) {
                Logger.debug(TAG, "remove learn more from top");
                setPermissionResult();
                super.onBackPressed(); // remove the 'Learn more' fragment from top of stack
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so it runs before
        // super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= 11) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR);
        } else {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }

        super.onCreate(savedInstanceState);

        container = new FrameLayout(this);
        // Every fragment transaction in this activity targets this id through container.getId().
        container.setId(1);

        if (Build.VERSION.SDK_INT >= 11) {
            ActionBar actionbar = getActionBar();
            if (actionbar != null) {
                actionbar.setCustomView(com.quavevex.suite.R.layout.welcome_actionbar);
                actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            }
            setContentView(container);
        } else {
            setContentView(container);
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, com.quavevex.suite.R.layout.welcome_actionbar);
        }

        Intent intent = getIntent();
        // monitorListener sets this extra when it relaunches the activity; a launch carrying it
        // finishes at once with the phone-permission result.
        boolean selfLaunch = intent.getBooleanExtra("accessibility:self_launch", false);

        if (selfLaunch) {
            finishWithResult();
        } else {
            // Keeps the original intent, extras included, so the policy listener can relaunch with
            // it after the policy changes.
            selfLaunchIntent = getIntent();
            TopAppMonitor.getInstance(getApplicationContext()).registerPolicyListener(monitorListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even for a self-launched instance, which never registered the listener.
        TopAppMonitor.getInstance(getApplicationContext()).unregisterPolicyListener(monitorListener);
    }

    @Override
    public void onPermissionRequestAccepted() {
        Logger.debug(TAG, "Requesting permissions");
        String[] permissions = rebuildOptionMenu2();
        // When nothing is missing, the activity skips the system dialog and finishes; otherwise it
        // requests with request code 1.
        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "Inside onActivityResult");
        finishWithResult();
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array means the request was interrupted. Nothing is recorded in
        // that case, and the activity stays open.
        if (permissions.length != 0) {
            StorageSettings.getInstance(this).setPermissionResultsReceived(true);
            Logger.debug(TAG, "Permission results received");
            logPermissionResults(permissions, grantResults);
            // Under a non-accessibility policy, the activity finishes only if enabling the monitor
            // returns true. Otherwise it waits for monitorListener, or for the next onStart, which
            // sees permissionResultReceived set.
            if (AppMonitorPolicy.getInstance(getApplicationContext()).getCurrentPolicy() != AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE) {
                permissionResultReceived = true;
                if (!MMSAccessibilityManager.getInstance(getApplicationContext()).isAccessibilityEnabled()) {
                    showAccessibilityToast();
                }
                if (AppMonitorManager.getInstance(getApplicationContext()).enable(true, null)) {
                    finishWithResult();
                }
            } else {
                finishWithResult();
            }
        }
    }

    @Override
    public void onPermissionRequestCancelled() {
        finishWithResult();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initRebuildTask();
    }

    /**
     * Any policy change relaunches the activity with the self-launch extra. CLEAR_TOP with
     * SINGLE_TOP targets an existing instance when it is already in the task.
     */
    private TopAppMonitor.OnMonitorPolicyChangedListener monitorListener = new TopAppMonitor.OnMonitorPolicyChangedListener() {
        @Override
        public void onMonitorPolicyChanged(AppMonitorPolicy.MonitorPolicy appMonitorPolicy) {
            if (selfLaunchIntent != null) {
                selfLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                selfLaunchIntent.putExtra("accessibility:self_launch", true);
                startActivity(selfLaunchIntent);
            } else {
                finishWithResult();
            }
        }
    };

    /**
     * Unlike a plain cancel, this sets the stored service flags off, broadcasts SERVICE_SHUTDOWN
     * and stops foreground services on API 26 and above. It returns RESULT_CANCELED with
     * "permission_abort" set to true, so the caller can tell an abort from a simple refusal.
     */
    public void abortPermissionFlow() {
        StorageSettings.getInstance(this).setServiceEnabled(false);
        StorageSettings.getInstance(this).setServiceStartPending(false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(QuaveVexIntents.SERVICE_SHUTDOWN.toString()));
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityUtils.stopForegroundServices(this);
        }

        Intent intent = new Intent();
        intent.putExtra("permission_abort", true);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}

/*
 * Walks the user through granting the special accesses that app monitoring needs: the
 * accessibility-based monitor policy, usage access, drawing over other apps, the sticky
 * notification channel and location. Each access has its own checkbox row, and rows that do not
 * apply to the device's SDK level are hidden. onCreate binds the views and decides which rows to
 * show. Each onResume reads the real grant state back into the checkboxes, locks the boxes that
 * are granted, and leaves for the dashboard once everything is granted. Ticking a box, either
 * directly or by tapping its row, makes checkListener start the matching system request. The
 * results come back through onActivityResult, onRequestPermissionsResult or the next onResume.
 */
package com.quavevex.suite.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mms.resources.R;
import com.zenrivio.monitor.AppMonitorManager;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.notificationtray.NotificationTrayHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.widget.ImageButton;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.StringFormatter;

public class OnBoardingPermissionsActivity extends BaseActivity implements ActionBarCallback, ActivityPluginCallback {

    /**
     * Used as the Logger tag, and debug output is written only when Logger reports level 3 as
     * loggable for it.
     */
    private static final String TAG = OnBoardingPermissionsActivity.class.getCanonicalName();

    private RelativeLayout accessibilityContainer;
    private LinearLayout accessibilityLayout;
    private LinearLayout drawOverlayLayout;
    private LinearLayout appUsageLayout;
    private RelativeLayout drawOverlayContainer;
    private RelativeLayout appUsageContainer;
    private View notificationContainer;
    private View notificationDivider;
    private View locationContainer;
    private View locationDivider;
    private View drawOverlayDivider;
    private View usageDivider;

	TextView accessibilityHeader;
	TextView appUsageHeader;
	TextView drawOverlay;
	TextView accessibilityContent;
	TextView appUsageContent;
	TextView drawContent;
    private CheckBox accessibilityCheck;
    private CheckBox appUsageCheck;
    private CheckBox drawOverlayCheck;
    private CheckBox notificationCheck;
    private CheckBox locationCheck;
    private Button proceedButton;

    /**
     * Refreshed on each onResume; it is true only while the current monitor policy is
     * POLICY_ACCESSIBILITY_SERVICE.
     */
    private boolean accessibilityEnabled = false;

    /**
     * Registered in onResume and unregistered in onDestroy. When the monitor policy changes, for
     * example after the user turns on the accessibility service in system settings, it reports the
     * permission state and starts the onboarding-permissions action with CLEAR_TOP so this screen
     * comes back to the front.
     */
    private TopAppMonitor.OnMonitorPolicyChangedListener monitorListener = new TopAppMonitor.OnMonitorPolicyChangedListener() {

        @Override
        public void onMonitorPolicyChanged(AppMonitorPolicy.MonitorPolicy newPolicy) {
            AnalyticsTracker.reportPermissionState(OnBoardingPermissionsActivity.this);
            startActivity(IntentFactory.createIntent(getApplicationContext(), "mcafee.intent.action.onboarding_permissions").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    };

    /**
     * Dispatches on the clicked view's id. Tapping a row only ever sets its box to checked and
     * never unchecks it. A CompoundButton notifies only on a real state change, so tapping the row
     * of a box that is already checked does nothing.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Proceed records the onboarding state in StorageSettings before leaving for the
            // dashboard.
            if (view.getId() == R.id.btn_proceed_action) {
                StorageSettings.getInstance(OnBoardingPermissionsActivity.this).updateOnboardingState("ON_BOARDING_ACCESSIBILITY_PERMISSION");
                StorageSettings.getInstance(OnBoardingPermissionsActivity.this).updateOnboardingState("ON_BOARDING_ACCESSIBILITY_PERMISSION");
                openDashboard();
            }

            else if (view.getId() == R.id.img_actionbar_cancel) {
                openDashboard();
            }

            else if (view.getId() == R.id.ll_accessibility_container) {
                // Checking the box programmatically fires checkListener, which launches the
                // request for that access.
                accessibilityCheck.setChecked(true);
            }

            else if (view.getId() == R.id.ll_app_usage_container) {
                appUsageCheck.setChecked(true);
            }

            else if (view.getId() == R.id.ll_draw_overlay_container) {
                drawOverlayCheck.setChecked(true);
            }

            else if (view.getId() == R.id.ll_notification_container) {
                notificationCheck.setChecked(true);
            }

            else if (view.getId() == R.id.ll_location_container) {
                locationCheck.setChecked(true);
            }
        }

    };

    /**
     * Runs once from onCreate. The location row is shown only on O and later, and only when
     * isPermissionStepRequired is true. Its checkbox gets checkListener only in that case, so
     * while the row is hidden, checking the box launches nothing.
     */
    private void updateLocationRow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPermissionStepRequired()) {
            locationContainer.setVisibility(View.VISIBLE);
            locationDivider.setVisibility(View.VISIBLE);
            locationCheck.setOnCheckedChangeListener(checkListener);
        } else {
            locationContainer.setVisibility(View.GONE);
            locationDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every onResume under the same gate as updateLocationRow. It re-shows the row if
     * location is missing and the row is hidden, then copies the actual grant into the box and
     * locks the box once the grant is present.
     */
    private void refreshLocationRow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPermissionStepRequired()) {
            if (!isLocationGranted() && locationContainer.getVisibility() != View.VISIBLE) {
                locationContainer.setVisibility(View.VISIBLE);
                locationDivider.setVisibility(View.VISIBLE);
                locationCheck.setOnCheckedChangeListener(checkListener);
            }

            if (locationContainer.getVisibility() == View.VISIBLE) {
                locationCheck.setChecked(isLocationGranted());
                if (isLocationGranted()) {
                    locationCheck.setClickable(false);
                }
            }
        }
    }

    /**
     * Builds a new LicenseManagerDelegate on each call. It returns true only when the license
     * feature "wp" is enabled and StorageSettings still reports that onboarding is needed.
     */
    private boolean isPermissionStepRequired() {
        LicenseManager licenseManager = new LicenseManagerDelegate(this);
        boolean isLocateEnabled = licenseManager.isFeatureEnabled("wp");
        return isLocateEnabled && StorageSettings.getInstance(this).isOnboardingNeeded();
    }

    /**
     * Starts the dashboard action with CLEAR_TOP and finishes this activity.
     * overridePendingTransition is called after startActivity and finish so that it applies to
     * this exit.
     */
    private void openDashboard() {
        startActivity(IntentFactory.createIntent(getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        overridePendingTransition(R.layout.slideinleft, R.layout.slideoutleft);
    }

    /**
     * The toast is shown only when the app short name resource is non-empty; that name fills the
     * placeholder in toast_accessibility, and 6000 is passed to ToastHelper as the duration.
     */
    private void showAccessibilityToast() {
        String appName = getString(R.string.app_short_name);
        if(!TextUtils.isEmpty(appName)) {
            ToastHelper.makeText(getApplicationContext(),StringFormatter.format(getString(R.string.toast_accessibility),
                    new String[] {appName}),6000).show();
        }
    }

    /**
     * Called only at the end of onResume, so ticking a box while the screen is open does not
     * change the button until the next resume.
     */
    private void updateProceedState() {
        if (hasAnyPermissionGranted()) {
            enableProceed();
        } else {
            disableProceed();
        }
    }

    /**
     * Which boxes count depends on the SDK level. On O and later it is four boxes, plus the
     * notification box while its row is visible. From M up to O it is three, and from Lollipop up
     * to M it is two. Below Lollipop the method always returns true. For example, on API 24 with
     * only the overlay box checked, it returns true.
     */
    private boolean hasAnyPermissionGranted() {
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hasPermission = accessibilityCheck.isChecked()
                    || appUsageCheck.isChecked()
                    || drawOverlayCheck.isChecked()
                    || locationCheck.isChecked();
            // The notification row is hidden at creation when access is already granted, and in
            // that case its box is not counted.
            if (notificationContainer.getVisibility() == View.VISIBLE) {
                hasPermission = hasPermission || notificationCheck.isChecked();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = accessibilityCheck.isChecked()
                    || appUsageCheck.isChecked()
                    || drawOverlayCheck.isChecked();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hasPermission = accessibilityCheck.isChecked()
                    || appUsageCheck.isChecked();
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * Fires on every state change, including the programmatic setChecked calls in onResume. Each
     * branch acts only when the box is checked and the access is still missing, so when onResume
     * ticks the box for an access that is already granted, no request is launched.
     */
    private OnCheckedChangeListener checkListener = new OnCheckedChangeListener() {
        // A single tracker records every permission request made through this listener.
        private AnalyticsTracker tracker = new AnalyticsTracker();

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.chkAccessibility) {
                // Nothing happens if the accessibility policy is already active. Otherwise
                // checking the box shows the hint toast and asks AppMonitorManager to enable
                // monitoring; the resulting policy is read again in onResume.
                if (AppMonitorPolicy.getInstance(getApplicationContext()).getCurrentPolicy() != AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE) {
                    if (buttonView.isChecked()) {
                        showAccessibilityToast();
                        AppMonitorManager.getInstance(getApplicationContext()).enable(true, null);
                    }
                }
            } else if (buttonView.getId() == R.id.chkAppUsage) {
                boolean isAppUsageActive = PermissionUtils.hasUsageAccess(OnBoardingPermissionsActivity.this);

                // Opens the usage-access request screen only when the box is checked and
                // PermissionUtils reports no usage access. The screen label is passed as the
                // "permissionFeature" extra.
                if (buttonView.isChecked() && !isAppUsageActive) {
                    showAccessibilityToast();
                    tracker.trackPermissionRequest(OnBoardingPermissionsActivity.this, "App usage", popUpString);
                    Intent intent = QuaveVexIntents.APP_USAGE_PERMISSION_REQUEST_ACTIVITY.createIntent(OnBoardingPermissionsActivity.this);
                    intent.putExtra("permissionFeature", popUpString);
                    startActivity(intent);
                }
            } else if (buttonView.getId() == R.id.chk_draw_overlay) {
                // Settings.canDrawOverlays needs API 23, and the overlay row is hidden below M in
                // onCreate.
                if (buttonView.isChecked() && !Settings.canDrawOverlays(OnBoardingPermissionsActivity.this)) {
                    tracker.trackPermissionRequest(OnBoardingPermissionsActivity.this, "Draw Over Apps", popUpString);
                    Intent intent = QuaveVexIntents.DRAW_OVER_OTHER_APPS_REQUEST_ACTION.createIntent(OnBoardingPermissionsActivity.this);
                    intent.putExtra("permissionFeature", popUpString);
                    startActivity(intent);
                }
            } else if (buttonView.getId() == R.id.chk_notification) {
                // The notification settings screen opens with request code 102, which
                // onActivityResult handles.
                if (buttonView.isChecked() && !isNotificationAccessGranted()) {
                    tracker.trackPermissionRequest(OnBoardingPermissionsActivity.this, "Notification access", popUpString);
                    openNotificationSettings();
                }
            } else if (buttonView.getId() == R.id.chk_location) {
                // Starts the runtime location request with code 103; the answer arrives in
                // onRequestPermissionsResult.
                if (buttonView.isChecked() && !isLocationGranted()) {
                    tracker.trackPermissionRequest(OnBoardingPermissionsActivity.this, "Location", popUpString);
                    redirectToOnboardingIfNeeded();
                }
            }
        }
    };

    /**
     * The button is disabled and shows the "proceed anyway" text; enableProceed restores the
     * normal text.
     */
    private void disableProceed() {
        proceedButton.setEnabled(false);
        proceedButton.setText(R.string.button_proceed_anyway);
    }

    private void enableProceed() {
        proceedButton.setEnabled(true);
        proceedButton.setText(R.string.button_proceed_text);
    }

    /**
     * Notification access means that NotificationTrayHelper reports the "sticky" channel as
     * enabled.
     */
    private boolean isNotificationAccessGranted()  {
        return NotificationTrayHelper.isChannelEnabled(this, "sticky");
    }

    /**
     * Both coarse and fine location are passed to PermissionUtils together as a single check.
     */
    private boolean isLocationGranted() {
        return PermissionUtils.isPermissionGranted(this, new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        });
    }

    /**
     * Each access counts as granted on SDK levels where it does not apply: accessibility below
     * Lollipop, overlay below M, and notification and location below O. Usage access is checked on
     * every level. The result is true only when all five hold. For example, on API 26 with
     * everything granted except location, it returns false and the screen stays open.
     */
    private boolean isAllPermissionsGranted() {
        boolean isAccessibilityGranted = false;
        boolean isDrawOverAppsEnabled = false;
        boolean isUsageAccessGranted = false;
        boolean isNotificationAccessGranted = false;
        boolean isLocationGranted = false;

        AppMonitorPolicy.MonitorPolicy policy = AppMonitorPolicy.getInstance(getApplicationContext()).getCurrentPolicy();
        //ACCESSIBILITY
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            isAccessibilityGranted = true;
        }else {
            isAccessibilityGranted = (policy == AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE);
        }
        //DRAW OVER OTHER APPS
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isDrawOverAppsEnabled = true;
        }else {
            isDrawOverAppsEnabled = Settings.canDrawOverlays(this);
        }
        //USAGE ACCESS
        isUsageAccessGranted = PermissionUtils.hasUsageAccess(OnBoardingPermissionsActivity.this);

        //Get status of notification access permission
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.O ){
            isNotificationAccessGranted = true; //granted
        }else{
            isNotificationAccessGranted = isNotificationAccessGranted();
        }

        isLocationGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || isLocationGranted();

        // The log line covers only the first three values.
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "isAllPermissionAvailable()  isAccessibilityGranted : "+isAccessibilityGranted
                    +", isDrawOverAppsEnabled : "+isDrawOverAppsEnabled+", usageAccessGranted : "+isUsageAccessGranted);
        }

        boolean isAllPermissionGranted = false;
        if (isAccessibilityGranted && isUsageAccessGranted && isDrawOverAppsEnabled && isNotificationAccessGranted && isLocationGranted) {
            isAllPermissionGranted = true;
        }
        return isAllPermissionGranted;
    }

	/**
	 * Sends a "screen" report for this onboarding screen, but only when the report client says
	 * reporting is enabled.
	 */
	private void reportScreenView() {
	    final ReportClient rptClient = new ReportTrackerImpl(this);
		if(rptClient.isEnabled()) {
        	Report r = ReportFactory.create("screen");
        	r.putField("feature", "General");
		    r.putField("screen", "Onboarding - Request Permissions");
        	rptClient.report(r);
		}
	}

    /**
     * Requests coarse and fine location at runtime, with request code 103 matched in
     * onRequestPermissionsResult.
     */
    private void redirectToOnboardingIfNeeded() {
        int REQUEST_LOCATION_PERMISSIONS = 103;
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        }, REQUEST_LOCATION_PERMISSIONS);
    }

    /**
     * Opens this package's app-details settings page using a "package" URI. Request code 104 is
     * not handled in onActivityResult, so the return is picked up by onResume.
     */
    private void openAppSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        final int REQUEST_CODE_4_LOCATION_APP_SETTINGS = 104;
        startActivityForResult(i, REQUEST_CODE_4_LOCATION_APP_SETTINGS);
    }

    /**
     * Only request code 102 is handled. It is tracked on any return from the notification settings
     * screen, and initRebuildTask checks the actual notification access again before doing
     * anything.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_4_NOTIFICATION_ACCESS) {
            new AnalyticsTracker().trackPermissionGranted(this, "Notification access", popUpString);
            AnalyticsTracker.reportPermissionState(this);
            initRebuildTask();
        }
    }
    /**
     * Sets up the custom action bar with a title and a cancel button and hides its back button. It
     * then inflates the layout, binds the rows and hides the rows that the SDK level does not
     * support. Views are looked up only after setContentView, because findViewById returns nothing
     * before the layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "oncreate called");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
            	actionBar.setDisplayHomeAsUpEnabled(false);			
            	actionBar.setDisplayShowTitleEnabled(false);
            	actionBar.setDisplayShowCustomEnabled(true);
            	actionBar.setCustomView(R.layout.on_boarding_permission_title);
            	actionBar.setHomeButtonEnabled(true);

            	TextView view = (TextView) actionBar.getCustomView().findViewById(R.id.toolbar_title);
            	view.setText(R.string.permission_title);
            	
            	// Cancel routes through clickListener, which opens the dashboard without recording
            	// any onboarding state.
            	ImageButton cancel = (ImageButton) actionBar.getCustomView().findViewById(R.id.img_actionbar_cancel);
            	cancel.setVisibility(View.VISIBLE);
            	cancel.setOnClickListener(clickListener);
            	
            	View back = (ImageView) actionBar.getCustomView().findViewById(R.id.img_actionbar_back);
            	back.setVisibility(View.GONE);            
            }
        }
        setContentView(R.layout.onboarding_permissionsactivity);
        reportScreenView();

        accessibilityHeader = (TextView) findViewById(R.id.accessibility_header);
        appUsageHeader = (TextView) findViewById(R.id.appusage_header);
        drawOverlay = (TextView) findViewById(R.id.draw_title);
        notificationDivider = findViewById(R.id.divider_notification);
        drawOverlayDivider = findViewById(R.id.divider_draw_overlay);
        usageDivider = findViewById(R.id.divider_usage);
        locationDivider = findViewById(R.id.divider_location);
        
        accessibilityContent = (TextView)findViewById(R.id.accessibility_content);
        appUsageContent = (TextView) findViewById(R.id.appusage_content);
        drawContent = (TextView) findViewById(R.id.draw_content);

        notificationContainer = findViewById(R.id.notification_container);
        findViewById(R.id.ll_notification_container).setOnClickListener(clickListener);
        notificationCheck = (CheckBox) findViewById(R.id.chk_notification);
        // Must run after notificationContainer, notificationDivider and notificationCheck are
        // assigned above, because it reads all three.
        rebuildOptionMenu2();

        locationContainer = findViewById(R.id.location_container);
        findViewById(R.id.ll_location_container).setOnClickListener(clickListener);
        locationCheck = (CheckBox) findViewById(R.id.chk_location);
        // Likewise needs locationContainer and locationCheck bound first; locationDivider is bound
        // earlier in this method.
        updateLocationRow();

        accessibilityContainer = (RelativeLayout) findViewById(R.id.accessibility_container);
        accessibilityCheck = (CheckBox) findViewById(R.id.chkAccessibility);
        appUsageContainer = (RelativeLayout) findViewById(R.id.app_usage_container);
        appUsageCheck = (CheckBox) findViewById(R.id.chkAppUsage);
        drawOverlayCheck = (CheckBox) findViewById(R.id.chk_draw_overlay);
        proceedButton = (Button) findViewById(R.id.btn_proceed_action);
        drawOverlayLayout = (LinearLayout) findViewById(R.id.ll_draw_overlay_container);

        // These three boxes always get the listener; the notification and location boxes get it
        // only when their rows are shown.
        accessibilityCheck.setOnCheckedChangeListener(checkListener);
        appUsageCheck.setOnCheckedChangeListener(checkListener);
        drawOverlayCheck.setOnCheckedChangeListener(checkListener);

        drawOverlayContainer = (RelativeLayout) findViewById(R.id.draw_overlay_container);
        proceedButton.setOnClickListener(clickListener);
        accessibilityLayout = (LinearLayout) findViewById(R.id.ll_accessibility_container);
        appUsageLayout = (LinearLayout) findViewById(R.id.ll_app_usage_container);
        accessibilityLayout.setOnClickListener(clickListener);
        appUsageLayout.setOnClickListener(clickListener);

        drawOverlayLayout.setOnClickListener(clickListener);
        // Accessibility and usage access rows are hidden below Lollipop and the overlay row below
        // M, matching the levels that isAllPermissionsGranted treats as already granted.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            accessibilityContainer.setVisibility(View.GONE);
        }             
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            appUsageContainer.setVisibility(View.GONE);
            usageDivider.setVisibility(View.GONE);
        }  
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            drawOverlayContainer.setVisibility(View.GONE);
            drawOverlayDivider.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in every onResume.
        TopAppMonitor.getInstance(getApplicationContext()).unregisterPolicyListener(monitorListener);
    }

    /**
     * Only request code 103 is handled, and only grantResults[0] is checked; coarse location comes
     * first in the requested array. An empty grantResults, as happens when the request is
     * cancelled, takes the denied branch. On a grant, it tracks the grant, broadcasts it and calls
     * onResume directly to refresh the rows.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (103 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new AnalyticsTracker().trackPermissionGranted(this, "Location", popUpString);
                sendBroadcast(new Intent("com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED"));
                onResume();
            } else {
                // Permission has been denied before
                // check whether the permission has been denied with "Don't ask again" option
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Permission has been denied without "Don't ask again"
                } else {
                    // Permission has been denied with "Don't ask again"
                    openAppSettings();
                    ToastHelper.makeText(this, R.string.toast_tap_on_permission_in,Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * openDashboard finishes the activity when everything is granted, but this method does not
     * return there, so the refresh below still runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAllPermissionsGranted()) {
            openDashboard();
        }
        initDecorView();
        refreshLocationRow();
        // Registered on each resume; onDestroy removes it.
        TopAppMonitor.getInstance(getApplicationContext()).registerPolicyListener(monitorListener);
        accessibilityEnabled = (AppMonitorPolicy.getInstance(getApplicationContext()).getCurrentPolicy()) == AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE;
        accessibilityCheck.setVisibility(View.VISIBLE);
        // This setChecked fires checkListener. The box is checked only when the accessibility
        // policy is already active, and in that case the listener's branch does nothing.
        accessibilityCheck.setChecked(accessibilityEnabled);
        if(accessibilityCheck.isChecked()) {
            // A granted box is made unclickable so it cannot be unticked; nothing here ever makes
            // it clickable again.
            accessibilityCheck.setClickable(false);
        }

        // Usage access is synced the same way on every SDK level, even though its row is hidden
        // below Lollipop.
        boolean isUsageAccessEnabled = PermissionUtils.hasUsageAccess(this);

        appUsageCheck.setVisibility(View.VISIBLE);
        appUsageCheck.setChecked(isUsageAccessEnabled);
        if(appUsageCheck.isChecked()) {
            appUsageCheck.setClickable(false);
        }

        // The overlay box is synced only on M and later, because canDrawOverlays needs API 23.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isDrawOverAppsEnabled = Settings.canDrawOverlays(this);
            drawOverlayCheck.setVisibility(View.VISIBLE);
            drawOverlayCheck.setChecked(isDrawOverAppsEnabled);
            if(drawOverlayCheck.isChecked()) {
                drawOverlayCheck.setClickable(false);
            }

        }
        // Runs last so that it sees the checkbox states synced above.
        updateProceedState();
    }

    /**
     * Called once from onCreate. It hides the notification row below O or when access is already
     * granted. Otherwise it shows the row and attaches checkListener.
     */
    private void rebuildOptionMenu2() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationContainer.setVisibility(View.GONE);
            notificationDivider.setVisibility(View.GONE);
        } else {
            if (isNotificationAccessGranted()) {
                notificationContainer.setVisibility(View.GONE);
                notificationDivider.setVisibility(View.GONE);
            } else {
                notificationContainer.setVisibility(View.VISIBLE);
                notificationDivider.setVisibility(View.VISIBLE);
                notificationCheck.setOnCheckedChangeListener(checkListener);
            }
        }
    }
    /**
     * Matched in onActivityResult when the user returns from notification settings.
     */
    private static final int REQUEST_CODE_4_NOTIFICATION_ACCESS = 102;
    /**
     * The screen label sent with every tracking call and put into the request intents.
     */
    private static final String popUpString = "Onboarding PermissionScreen";
	/**
	 * Runs on every resume on O and later. It shows the notification row again if access is
	 * missing while the row is hidden, then syncs the box and locks it once access is granted. It
	 * never hides the row, so access granted mid-session leaves the row visible, checked and
	 * locked.
	 */
	private void initDecorView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isNotificationAccessGranted() && notificationContainer.getVisibility() != View.VISIBLE) {
                notificationContainer.setVisibility(View.VISIBLE);
                notificationDivider.setVisibility(View.VISIBLE);
                notificationCheck.setOnCheckedChangeListener(checkListener);
            }

            if (notificationContainer.getVisibility() == View.VISIBLE) {
                notificationCheck.setChecked(isNotificationAccessGranted());
                if (isNotificationAccessGranted()) {
                    notificationCheck.setClickable(false);
                }
            }
        }
    }
    /**
     * Opens this package's notification settings for result 102 and then shows the notification
     * tip toast.
     */
    private void openNotificationSettings() {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivityForResult(intent, REQUEST_CODE_4_NOTIFICATION_ACCESS);

        ToastHelper.makeText(this, getString(R.string.notification_tip), 1).show();
    }

    /**
     * Starts the foreground service action only when all of these hold: the device is on O or
     * later, notification access is granted, no notification is showing with the sticky id from
     * resources, the value named noSticky (taken from isStickyNotificationEnabled) is true, and
     * CommonPhoneUtils reports that service start is not restricted.
     */
    private void initRebuildTask() {
        StorageSettings storage = StorageSettings.getInstance(getApplicationContext());
        boolean noSticky = storage.isStickyNotificationEnabled();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && isNotificationAccessGranted()
                && !NotificationTrayHelper.isNotificationActive(this, getResources().getInteger(R.integer.stcky_ntf_id))
                && noSticky
                && !CommonPhoneUtils.isServiceStartRestricted((Context) this)) {
            startForegroundService(IntentFactory.createIntent(this, "com.zenrivio.system.broadcast.listener"));
        }
    }

}

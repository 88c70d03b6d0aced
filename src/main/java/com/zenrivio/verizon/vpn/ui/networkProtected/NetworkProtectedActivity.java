/*
 * Shows the network log entries of the last 24 hours with their protected and unprotected counts,
 * and leads the user through granting fine location permission and turning location on. onCreate
 * builds the permission helper, the views and the list, then starts the connectivity services.
 * onResume reloads the list and the counts. Permission state combines the platform check with a
 * stored "requested" flag. checkLocationSettings runs on every onStart and, when location is off,
 * opens a Play services dialog or the system settings under code 10010. A "VPN_SDK_LOGOUT" local
 * broadcast finishes the activity.
 */
package com.zenrivio.verizon.vpn.ui.networkProtected;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.zenrivio.actionbar.ActionBarProvider;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.dialog.PrimaryCallback;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.data.PermissionHelper;
import com.zenrivio.verizon.vpn.data.db.NetworkLogDatabase;
import com.zenrivio.verizon.vpn.data.model.NetworkLogEntry;
import com.zenrivio.verizon.vpn.dialogManager.LocationPermissionNeededDialog;
import com.zenrivio.verizon.vpn.dialogManager.LocationPermissionNeededDialogData;
import com.zenrivio.verizon.vpn.services.ConnectivityListenerService;
import com.zenrivio.verizon.vpn.services.jobScheduler.ConnectivitySchedulerService;
import com.zenrivio.verizon.vpn.utils.NetworkUtils;
import com.zenrivio.verizon.vpn.utils.VZPermissionUtil;
import com.zenrivio.verizon.vpn.utils.VZPermissionUtil.PermissionStatus;

import java.util.ArrayList;

public class NetworkProtectedActivity extends BaseActivity implements ActionBarProvider, ActivityPluginCallback{

    private static final String TAG = NetworkProtectedActivity.class.getSimpleName();
    // Protected network count
    private TextView protectedCountText;
    // Unprotected network count
    private TextView unprotectedCountText;
    // No network activities text
    private TextView noNetworkActivitiesText;
    // Location permission needed message
    private TextView locationPermissionText;
    /**
     * Holds the same list object as networkLogs. onResume refills that list in place, so this
     * adapter sees the new rows.
     */
    private NetworkLogAdapter networkLogAdapter;
    private ArrayList<NetworkLogEntry> networkLogs;
    // Network log list
    private RecyclerView networkLogList;
    private NetworkLogDatabase networkLogDatabase;
    private PermissionHelper permissionHelper;
    /**
     * A single-entry array: index 0 is passed to the status checks, and the whole array goes to
     * requestPermissions.
     */
    private String locationPermissions[] = {Manifest.permission.ACCESS_FINE_LOCATION,};
    /**
     * Set to true when the permission is found accepted or is granted in the request result. It is
     * never set back to false here.
     */
    private boolean locationPermissionGranted;

    /**
     * Closes this screen when the local "VPN_SDK_LOGOUT" broadcast arrives. It is registered in
     * onStart.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "vpn logout broadcast received: onReceive()");
            }
            finish();
        }
    };

    private String getUnprotectedCountText() {
        // The cutoff is now minus 86400000 ms, which is 24 hours. The protected count and the log
        // list use the same window.
        long currentMillis = System.currentTimeMillis() - 86400000L;
        return String.valueOf((networkLogDatabase.getUnprotectedCount(currentMillis)));
    }

    /**
     * Register local broadcast receiver
     */
    private void registerLogoutReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver,
                new IntentFilter("VPN_SDK_LOGOUT"));

        if (Logger.isLoggable(TAG, 3))
            Logger.debug(TAG, "register local broadcast receiver");
    }

    /**
     * Unregister local broadcast receiver
     */
    private void unregisterLogoutReceiver() {
        LocalBroadcastManager.getInstance(this).
                unregisterReceiver(logoutReceiver);

        if (Logger.isLoggable(TAG, 3))
            Logger.debug(TAG, "unregister local broadcast receiver");
    }

    /**
     * Function is check for permission
     */
    private void checkLocationPermission() {

        // The status is read fresh on each call, so a grant made in system settings is seen the
        // next time this runs.
        PermissionStatus permissionStatus = getPermissionStatus(this, locationPermissions[0]);

        switch (permissionStatus) {

            case PERMISSION_NEEDED:
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "permission needed");
                }
                // The result comes back to onRequestPermissionsResult under code 10003, which also
                // marks the permission as requested.
                requestPermissions(locationPermissions, 10003);
                break;

            case NEVER_ASK_PERMISSION_AGAIN:
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "Never ask permission again");
                }
                // After a permanent denial the system no longer shows its prompt. For that reason,
                // this dialog's button sends the user to the app's details settings page instead.
                showPermissionRequiredDialog();
                break;

            case PERMISSION_ACCEPTED:
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "permission accepted");
                }

                // Once the permission is granted, the flow continues into the location settings
                // check, which only logs if location is already on.
                locationPermissionGranted = true;
                // Check location settings
                checkLocationSettings();
                break;
        }
    }

    /**
     * Show permission required dialog
     */
    private void showPermissionRequiredDialog() {

        String permissionTitle = getString(R.string.permission_required_title);
        String permissionDesc = getString(R.string.permission_required_desc_text);
        String locationDesc = getString(R.string.location_services_desc);
        String permissionSettingsDesc = getString(R.string.location_services_permission_settings_desc);
        String dialogPositiveBtnText = getString(R.string.got_it);

        LocationPermissionNeededDialog.newInstance(new LocationPermissionNeededDialogData(permissionTitle, permissionDesc, locationDesc, permissionSettingsDesc, dialogPositiveBtnText),
                new PrimaryCallback() {
                    @Override
                    public void onButtonClicked() {
                        redirectToOnboardingIfNeeded();
                    }
                }).show(getSupportFragmentManager(), "Protection details dialog show");

    }

    /**
     * Shows proper description to provide permission
     */
    private void showLocationPermissionDialog() {

        String permissionTitle = getString(R.string.permission_required_title);
        String permissionDesc = getString(R.string.permission_required_desc_text);
        String locationDesc = getString(R.string.location_services_desc);
        String permissionSettingsDesc = getString(R.string.location_services_provide_permission_desc);
        String dialogPositiveBtnText = getString(R.string.got_it);

        LocationPermissionNeededDialog.newInstance(new LocationPermissionNeededDialogData(permissionTitle, permissionDesc, locationDesc, permissionSettingsDesc, dialogPositiveBtnText),
                new PrimaryCallback() {
                    @Override
                    public void onButtonClicked() {
                        // Unlike the permanent-denial dialog, this button reruns
                        // checkLocationPermission. Depending on the current status, that call then
                        // asks for the permission, shows the settings dialog, or checks location.
                        checkLocationPermission();
                    }
                }).show(getSupportFragmentManager(), "Location details dialog show");
    }

    /**
     * When location is not enabled show system location settings dialog
     */
    private void checkLocationSettings() {

        // Called from onStart and from the accepted branch of checkLocationPermission. When
        // location is already on, it only logs.
        if (NetworkUtils.isLocationEnabled(this)) {
            Logger.debug(TAG, "is Location Enabled" + (NetworkUtils.isLocationEnabled(this)));
        } else {
            android.app.Activity activity = this;

            // The Play services route can show an in-app dialog, while the other route sends the
            // user to the system location screen. Both use code 10010, so onActivityResult treats
            // them alike.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                requestLocationSettings(activity);
            } else {
                //No Google play service so show device location settings
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10010);
            }
        }
    }

    /**
     * Get permission status
     */
    private PermissionStatus getPermissionStatus(Activity activity, String permission) {

        PermissionStatus status;

        // Cases: granted gives ACCEPTED; not granted and never requested gives NEEDED; requested
        // before with a rationale still offered gives NEEDED; requested before with no rationale
        // gives NEVER_ASK_PERMISSION_AGAIN. The stored flag is needed because
        // shouldShowRequestPermissionRationale is also false before the very first request.
        if (!PermissionUtils.hasPermission(activity, permission)) {
            if (!permissionHelper.wasPermissionRequested()) {
                // This early return skips the debug log below.
                return PermissionStatus.PERMISSION_NEEDED;
            } else {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                    status = PermissionStatus.NEVER_ASK_PERMISSION_AGAIN;
                else
                    status = PermissionStatus.PERMISSION_NEEDED;
            }
        } else {
            status = PermissionStatus.PERMISSION_ACCEPTED;
        }
        if (Logger.isLoggable(TAG, 3))
            Logger.debug(TAG, "Permission: " + permission + ". Status: " + status);

        return status;
    }

    /**
     * System dialog shows when the location settings are disabled
     */
    private void requestLocationSettings(final Context context) {
        // Precondition: context must be an Activity, because the result callback casts it. The
        // only caller passes this activity. A new client is built on every call.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for high accuracy, with a 10000 ms interval and a 5000 ms fastest interval. The
        // settings check measures these needs against the device's current location settings.
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        // Marks location as required, which changes the wording of the resolution dialog.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient,
                        builder.build());

        // The callback runs later, once the asynchronous check finishes. Only RESOLUTION_REQUIRED
        // leads to anything the user sees.
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        if (Logger.isLoggable(TAG, 3)) {
                            Logger.debug(TAG, "All location settings are satisfied.");
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        if (Logger.isLoggable(TAG, 3)) {
                            Logger.debug(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        }
                        try {
                            // Show the dialog by calling startResolutionForResult()
                            status.startResolutionForResult((android.app.Activity) context, 10010);
                        } catch (IntentSender.SendIntentException e) {
                            // A failed launch is only logged: the user sees no dialog, and no
                            // retry follows.
                            if (Logger.isLoggable(TAG, 6))
                                Logger.error(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // No dialog can change the settings in this case, so nothing further happens.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        if (Logger.isLoggable(TAG, 3)) {
                            Logger.debug(TAG,
                                    "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Initialize the decor view
     */
    private void initDecorView() {

        // Must be set before setupNetworkLogList and the count helpers, because they all read it.
        networkLogDatabase = NetworkLogDatabase.getInstance(this);
        protectedCountText = (TextView) findViewById(R.id.protectedCountText);
        unprotectedCountText = (TextView) findViewById(R.id.unprotectedCountText);
        noNetworkActivitiesText = (TextView) findViewById(R.id.noNetworkActivitiesText);
        locationPermissionText = (TextView) findViewById(R.id.locationPermissionText);

        // The status is captured once here. The span's click decision uses this value even if the
        // permission changes later while the screen is open.
        final PermissionStatus permissionStatus = getPermissionStatus(this, locationPermissions[0]);
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(getString(R.string.network_activity_allow_location_services));

        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // If the permission was already accepted, the click goes straight to the
                // permission check and on to location settings. Otherwise the explanation dialog
                // is shown first.
                if (permissionStatus == PermissionStatus.PERMISSION_ACCEPTED) {
                    checkLocationPermission();
                } else {
                    showLocationPermissionDialog();
                }
            }
        };

        // The builder holds exactly this string, so its length minus that same length is 0. The
        // span therefore starts at the first character and ends at the builder's current length.
        int startIndexOfLink = mSpannableStringBuilder.length() - getString(R.string.network_activity_allow_location_services).length();
        mSpannableStringBuilder.setSpan(mClickableSpan, startIndexOfLink, mSpannableStringBuilder.length(), 0);
        // This is appended after setSpan, so the span's end was fixed at the earlier length.
        mSpannableStringBuilder.append(getString(R.string.network_activity_location_text));

        locationPermissionText.setText(mSpannableStringBuilder, TextView.BufferType.SPANNABLE);
        // A ClickableSpan receives taps only with LinkMovementMethod set. The transparent
        // highlight hides the tap highlight colour.
        locationPermissionText.setMovementMethod(LinkMovementMethod.getInstance());
        locationPermissionText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Setup network log list
     */
    private void setupNetworkLogList() {
        networkLogList = (RecyclerView) findViewById(R.id.networkActivityLogsList);
        networkLogList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        networkLogList.setLayoutManager(layoutManager);
        networkLogList.setNestedScrollingEnabled(false);
        networkLogList.setLayoutManager(layoutManager);

        long currentMillis = System.currentTimeMillis() - 86400000L;

        // Loaded once here into networkLogs. onResume later clears and refills this same list
        // object.
        networkLogs = networkLogDatabase.getNetworkLogs(currentMillis);

        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Network Logs List size: " + networkLogs.size());

        }
        networkLogAdapter = new NetworkLogAdapter(this, networkLogs);
        networkLogList.setAdapter(networkLogAdapter);
    }

    /**
     * Update protected and unprotected counts
     */
    private void rebuildOptionMenu2() {
        // Each count is queried from the database on every call, with its own cutoff taken at that
        // moment.
        protectedCountText.setText(getProtectedCountText());
        unprotectedCountText.setText(getUnprotectedCountText());
    }

    /**
     * Get protected count
     */
    private String getProtectedCountText() {
        long currentMillis = System.currentTimeMillis() - 86400000L;
        return String.valueOf(networkLogDatabase.getProtectedCount(currentMillis));
    }

    /**
     * @param requestCode : indicates system request for user attention
     * @param resultCode  : result status
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onActivityResult(): requestCode: " + requestCode + ", resultCode: " + resultCode);
        }

        // Only code 10010, used by both location settings routes, is handled, and only by logging.
        // Neither OK nor cancel changes any state.
        switch (requestCode) {

            case 10010:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (Logger.isLoggable(TAG, 3)) {
                            Logger.debug(TAG, "User agreed to make required location settings changes.");
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        if (Logger.isLoggable(TAG, 3)) {
                            Logger.debug(TAG, "User choose not to make required location settings changes.");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Opens the app details settings so the user can grant the permission
     */
    protected void redirectToOnboardingIfNeeded() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 1 is not handled in onActivityResult, so nothing happens when the
        // user returns from settings.
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean isHomeEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_protected_activity);
        // Created before initDecorView, because getPermissionStatus there reads the requested flag
        // from it.
        permissionHelper = new PermissionHelper(this);
        initDecorView();
        setupNetworkLogList();

        // On API 26 and above, ConnectivitySchedulerService is started as well, and
        // ConnectivityListenerService is started with startForegroundService. The platform then
        // expects that service to call startForeground soon after it starts. Below 26, only the
        // listener is started, with startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startService(new Intent(getApplicationContext(), ConnectivitySchedulerService.class));
            startForegroundService(new Intent(getApplicationContext(), ConnectivityListenerService.class));
        } else {
            startService(new Intent(getApplicationContext(), ConnectivityListenerService.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLogoutReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Marked on every result, whatever the code or outcome, so later status checks can tell a
        // first request from a permanent denial.
        permissionHelper.setPermissionRequested(true);
        switch (requestCode) {

            case 10003:

                // An empty result array, as when the request is interrupted, leaves the granted
                // flag unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGranted = true;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is refilled in place rather than reassigned, because the adapter holds this
        // list object. A new list would leave the adapter showing the old rows.
        networkLogs.clear();
        long currentMillis = System.currentTimeMillis() - 86400000L;
        networkLogs.addAll(networkLogDatabase.getNetworkLogs(currentMillis));
        networkLogAdapter.notifyDataSetChanged();
        // Returns to the top so the fresh load is shown from its first row.
        networkLogList.scrollToPosition(0);

        // When the 24-hour window is empty, the no-activity text is shown in place of the list.
        if (networkLogs.size() > 0) {
            noNetworkActivitiesText.setVisibility(View.GONE);
            networkLogList.setVisibility(View.VISIBLE);
        } else {
            networkLogList.setVisibility(View.GONE);
            noNetworkActivitiesText.setVisibility(View.VISIBLE);
        }

        // The location notice can appear only above API 26, and then only while fine location is
        // not accepted; at 26 or below it is always hidden. This check uses VZPermissionUtil
        // rather than the local getPermissionStatus.
        if (Build.VERSION.SDK_INT > 26) {
            locationPermissionText.setVisibility(View.VISIBLE);
            if(VZPermissionUtil.getPermissionStatus(this, Manifest.permission.ACCESS_FINE_LOCATION) == VZPermissionUtil.PermissionStatus.PERMISSION_ACCEPTED) {
                locationPermissionText.setVisibility(View.GONE);
            } else {
                locationPermissionText.setVisibility(View.VISIBLE);
            }
        } else {
            locationPermissionText.setVisibility(View.GONE);
        }

        // The counts are refreshed after the list, so all three reflect the current 24-hour
        // window.
        rebuildOptionMenu2();

        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Network Logs on resume: " + networkLogs.size());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the location prompt can reappear each time the screen becomes
        // visible while location is off.
        registerLogoutReceiver();
        // Check location settings
        checkLocationSettings();
    }
}

/*
 * Shows a Wi-Fi security status screen by writing one of five states (no connection, protection
 * off, open, unsecured, secure) into views bound after the layout is created. refreshWifiLayout2
 * picks among three of them from the Wi-Fi connection state and the inherited ensureInitialized
 * result. It runs on resume, on connectivity broadcasts, on network changes and on three config
 * keys; the superclass hooks for open, threat and secure states repost their view updates to the
 * UI thread. When SAComponent asks for location permission and CellInfoProvider is not ready, the
 * fragment builds a Play services client, location request and settings request in that order,
 * then checks settings. The result reaches onResult, possibly through a resolution dialog and
 * onActivityResult, and ends in requestLocationUpdates.
 */
package com.zenrivio.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.mmssuite.SAComponent;
import com.zenrivio.android.mmssuite.SAMMSMainFragment;
import com.zenrivio.dialog.PrimaryCallback;
import com.zenrivio.dialog.PrimaryDialog;
import com.zenrivio.dialog.PrimaryDialogItem;
import com.zenrivio.fragment.toolkit.Refreshable;
import com.zenrivio.network.NetworkChangeListener;
import com.ixsarix.managers.CellInfoProvider;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWWifiMMSMainFragment extends SAMMSMainFragment implements View.OnClickListener, ResultCallback<LocationSettingsResult>, LocationListener, Refreshable, NetworkChangeListener {

    private static final String TAG = "VZWWifiMMSMainFragment";

    /**
     * Created on the first needsAccessibilityPermission call and reused afterwards; only its
     * isReady() answer is consulted here.
     */
    private CellInfoProvider secureManager =null;

    /**
     * True from API 26 upward; onViewCreated uses it to hide the blocked-network divider, and
     * bindViews repeats the same version test inline for the info icon.
     */
    private boolean isApi26OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The view fields below are assigned in bindViews, and the show* methods use them without null
     * checks, so they may only run after bindViews has bound the view from onViewCreated.
     */
    private TextView ssid;
    private ImageView securityImage;
    private TextView securityStatus;
    private TextView recommendations;
    private LinearLayout recommendationsContainer;
    private ImageView infoIcon;
    private TextView bannerTitle;
    private TextView bannerSubTitle;
    private TextView offSummary;

    /**
     * Bound in onCreateView with this fragment as its click listener, so tapping it runs onClick
     * and starts the permission guide.
     */
    private TextView locationStatus;
    /**
     * Stays null until createWifiSaPopupDialog runs, which happens only on the location path;
     * onStop therefore checks for null before disconnecting.
     */
    private GoogleApiClient apiClient;
    /**
     * Built by createSaPopupDialog and then embedded in the settings request, so it must exist
     * before hideWifiStatePanel runs.
     */
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Intent recieved [" + intent.getAction().toString() + "]");
            }

            // The action is mapped through QuaveVexIntents.fromString and compared by identity, so
            // any other action is logged and ignored.
            if (QuaveVexIntents.CONNECTIVITY_CHANGE == QuaveVexIntents.fromString(intent.getAction())) {
                // The extra is only logged; the refresh queries WifiManager again instead of
                // relying on this flag.
                boolean connectivity = intent.getBooleanExtra("noConnectivity", false);
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "Connectivity is [" + connectivity + "]");
                }
                refreshWifiLayout2();
            }
        }
    };



    /**
     * The receiver is registered on the hosting activity, not the fragment; the matching
     * unregister happens in createReminderDialog, called from onDestroy.
     */
    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * The checks have a fixed priority: no connection wins over security off, which wins over
     * secure. For example, Wi-Fi enabled with network id -1 shows the no-connection layout
     * whatever ensureInitialized returns. The open and unsecured layouts are never chosen here;
     * they come only from the superclass hooks.
     */
    private void refreshWifiLayout2() {
        boolean isConnectedToWifi = isConnectedToWifi();
        boolean isWifiSecured = ensureInitialized(getContext());
        if(!isConnectedToWifi) {
            showNoConnectionLayout();
        }else if(!isWifiSecured){
            showSecurityOffLayout();
        }else {
            showSecureWifiLayout();
        }
    }

    /**
     * Android reports a UTF-8 SSID wrapped in double quotes, so removing every quote character and
     * trimming turns "\"Cafe\"" into Cafe; quotes inside the name are removed as well.
     */
    private String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID().replace("\"","");
        ssid = ssid.trim();
        return ssid;
    }

    /**
     * Secure state: ok icon, shows the current SSID, and hides both the recommendations container
     * and the off summary.
     */
    private void showSecureLayout() {
        securityStatus.setText(getResources().getString(R.string.wifi_secure));
        securityImage.setImageResource(R.drawable.ic_ok);
        Logger.debug(TAG, "wifi_recommendations_container 5-- GONE");
        recommendationsContainer.setVisibility(View.GONE);
        ssid.setVisibility(View.VISIBLE);
        ssid.setText(getCurrentSsid());
        offSummary.setVisibility(View.GONE);
    }

    /**
     * Open state: makes both the recommendations container and its text visible, then fills in the
     * open-network advice and the SSID.
     */
    private void showOpenWifiLayout2() {
        Logger.debug(TAG, "wifi_recommendations_container -- visible");
        recommendationsContainer.setVisibility(View.VISIBLE);
        recommendations.setVisibility(View.VISIBLE);
        securityImage.setImageResource(R.drawable.ic_open);
        offSummary.setVisibility(View.GONE);
        recommendations.setText(getResources().getString(R.string.wifi_recommendation_for_open_wifi));
        ssid.setVisibility(View.VISIBLE);
        ssid.setText(getCurrentSsid());
        securityStatus.setText(getResources().getString(R.string.wifi_open));
    }

    /**
     * Unsecured state: shows the container with the unsecured-network advice next to the SSID; it
     * does not set the visibility of the recommendations text view itself.
     */
    private void showUnsecuredWifiLayout() {
        securityStatus.setText(getResources().getString(R.string.wifi_unsecure));
        securityImage.setImageResource(R.drawable.ic_scansummaryorange);
        Logger.debug(TAG, "wifi_recommendations_container 2-- visible->");
        recommendationsContainer.setVisibility(View.VISIBLE);
        recommendations.setText(getResources().getString(R.string.wifi_recommendation_for_unsecured_wifi));
        ssid.setVisibility(View.VISIBLE);
        ssid.setText(getCurrentSsid());
        offSummary.setVisibility(View.GONE);
    }

    /**
     * No connection means there is no SSID to show, so the SSID, recommendations and off summary
     * are all hidden.
     */
    private void showNoConnectionLayout() {
        securityStatus.setText(getResources().getString(R.string.wifi_no_connection));
        securityImage.setImageResource(R.drawable.ic_no_wifi);
        Logger.debug(TAG, "wifi_recommendations_container 3-- GONE");
        recommendationsContainer.setVisibility(View.GONE);
        ssid.setVisibility(View.GONE);
        offSummary.setVisibility(View.GONE);
    }

    /**
     * Protection-off state is the only one that makes offSummary visible; the SSID and
     * recommendations are hidden.
     */
    private void showSecurityOffLayout() {
        securityStatus.setText(getResources().getString(R.string.wifi_security_off));
        securityImage.setImageResource(R.drawable.ic_block);
        Logger.debug(TAG, "wifi_recommendations_container 4-- GONE");
        recommendationsContainer.setVisibility(View.GONE);
        ssid.setVisibility(View.GONE);
        offSummary.setVisibility(View.VISIBLE);
    }



    /**
     * Only fine location is requested, although requestLocationUpdates also proceeds when only
     * coarse location is granted.
     */
    private String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /**
     * An enabled radio is not enough: network id -1 means the device is not associated with a
     * network, so enabled-but-disconnected returns false. A null WifiManager also returns false.
     */
    private boolean isConnectedToWifi() {
        WifiManager wM = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean wifiConnected = wM != null && wM.isWifiEnabled();
        if(wifiConnected) {
            WifiInfo wifiInfo = wM.getConnectionInfo();
            wifiConnected = wifiInfo.getNetworkId() != -1;
        }
        return wifiConnected;
    }


    /**
     * Opened from the info icon. The single button text comes from the mms resources, the callback
     * does nothing, and the dialog is made non-cancelable after it is shown.
     */
    private void showBlockingUnavailableDialog() {
        String dialogMsg
                = getString(R.string.blocked_network_feature_not_available_dialog);
        PrimaryDialogItem dialogItem = new PrimaryDialogItem(getString(R.string.wifi_security_title),
                dialogMsg, getString(com.zenrivio.csp.mms.R.string.got_it),
                0,
                getContext().getResources().getColor(com.zenrivio.csp.mms.R.color.text_emphatic_on_dark));

        PrimaryDialog primaryDialog = PrimaryDialog.newInstance(dialogItem, new PrimaryCallback() {
            @Override
            public void onButtonClicked() {

            }
        });
        primaryDialog.show(getParentFragmentManager(), "Show blocking wi-fi isn't available");
        primaryDialog.setCancelable(false);
    }

    /**
     * Opened by tapping the recommendations container; unlike the other dialog it passes null as
     * the button text.
     */
    private void showOpenWifiHelpDialog() {
        String dialogMsg
                = getString(R.string.unsafe_wifi_help_info);
        PrimaryDialogItem dialogItem = new PrimaryDialogItem(getString(R.string.wifi_security_title),
                dialogMsg, null,
                0,
                getContext().getResources().getColor(com.zenrivio.csp.mms.R.color.text_emphatic_on_dark));

        PrimaryDialog primaryDialog = PrimaryDialog.newInstance(dialogItem, new PrimaryCallback() {
            @Override
            public void onButtonClicked() {

            }
        });
        primaryDialog.show(getParentFragmentManager(), "Show help dialog on open wifi");
        primaryDialog.setCancelable(false);
    }

    /**
     * Either fine or coarse permission is enough; with neither, the method returns without
     * requesting. It needs apiClient and locationRequest, which only the
     * needsAccessibilityPermission path builds. Updates go to this fragment's onLocationChanged,
     * and the returned status is not acted on.
     */
    private void requestLocationUpdates() {
        boolean hasLocationPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasCoarseLocationPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (hasLocationPermission || hasCoarseLocationPermission) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                        }
                    });
        }

    }

    /**
     * The info icon and the recommendations container are null-checked and may be missing from the
     * layout; the banner title views are assumed to be present.
     */
    private void bindViews(View view) {
        securityStatus = (TextView) view.findViewById(R.id.wifi_security_status);
        ssid = (TextView) view.findViewById(R.id.wifi_ssid);
        recommendations = (TextView) view.findViewById(R.id.wifi_recommendations);
        offSummary = (TextView) view.findViewById(R.id.wifi_off_summary);

        securityImage = (ImageView) view.findViewById(R.id.wifi_security_image);
        recommendationsContainer = (LinearLayout) view.findViewById(R.id.wifi_recommendations_container);
        infoIcon = (ImageView) view.findViewById(R.id.img_info);
        if (infoIcon != null) {
            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug(TAG, "Info icon clicked");
                    showBlockingUnavailableDialog();
                }
            });
            // The info icon is shown only on API 26 or later, the same versions for which
            // onViewCreated hides the divider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                infoIcon.setVisibility(View.VISIBLE);
            } else {
                infoIcon.setVisibility(View.GONE);
            }

        }
        if(null != recommendationsContainer) {
            recommendationsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOpenWifiHelpDialog();
                }
            });
        }


        bannerTitle = (TextView) view.findViewById(R.id.banner_title);
        bannerSubTitle = (TextView) view.findViewById(R.id.banner_sub_title);

        bannerTitle.setText(getActivity().getResources().getString(R.string.title_wifi_security_overview));
        bannerSubTitle.setText(getActivity().getResources().getString(R.string.sub_title_wifi_security_overview));
    }

    /**
     * Guarded because refresh may be called while the fragment has no activity.
     */
    private void setActivityTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }


    /**
     * When the provider is not ready, four steps run in a fixed order: build and connect the
     * client, create the location request, wrap it in a settings request, then check settings.
     * Swapping the middle two would build the settings request before locationRequest exists.
     */
    private void needsAccessibilityPermission(Context applicationContext) {
        if (secureManager == null) {
            secureManager = new CellInfoProvider(applicationContext);
        }
        if (!secureManager.isReady()){
            createWifiSaPopupDialog();
            createSaPopupDialog();
            hideWifiStatePanel();
            checkLocationSettings();
        }
    }

    /**
     * Disconnects the Play services client when stopped; the field is null if the location path
     * never ran.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    /**
     * Wi-Fi can change while the fragment is paused, so the layout is evaluated again on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshWifiLayout2();
    }


    /**
     * reminderEnabled is set to true just before isReminderEnabled() is read. Dialog 2 is shown
     * only when the activity is present, there is no saved state, Wi-Fi protection is enabled and
     * ensureInitialized reports false.
     */
    @Override
    protected void showReminders() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            boolean isWifiSecured = ensureInitialized(activity);
            reminderEnabled = true;
            if (isReminderEnabled() && !hasSavedState && wifiProtectionEnabled && !isWifiSecured) {
                showDialog2(2);
            }
        }
    }



    /**
     * Unregisters the connectivity receiver that onViewCreated registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        createReminderDialog();
    }

    /**
     * The view returned by super must contain R.id.location_status; otherwise setting the click
     * listener throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        locationStatus = (TextView) v.findViewById(R.id.location_status);
        locationStatus.setOnClickListener(this);
        return v;
    }

    /**
     * Handles two flows. Code 10014 comes from onClick's permission guide, and an OK result there
     * triggers a runtime request for fine location with code 1. Code 1 comes from
     * startResolutionForResult in onResult, and an OK result there starts location updates. Any
     * other result code is left to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10014) {
            if (resultCode == Activity.RESULT_OK) {
                ActivityCompat.requestPermissions(getActivity(), getLocationPermissions(), 1);
            }
        } else if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Logger.info(TAG, "location User agreed to make required location settings changes.");
                    requestLocationUpdates();
                    break;
                case Activity.RESULT_CANCELED:
                    Logger.info(TAG, "location User chose not to make required location settings changes.");
                    break;
            }
        }

    }

    @Override
    public void onLocationChanged(Location location) {

    }


    /**
     * bindViews must run before refreshWifiLayout2, because the refresh writes into the views it
     * binds. The receiver is registered only after that first refresh, and the location setup runs
     * only when SAComponent requires it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = (TextView) view.findViewById(com.zenrivio.csp.mms.R.id.pageTitle);
        titleView.setText(getString(R.string.wifi_security_title));
        TextView summary = (TextView) view.findViewById(com.zenrivio.csp.mms.R.id.pageSummary);
        summary.setText(getString(R.string.vzw_wifi_avoid_msg));
        bindViews(view);
        refreshWifiLayout2();
        setActivityTitle(getString(R.string.wifi_security_title));
        registerConnectivityReceiver();
        if (SAComponent.needsLocationPermission()) {
            needsAccessibilityPermission(getActivity().getApplicationContext());
        }
        View divider = view.findViewById(R.id.blocked_network_divider);
        divider.setVisibility(isApi26OrAbove() ? View.GONE : View.VISIBLE);
    }

    /**
     * Receives the outcome of checkLocationSettings. SUCCESS requests updates directly.
     * RESOLUTION_REQUIRED shows the system dialog with request code 1, whose answer arrives in
     * onActivityResult. SETTINGS_CHANGE_UNAVAILABLE and any other code only log or do nothing.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {

        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Logger.debug(TAG, "All location settings are satisfied.");
                requestLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Logger.debug(TAG, "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");

                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult().
                    status.startResolutionForResult(getActivity(), 1);
                } catch (IntentSender.SendIntentException e) {
                    Logger.debug(TAG, "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Logger.debug(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                break;
            default:
                break;
        }
    }


    /**
     * featureUri and name are set from the same string resource, and layoutResId selects the
     * layout for this screen.
     */
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        Logger.debug(TAG, "onInitializeAttributes");
        featureUri = context.getString(R.string.feature_wifi_protection);
        name = context.getString(R.string.feature_wifi_protection);
        layoutResId = R.layout.wifi_mms_main;
    }

    /**
     * Always answers false for this screen, whatever activity is passed.
     */
    @Override
    protected boolean enableAccessibilityGuide(Activity activity) {
        return false;
    }

    /**
     * Only restores the activity title; the Wi-Fi layout is not reevaluated here.
     */
    @Override
    public void refresh() {
        if(getActivity() != null) {
            setActivityTitle(getString(R.string.wifi_security_title));
        }
    }


    /**
     * The same code 10014 goes into the bundle, under a key read from resources, and into
     * startActivityForResult, so onActivityResult can match the guide's answer. The summary is an
     * empty string, and only fine location is listed.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.permission_tutorial_title_scan_sms_file));
        bundle.putString("description", getString(R.string.location_permission_pop_up_msg));
        bundle.putStringArray("permissions", getLocationPermissions());
        bundle.putString("summary", "");
        bundle.putInt(getString(R.string.location_request_code), 10014);
        Intent intent = new Intent("mcafee.vzw.intent.action.permission_guide");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10014);
    }

    /**
     * The superclass hook runs first, and the view changes are then posted through
     * TaskRunner.runOnUiThread so they happen on the UI thread whichever thread called the hook.
     */
    @Override
    protected void showOpenWifiLayout() {
        super.showOpenWifiLayout();
        Logger.debug(TAG, "@@showOpenWifiLayout");
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showOpenWifiLayout2();
            }
        });
    }

    /**
     * The threat hook maps to the unsecured layout and is posted to the UI thread in the same way.
     */
    @Override
    protected void showThreatLayout() {
        super.showThreatLayout();
        Logger.debug(TAG, "@@showUnsecuredWifiLayout->");
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUnsecuredWifiLayout();
            }
        });
    }

    /**
     * Also reached from refreshWifiLayout2 when connected and ensureInitialized reports true, so
     * the secure layout is always drawn through this UI-thread post.
     */
    @Override
    protected void showSecureWifiLayout() {
        super.showSecureWifiLayout();
        Logger.debug(TAG, "@@showSecureWifiLayout");
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSecureLayout();
            }
        });
    }

    /**
     * Only the keys protection, WiFiprotection and accesibility_enabled trigger a refresh; other
     * keys are ignored. prefName must not be null, because equals is called on it.
     */
    @Override
    public void onConfigChanged(BrandingStore brandingStore, String prefName) {
        if (prefName.equals("protection")
            || prefName.equals("WiFiprotection")
                || prefName.equals("accesibility_enabled")) {
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshWifiLayout2();
                }
            });
        }
    }

    /**
     * Android throws IllegalArgumentException when the receiver is not registered; it is caught
     * and printed, so a missing or repeated unregister does not crash onDestroy.
     */
    protected void createReminderDialog() {
        try {
            getActivity().unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException ign) {
            ign.printStackTrace();
        }
    }


    /**
     * Network changes reported through NetworkChangeListener use the same refresh as the
     * connectivity broadcast.
     */
    @Override
    public void onNetworkChanged() {
        refreshWifiLayout2();
    }

    /**
     * Builds a client with only the LocationServices API and starts its connection asynchronously;
     * each call replaces the client held in apiClient.
     */
    protected synchronized void createWifiSaPopupDialog() {
        Logger.debug(TAG, "Building GoogleApiClient");
        apiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .build();
        apiClient.connect();
    }

    /**
     * Asks for updates every 10 seconds, accepts them as often as every 5 seconds, and uses
     * high-accuracy priority.
     */
    protected void createSaPopupDialog(){
        Logger.debug(TAG, "createLocationRequest");
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Wraps the current locationRequest, so createSaPopupDialog must run first;
     * setAlwaysShow(true) is passed to the settings check.
     */
    protected void hideWifiStatePanel(){
        Logger.debug(TAG, "buildLocationSettingsRequest");
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        locationSettingsRequest = builder.build();
    }

    /**
     * The check is asynchronous: the result arrives in this fragment's onResult, registered as the
     * callback on the pending result.
     */
    protected void checkLocationSettings(){
        Logger.debug(TAG, "checkLocationSettings");
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi
                        .checkLocationSettings(apiClient, locationSettingsRequest);
        result.setResultCallback(this);
    }
}

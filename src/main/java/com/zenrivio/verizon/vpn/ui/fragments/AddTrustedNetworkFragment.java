/*
 * Lists the user's trusted Wi-Fi networks and lets them add one from a scan or swipe one away. A
 * map keyed by SSID holds the entries and is copied into the list the RecyclerView adapter shows.
 * Adding runs a chain: tap, location-permission status, permission request or explanatory dialog,
 * location-settings check, then the Wi-Fi list dialog whose selection is stored. Removing runs a
 * left swipe, then a confirmation dialog, then removal. Every change rewrites persistent storage,
 * calls the status notifier and updates protection when the SSID is the connected network.
 */
package com.zenrivio.verizon.vpn.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.dialog.ConfirmationCallback;
import com.zenrivio.dialog.PrimaryCallback;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.data.PermissionHelper;
import com.zenrivio.verizon.vpn.data.model.ScannedWiFi;
import com.zenrivio.verizon.vpn.dialogManager.EmptyWiFiListDialog;
import com.zenrivio.verizon.vpn.dialogManager.EmptyWiFiListDialogData;
import com.zenrivio.verizon.vpn.dialogManager.LocationPermissionNeededDialog;
import com.zenrivio.verizon.vpn.dialogManager.LocationPermissionNeededDialogData;
import com.zenrivio.verizon.vpn.dialogManager.SafeWifiConfirmationDialog;
import com.zenrivio.verizon.vpn.dialogManager.SafeWifiConfirmationDialogData;
import com.zenrivio.verizon.vpn.ui.SettingsAnalyticsTracker;
import com.zenrivio.verizon.vpn.ui.trustedNetworks.SwipeToDeleteCallback;
import com.zenrivio.verizon.vpn.ui.trustedNetworks.TrustedNetworksAdapter;
import com.zenrivio.verizon.vpn.ui.trustedNetworks.listeners.NetworkActionListener;
import com.zenrivio.verizon.vpn.ui.trustedNetworks.listeners.NetworkStateListener;
import com.zenrivio.verizon.vpn.ui.trustedNetworks.listeners.TrustedNetworkListener;
import com.zenrivio.verizon.vpn.ui.trustedNetworks.wifiNetworks.WifiListDialog;
import com.zenrivio.verizon.vpn.ui.networkProtected.NetworkProtectionController;
import com.zenrivio.verizon.vpn.utils.NetworkUtils;
import com.zenrivio.verizon.vpn.utils.VZPermissionUtil;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AddTrustedNetworkFragment extends Fragment implements View.OnClickListener, NetworkActionListener, NetworkStateListener {

    /**
     * Used as the Logger tag; each debug line below is guarded by Logger.isLoggable so its message
     * string is only built when logging is enabled for this tag.
     */
    private static final String logTag = AddTrustedNetworkFragment.class.getSimpleName();

    private TrustedNetworksAdapter adapter;

    /**
     * Passed to requestPermissions with code 10003; onRequestPermissionsResult reads only
     * grantResults[0], so the outcome of this single entry decides the flow.
     */
    private String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION"};
    private FragmentManager fragmentManager;

    /**
     * Source of truth for the trusted set, keyed by SSID: adding an SSID already present replaces
     * the old entry instead of duplicating it. HashMap order is undefined, so list order may
     * change after each refresh.
     */
    private HashMap<String, ScannedWiFi> trustedNetworksByKey = new HashMap<>();
    private SettingsAnalyticsTracker vpnStatusNotifier;
    private PermissionHelper permissionHelper;

    /**
     * Set when the location permission is granted and consumed in onResume, which runs the
     * location-settings check once the fragment is resumed rather than inside the permission
     * callback.
     */
    private boolean pendingLocationCheck;
    /**
     * The same instance is handed to the adapter, so it is only mutated in place (clear/addAll),
     * never reassigned. Swipe positions index into it.
     */
    private ArrayList<ScannedWiFi> scannedWifiList = new ArrayList<>();
    private RecyclerView recyclerView;

    // Shows the scanned Wi-Fi list once location settings have been enabled.
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only message 10011 is acted on; sendMessage queues it on the main looper, so the
            // dialog is shown after onActivityResult has returned.
            switch (msg.what) {
                case 10011:
                    showWifiListDialog();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the check so a later onResume does not repeat it.
        if (pendingLocationCheck) {
            pendingLocationCheck = false;
            checkLocationSettings();
        }
    }

    @Override
    public void onDestroy() {
        // Drops a queued 10011 so the Wi-Fi list dialog is not shown after the fragment is
        // destroyed.
        handler.removeMessages(10011);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Besides building the list, this creates permissionHelper and captures fragmentManager,
        // which onClick, showWifiListDialog and confirmDeleteNetwork use later.
        View view = inflater.inflate(R.layout.trusted_network_list_view, container, false);
        TextView addTrustedNetworksText = (TextView) view.findViewById(R.id.addTrustedNetworksText);
        TextView trustedNetworkSummary = (TextView) view.findViewById(R.id.trustedNetworkSummary);
        trustedNetworkSummary.setText(R.string.trusted_networks_description);
        addTrustedNetworksText.setOnClickListener(this);
        permissionHelper = new PermissionHelper(getContext());

        recyclerView = (RecyclerView) view.findViewById(R.id.trustedNetworksRecycleView);
        recyclerView.setHasFixedSize(true);
        fragmentManager = getParentFragmentManager();
        vpnStatusNotifier = new SettingsAnalyticsTracker();
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(llm);
        // The adapter gets this fragment as its listener and the shared list, which
        // loadTrustedNetworks fills right after.
        adapter = new TrustedNetworksAdapter(getContext(), scannedWifiList, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs after the adapter exists so refreshNetworkList can notify it; setUpSwipeToDelete
        // needs recyclerView assigned, hence the order.
        loadTrustedNetworks();
        setUpSwipeToDelete();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, "onActivityResult(): requestCode: " + requestCode + ", resultCode: " + resultCode);
        }
        // Only code 10010 is handled, coming from either the Play services resolution or the
        // system location settings screen; request code 1 from openAppSettings falls through.
        switch (requestCode) {
            case 10010:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (Logger.isLoggable(logTag, 3)) {
                            Logger.d(logTag, "User agreed to make required location settings changes.");
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.d(logTag, "User choose not to make required location settings changes.");
                        break;
                }
                // The result code is only logged; the decision re-reads whether location is on, so
                // the list appears even after RESULT_CANCELED if location was turned on anyway.
                if (NetworkUtils.isLocationEnabled(getActivity())) {
                    Message message = handler.obtainMessage(10011);
                    handler.sendMessage(message);
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.d(logTag, "location settings changed show wifi list.");
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Marks the permission as requested for any request code or outcome, letting
        // getPermissionStatus tell a first request from a later denial.
        permissionHelper.setPermissionRequested(true);
        switch (requestCode) {
            case 10003: {
                // An empty grantResults array, as when the request is interrupted, leaves the flag
                // unset, so nothing happens until the user taps again.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingLocationCheck = true;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWifiListLoaded(boolean isEmpty) {
        if (isEmpty) {
            showNoWifiDialog();
        }
    }

    /**
     * Resolves status in three steps: granted gives ACCEPTED; not granted and never requested
     * gives NEEDED; requested before gives NEEDED if rationale should be shown, else NEVER_ASK.
     * Example: one plain denial makes the rationale true, so NEEDED and the request is made again;
     * a denial with "don't ask again" makes it false, so NEVER_ASK_PERMISSION_AGAIN.
     */
    private VZPermissionUtil.PermissionStatus getPermissionStatus(Activity activity, String permission) {
        VZPermissionUtil.PermissionStatus status;
        if (!PermissionUtils.isPermissionGranted(activity, permission)) {
            if (!permissionHelper.wasPermissionRequested()) {
                return VZPermissionUtil.PermissionStatus.PERMISSION_NEEDED;
            } else {
                //permission request or permission denied
                boolean permissionDontAskAgain = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

                //if true - Dont ask not checked
                //if false - Dont ask checked
                if (permissionDontAskAgain) {
                    status = VZPermissionUtil.PermissionStatus.PERMISSION_NEEDED;//permission denied
                } else {
                    //Never ask again is selected, or device policy prohibits the app from having that permission.
                    status = VZPermissionUtil.PermissionStatus.NEVER_ASK_PERMISSION_AGAIN;
                }
            }
        } else {
            //permission granted
            status = VZPermissionUtil.PermissionStatus.PERMISSION_ACCEPTED;
        }
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, "Permission: " + permission + ". Status: " + status);
        }
        return status;
    }

    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addTrustedNetworksText) {
            // With permission already granted, checkLocationPermission re-evaluates status and
            // goes on to the settings check; otherwise an explanatory dialog appears whose button
            // starts the same method.
            if (getPermissionStatus(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == VZPermissionUtil.PermissionStatus.PERMISSION_ACCEPTED) {
                checkLocationPermission();
            } else {
                showLocationPermissionDialog();
            }
        }
    }

    /**
     * Null selections are ignored. The map is updated first because both the list refresh and the
     * stored set are derived from it; storage is written before the notifier is called.
     */
    private void addTrustedNetwork(ScannedWiFi scannedWiFi) {
        if (scannedWiFi != null) {
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "Add Trusted Networks, ScannedWiFi.getSsid() = " + scannedWiFi.getSsid());
            }
            AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.VPN_SETTINGS_ADD_TRUST_NETWORK_ACTION_SELECTED, null, scannedWiFi.getSsid(), getString(R.string.safe_wifi_settings_screen_label));
            trustedNetworksByKey.put(scannedWiFi.getSsid(), scannedWiFi);
            refreshNetworkList();
            storeTrustedNetworkList();
            vpnStatusNotifier.notifyStatusChanged(getContext(), "");
        }
    }

    /**
     * Rebuilds the whole list from the map values, never patching single rows. The null check
     * covers calls before onCreateView has created the adapter.
     */
    private void refreshNetworkList() {
        scannedWifiList.clear();
        scannedWifiList.addAll(trustedNetworksByKey.values());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Serializes each entry with toJson and replaces the stored set in one call; an empty map
     * stores an empty set, and identical JSON strings collapse into one.
     */
    private void storeTrustedNetworkList() {
        Set<String> toStore = new HashSet<>();
        for (String key : trustedNetworksByKey.keySet()) {
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "Trusted Networks, storeTrustedNetworkList, scannedWiFi.key = " + key);
            }
            toStore.add(trustedNetworksByKey.get(key).toJson());
        }
        StorageSettings.getInstance(getContext()).setTrustedNetworks(toStore);
    }

    private void setUpSwipeToDelete() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Only left swipes act. The row stays in the list until the user confirms, and the
                // position is read from the holder at swipe time.
                if (direction == ItemTouchHelper.LEFT) {
                    int position = viewHolder.getAdapterPosition();
                    confirmDeleteNetwork(position);
                }
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        if (Logger.isLoggable(logTag, 3)) {
            Logger.d(logTag, " swiped to delete a network");
        }
    }

    private void showWifiListDialog() {
        // The selection is added first, then its SSID is compared with the connected one; the
        // listener calls getSsid directly, so it expects a non-null selection.
        WifiListDialog wifiListDialog = WifiListDialog.newInstance(new TrustedNetworkListener() {
            @Override
            public void onNetworkSelected(ScannedWiFi scannedWiFi) {
                addTrustedNetwork(scannedWiFi);
                stopProtectionIfCurrent(scannedWiFi.getSsid());
            }
        });
        wifiListDialog.setTargetFragment(this, 0);
        wifiListDialog.show(fragmentManager, "scanned wifi dialog");
    }

    private void checkLocationPermission() {
        VZPermissionUtil.PermissionStatus status;
        status = getPermissionStatus(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
        // NEEDED triggers the system request (result in onRequestPermissionsResult), NEVER_ASK
        // sends the user toward app settings via a dialog, and ACCEPTED continues to the
        // location-settings check.
        switch (status) {
            case PERMISSION_NEEDED:
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "permission needed");
                }
                requestPermissions(locationPermissions, 10003);
                break;
            case NEVER_ASK_PERMISSION_AGAIN:
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "Never ask permission again");
                }
                showPermissionSettingsDialog();
                break;
            case PERMISSION_ACCEPTED:
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.d(logTag, "permission accepted");
                }
                checkLocationSettings();
                break;
            default:
                break;
        }
    }

    /**
     * If location is on, the list is shown at once. Otherwise, with Play services available, an
     * in-app settings resolution is tried; without it the system location settings screen opens
     * under request code 10010, handled in onActivityResult.
     */
    private void checkLocationSettings() {
        if (NetworkUtils.isLocationEnabled(getContext())) {
            // isLocationEnabled is called a second time here just to build the log text.
            Logger.d(logTag, "is Location Enabled" + NetworkUtils.isLocationEnabled(getContext()));
            showWifiListDialog();
        } else {
            final int response = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext().getApplicationContext());
            if (response == ConnectionResult.SUCCESS) {
                requestLocationSettings(getContext());
            } else {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 10010);
            }
        }
    }

    private void showLocationPermissionDialog() {
        // Builds the dialog text from string resources; its button restarts the permission flow
        // through checkLocationPermission.
        String okTextCPS = getString(R.string.permission_required_title);
        String generalTextCPSMsg = getString(R.string.permission_required_desc_text);
        String bodyText = getString(R.string.location_services_desc);
        String permissionText = getString(R.string.location_services_provide_permission_desc);
        String closeText = getString(R.string.got_it);
        String tag = "Location details dialog show";
        LocationPermissionNeededDialog locationPermissionNeededDialog = LocationPermissionNeededDialog.newInstance(new LocationPermissionNeededDialogData(okTextCPS, generalTextCPSMsg, bodyText, permissionText, closeText), new PrimaryCallback() {
            @Override
            public void onButtonClicked() {
                checkLocationPermission();
            }
        });
        locationPermissionNeededDialog.show(getParentFragmentManager(), tag);
    }

    private void showPermissionSettingsDialog() {
        String okTextCPS = getString(R.string.permission_required_title);
        String generalTextCPSMsg = getString(R.string.permission_required_desc_text);
        String bodyText = getString(R.string.location_services_desc);
        // Same dialog layout as the permission explanation but with settings text; its button
        // opens this app's settings page, because the system prompt will no longer appear.
        String permissionText = getString(R.string.location_services_permission_settings_desc);
        String closeText = getString(R.string.got_it);
        String tag = "Protection details dialog show";
        LocationPermissionNeededDialog locationPermissionNeededDialog = LocationPermissionNeededDialog.newInstance(new LocationPermissionNeededDialogData(okTextCPS, generalTextCPSMsg, bodyText, permissionText, closeText), new PrimaryCallback() {
            @Override
            public void onButtonClicked() {
                openAppSettings();
            }
        });

        locationPermissionNeededDialog.show(getParentFragmentManager(), tag);
    }

    private void showNoWifiDialog() {
        String title = getString(R.string.add_trusted_network);
        String body = getString(R.string.no_wifi_nearby);
        String button = getString(R.string.close_text);
        String tag = "No WiFi found dialog";
        // The close button callback is empty; the dialog is informational only.
        EmptyWiFiListDialog emptyWiFiListDialog = EmptyWiFiListDialog.newInstance(new EmptyWiFiListDialogData(title, body, button), new PrimaryCallback() {
            @Override
            public void onButtonClicked() {
            }
        });

        emptyWiFiListDialog.show(getParentFragmentManager(), tag);
    }

    private void requestLocationSettings(final Context context) {
        // connect() is asynchronous; the settings check is issued against the client right away,
        // and its result arrives through the callback below.
        final GoogleApiClient apiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        apiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        // Asks for high-accuracy location with a 10,000 ms interval and a 5,000 ms fastest
        // interval; setAlwaysShow requests that the resolution dialog be offered.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                .Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();

                // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE only log here; just RESOLUTION_REQUIRED
                // acts, so the list dialog is not opened from this callback.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        if (Logger.isLoggable(logTag, 3)) {
                            Logger.d(logTag, "All location settings are satisfied.");
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        if (Logger.isLoggable(logTag, 3)) {
                            Logger.d(logTag, "Location settings are not satisfied. Show the user a dialog to" +
                                    " upgrade location settings ");
                        }
                        try {
                            // Starts the resolution on the host activity with request code 10010;
                            // a failed send is logged and the flow stops.
                            status.startResolutionForResult(getActivity(), 10010);
                        } catch (IntentSender.SendIntentException e) {
                            if (Logger.isLoggable(logTag, 6)) {
                                Logger.e(logTag, "PendingIntent unable to execute request.");
                            }
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        if (Logger.isLoggable(logTag, 3)) {
                            Logger.d(logTag, "Location settings are inadequate, and cannot be " +
                                    "fixed here. Dialog not created.");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Mirrors addTrustedNetwork: removal is by SSID, and the list, storage and notifier are then
     * updated in the same order. An SSID not in the map changes nothing but is still stored and
     * notified.
     */
    private void removeTrustedNetwork(ScannedWiFi scannedWiFi) {
        if (scannedWiFi != null) {
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "TNW, deleteTrustedNetworks, scannedWiFi.getSsid() = " + scannedWiFi.getSsid());
            }
            AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.VPN_SETTINGS_REMOVE_TRUST_NETWORK_ACTION_SELECTED, null, scannedWiFi.getSsid(), getString(R.string.safe_wifi_settings_screen_label));
            trustedNetworksByKey.remove(scannedWiFi.getSsid());
            refreshNetworkList();
            storeTrustedNetworkList();
            vpnStatusNotifier.notifyStatusChanged(getContext(), "");
        }
    }

    /**
     * String.equals on the given SSID, so a null current SSID simply does not match; ssid itself
     * must be non-null. When it matches, protection for that SSID is updated through the
     * controller.
     */
    private void stopProtectionIfCurrent(final String ssid) {
        String connectedSsid = NetworkUtils.getCurrentSsid(getContext());
        if (ssid.equals(connectedSsid)) {
            NetworkProtectionController.getInstance(getContext()).updateProtection(ssid);
        }
    }

    /**
     * The swiped position is captured now and used when the user answers; the dialog is made
     * non-cancelable so only Remove or Cancel can close it.
     */
    private void confirmDeleteNetwork(final int position) {
        String message = getString(R.string.confirm_delete_trusted_network);
        SafeWifiConfirmationDialog confirmationDialog = SafeWifiConfirmationDialog.newInstance(new SafeWifiConfirmationDialogData(
                message, getString(R.string.remove), getString(R.string.cancel_string)),
                new ConfirmationCallback() {

                    @Override
                    public void onPrimaryClicked() {
                        // Looks up the list entry at the captured position, then the map entry by
                        // its SSID, so the removed object is the one the map holds.
                        ScannedWiFi scannedWiFi = trustedNetworksByKey.get(scannedWifiList.get(position).getSsid());
                        removeTrustedNetwork(scannedWiFi);
                        stopProtectionIfCurrent(scannedWiFi.getSsid());
                    }

                    @Override
                    public void onSecondaryClicked() {
                        // Cancel redraws the list, which puts back the row that the swipe moved
                        // aside.
                        refreshNetworkList();
                    }
                });


        confirmationDialog.show(fragmentManager, "confirmation dialog");
        confirmationDialog.setCancelable(false);
    }

    private void loadTrustedNetworks() {
        // Each stored JSON string is parsed into an entry; two entries with the same SSID
        // collapse, the last one read winning. The map is a field, so entries already present are
        // overwritten rather than duplicated when the view is rebuilt.
        for (String json : StorageSettings.getInstance(getContext()).getTrustedNetworks()) {
            if (Logger.isLoggable(logTag, 3)) {
                Logger.d(logTag, "Fetch Trusted Networks List, json = " + json);
            }
            ScannedWiFi scannedWiFi = ScannedWiFi.fromJson(json);
            trustedNetworksByKey.put(scannedWiFi.getSsid(), scannedWiFi);
        }
        refreshNetworkList();
    }

    /**
     * Opens this app's details page through a package URI built from the host activity's package
     * name. Request code 1 is not handled in onActivityResult, so the user has to tap add again
     * when coming back.
     */
    protected void openAppSettings() {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 1);
    }
}

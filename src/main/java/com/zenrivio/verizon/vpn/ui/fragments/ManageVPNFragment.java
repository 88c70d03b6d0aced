/*
 * Drives a screen that shows whether the VPN is on, which network the device uses and how much
 * traffic has passed, and lets the user start or stop the VPN by tapping a status image. A tap
 * goes to onClick, which toggles only on Wi-Fi. toggleVpn then asks VpnManager for its state and
 * starts or stops the VPN, passing the fragment itself as the callback. The start and stop
 * callbacks save flags, send local broadcasts and repaint the screen. VPN listeners and two
 * failure receivers are attached in onStart and removed in onStop, while a connectivity receiver
 * refreshes the network row for as long as the view exists. One shared ProgressDialog is shown
 * before each async request and is dismissed by the repaint or error dialog that ends it.
 */
package com.zenrivio.verizon.vpn.ui.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.android.vpn.exception.SDKException;
import com.zenrivio.android.vpn.exception.StartVPNException;
import com.zenrivio.android.vpn.exception.StopVPNException;
import com.zenrivio.android.vpn.exception.VPNStateException;
import com.zenrivio.android.vpn.result.callback.StartVPNCallback;
import com.zenrivio.android.vpn.result.callback.StopVPNCallback;
import com.zenrivio.android.vpn.result.callback.VPNStateCallback;
import com.zenrivio.android.vpn.result.data.ServerCredentials;
import com.zenrivio.android.vpn.result.data.VPNState;
import com.zenrivio.android.vpn.result.listener.TrafficListener;
import com.zenrivio.android.vpn.result.listener.VpnStateListener;
import com.zenrivio.dialog.PrimaryAlertDialog;
import com.zenrivio.dialog.PrimaryCallback;
import com.zenrivio.dialog.PrimaryDialogItem;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.partner.VpnManager;
import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.data.PermissionHelper;
import com.zenrivio.verizon.vpn.data.model.ScannedWiFi;
import com.zenrivio.verizon.vpn.services.ConnectionState;
import com.zenrivio.verizon.vpn.ui.networkProtected.NetworkProtectionController;
import com.zenrivio.verizon.vpn.utils.NetworkUtils;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wsstorage.StorageSettings;

import java.text.DecimalFormat;

/**
 * Fragment for representing ManageVPN screen for VPN library,
 * It helps to enable/disable the VPN configuration.
 */
public class ManageVPNFragment extends Fragment implements View.OnClickListener, StartVPNCallback, StopVPNCallback,
        TrafficListener, VpnStateListener {

    /**
     * Log tag
     */
    private static final String LOG_TAG = ManageVPNFragment.class.getSimpleName();

    /**
     * Status header views. showProtected and showNotProtected always set these together, so only
     * one of startText and stopText, and only one of the two images, is visible at a time.
     */
    private TextView connectionStatusText;
    private TextView changeStatusText;
    private TextView startText;
    private TextView stopText;
    /**
     * Both images are tap targets wired to onClick in bindViews, so the same tap toggles the VPN
     * from either visual state.
     */
    private ImageView notConnectedImage;
    private ImageView connectedImage;
    /**
     * Singleton read by vpnStateChanged to learn whether Wi-Fi is connected and which SSID it has,
     * before any network check runs.
     */
    private ConnectionState connectionState;
    /**
     * Asked to check the current SSID each time the VPN state changes on a Wi-Fi connection; it is
     * null-checked before use.
     */
    private NetworkProtectionController networkProtectedHelper;
    /**
     * Network row views, filled by updateNetworkInfo; trustedText and the drawable on
     * networkNameText appear only for a Wi-Fi SSID stored as trusted.
     */
    private TextView networkNameText;
    private TextView trustedText;
    private TextView networkConnectedText;
    /**
     * Traffic counters, written by refreshVpnState from VpnManager totals and then by
     * onTrafficUpdate as updates arrive, always through formatBytes.
     */
    private TextView incomingDataText;
    private TextView outgoingDataText;
    /**
     * Persists the connected, start-pending and connection-count flags that the start and stop
     * callbacks update.
     */
    private PermissionHelper settings;
    private VpnManager vpnManager;
    /**
     * Host context captured in onAttach; analytics, broadcasts, dialogs and receiver registration
     * all use it, so none of them may run before attach.
     */
    private Context context;
    /**
     * Created in onAttach and replaced in onCreateView before registration, so onDestroy
     * unregisters the instance that was actually registered.
     */
    private ManageVPNFragment.NetworkChangeReceiver networkChangeReceiver;
    /**
     * Built in onAttach, styled in bindViews, shown by toggleVpn and dismissed by the show and
     * error methods, so it must exist before any of them runs.
     */
    private ProgressDialog progressDialog;

    /**
     * Listens in-process for the plan purchase failure action registered in registerReceivers. It
     * closes the spinner and shows the error dialog, but only while the host activity is alive and
     * the fragment is added.
     */
    private BroadcastReceiver purchasePlanFailureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Logger.isLoggable(LOG_TAG, 3)) {
                Logger.debug(LOG_TAG, "vpn login, purchase, get plan exception");
            }

            // Guard before touching the fragment manager: showing a dialog on a finishing or
            // destroyed activity, or on a detached fragment, would fail.
            if (getActivity() != null && !getActivity().isFinishing() && isAdded() &&
                    !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            showErrorDialog();
                        }
                    }
                });
            }
        }
    };

    /**
     * Same handling as purchasePlanFailureReceiver, but for the plan start failure action; either
     * failure leads to the same error dialog.
     */
    private BroadcastReceiver startPlanFailureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Logger.isLoggable(LOG_TAG, 3)) {
                Logger.debug(LOG_TAG, "vpn login, purchase, get plan and start exception");
            }

            if (getActivity() != null && !getActivity().isFinishing() && isAdded() &&
                    !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            showErrorDialog();
                        }
                    }
                });
            }
        }
    };

    /**
     * this method is used to format the bytes and return in formatted form
     *
     * @param bytes in long format
     * @return String
     */
    public static String formatBytes(long bytes) {
        // Stays null when no branch matches, which happens only for negative byte counts, so
        // callers then pass null to setText.
        String unit = null;
        double unitBytes = bytes;
        // All four larger units are computed up front and the largest one above 1 wins. For
        // example, 1536 bytes gives 1.5 kilobytes, which prints as "1.50 KB".
        double kilobytes = (bytes / 1024.0d);
        double megabytes = (bytes / 1024.0d) / 1024.0d;
        double gigabytes = (bytes / 1024.0d) / 1024.0d / 1024.0d;
        double terabytes = (bytes / 1024.0d) / 1024.0d / 1024.0d / 1024.0d;
        // DecimalFormat uses the default locale, so the decimal separator follows the device
        // settings, for example "1,50 KB" on a comma locale.
        DecimalFormat formatter = new DecimalFormat("0.00");

        // The comparisons are strict. Exactly 1024 bytes gives 1.0 kilobytes, which is not above
        // 1, so it falls through and prints as "1024.00 B".
        if (terabytes > 1.0d)
            unit = formatter.format(terabytes).concat(" TB");
        else if (gigabytes > 1.0d)
            unit = formatter.format(gigabytes).concat(" GB");
        else if (megabytes > 1.0d)
            unit = formatter.format(megabytes).concat(" MB");
        else if (kilobytes > 1.0d)
            unit = formatter.format(kilobytes).concat(" KB");
        else if (unitBytes >= 0.0d)
            unit = formatter.format(unitBytes).concat(" B");

        return unit;
    }

    /**
     * this method is used to show the not protected state on the screen
     */
    private void showNotProtected() {
        // VPN callbacks can arrive off the main thread, so the repaint is posted to the UI thread,
        // and only while the activity is alive and the fragment is attached.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Saves the unprotected flag together with the repaint, so what is stored
                    // matches what is shown.
                    StorageSettings.getInstance(getActivity()).setVpnProtected(false);
                    // Ends any spinner started by toggleVpn; repainting is how a pending start or
                    // stop request is finished on screen.
                    progressDialog.dismiss();
                    connectionStatusText.setText(R.string.vpn_not_protected);
                    changeStatusText.setText(R.string.start_mobile_vpn);
                    startText.setVisibility(View.VISIBLE);
                    stopText.setVisibility(View.GONE);
                    notConnectedImage.setVisibility(View.VISIBLE);
                    connectedImage.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * this method is used to show the protected state on the screen
     */
    private void showProtected() {
        // Mirror of showNotProtected: posts to the UI thread under the same guard, saves the
        // protected flag, dismisses the spinner and swaps every toggled view to the other state.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StorageSettings.getInstance(getActivity()).setVpnProtected(true);
                    progressDialog.dismiss();
                    connectionStatusText.setText(R.string.vpn_protected);
                    changeStatusText.setText(R.string.stop_mobile_vpn);
                    startText.setVisibility(View.GONE);
                    stopText.setVisibility(View.VISIBLE);
                    notConnectedImage.setVisibility(View.GONE);
                    connectedImage.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * this method is used to start the manual connection
     */
    private void startManualConnection() {
        // Logs the manual choice before the async start; the result comes back through
        // success(ServerCredentials) or failure(StartVPNException) on this fragment.
        AnalyticsTracker.trackEvent(context, VZGAEvent.VPN_MANUAL_CONNECTION_SELECTED,
                null, getString(R.string.safe_wifi_vpn_manual_connection_selected_label), getString(R.string.safe_wifi_feature_screen_label));
        // The config is rebuilt from NetworkUtils on every start instead of being cached.
        vpnManager.startVpn(NetworkUtils.getVpnConfig(getActivity()), this);
    }

    /**
     * this method is used to stop the manual connection
     */
    private void stopManualConnection() {
        AnalyticsTracker.trackEvent(context, VZGAEvent.VPN_MANUAL_DISCONNECTION_SELECTED,
                null, getString(R.string.safe_wifi_vpn_manual_disconnection_selected_label), getString(R.string.safe_wifi_feature_screen_label));
        // The result arrives through complete() or failure(StopVPNException) on this fragment.
        vpnManager.stopVpn(this);
    }

    /**
     * this method is used when the VPN manager is not set up yet; the manager completes the setup
     * before starting
     */
    private void disconnectFromNetwork() {
        // Used by toggleVpn when VpnManager reports that setup is not complete; it runs setup and
        // start in a single request, with this fragment as the callback.
        vpnManager.setupAndStartVpn(NetworkUtils.getVpnConfig(getActivity()), this);
    }

    /**
     * this method is used to show some issues in safe wifi(VPN) on the screen
     */
    private void showErrorDialog() {
        // Non-cancelable alert with a single button that only logs. It dismisses the progress
        // dialog so the error replaces the spinner, and uses the parent fragment manager, so the
        // fragment must be attached.
        PrimaryAlertDialog unauthDialog = PrimaryAlertDialog.newInstance(new PrimaryDialogItem(
                        getString(R.string.safe_wifi_vpn_error),
                        getString(R.string.ok_string),
                        R.drawable.ic_alert,
                        context.getResources().getColor(R.color.text_emphatic_on_dark)),
                new PrimaryCallback() {
                    @Override
                    public void onButtonClicked() {
                        if (Logger.isLoggable(LOG_TAG, 3)) {
                            Logger.debug(LOG_TAG, "Some issue on Safe-wifi, try again");
                        }
                    }
                });
        unauthDialog.show(getParentFragmentManager(), "Some issue on Safe-wifi");
        unauthDialog.setCancelable(false);
        progressDialog.dismiss();
    }

    /**
     * this method is used to show LTE network is on
     */
    private void showCellularDialog() {
        // Shown when the user taps the toggle on a mobile network; the VPN is not started there,
        // and the alert text includes the app name.
        String safeAppName = getString(R.string.app_name);
        PrimaryAlertDialog unauthDialog = PrimaryAlertDialog.newInstance(new PrimaryDialogItem(
                        getString(R.string.on_cellular_lte, safeAppName),
                        getString(R.string.close_string),
                        R.drawable.ic_alert,
                        context.getResources().getColor(R.color.text_emphatic_on_dark)),
                new PrimaryCallback() {
                    @Override
                    public void onButtonClicked() {
                        if (Logger.isLoggable(LOG_TAG, 3)) {
                            Logger.debug(LOG_TAG, "On Verizon Network no VPN");
                        }
                    }
                });
        unauthDialog.show(getParentFragmentManager(), "Show dialog");
        unauthDialog.setCancelable(false);
        progressDialog.dismiss();
    }

    /**
     * this method is used to show no internet connection
     */
    private void showNoInternetDialog() {
        // Shown when the toggle is tapped with no connected active network; like the other alerts,
        // it is non-cancelable and clears the spinner.
        PrimaryAlertDialog unauthDialog = PrimaryAlertDialog.newInstance(new PrimaryDialogItem(
                        getString(R.string.no_internet_connection),
                        getString(R.string.ok_string),
                        R.drawable.ic_alert,
                        context.getResources().getColor(R.color.text_emphatic_on_dark)),
                new PrimaryCallback() {
                    @Override
                    public void onButtonClicked() {
                        if (Logger.isLoggable(LOG_TAG, 3)) {
                            Logger.debug(LOG_TAG, "No internet connection");
                        }
                    }
                });
        unauthDialog.show(getParentFragmentManager(), "Show no internet dialog");
        unauthDialog.setCancelable(false);
        progressDialog.dismiss();
    }

    /**
     * this method is used to update the network information
     */
    private void updateNetworkInfo() {
        // Three outcomes. With no network the row is cleared. With a connected active network the
        // text shows the carrier name or SSID. With an active network that is not connected, the
        // badge is hidden but the last network name stays.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ConnectivityManager cm =
                    (ConnectivityManager) getActivity().getSystemService(
                            Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    // Only mobile and Wi-Fi are handled; any other network type leaves the row as
                    // it was.
                    switch (activeNetwork.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                            networkConnectedText.setText(NetworkUtils.getMobileNetworkName(getActivity()));
                            networkNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            trustedText.setVisibility(View.GONE);
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            networkConnectedText.setText(NetworkUtils.getWifiSsid(getActivity()));
                            // An analytics event is logged each time a trusted Wi-Fi is shown,
                            // which happens on every resume and every connectivity broadcast, not
                            // only when the user first trusts it.
                            if (isTrustedNetwork(getActivity(), NetworkUtils.getWifiSsid(getActivity()))) {
                                networkNameText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        getActivity().getResources().getDrawable(R.drawable.ic_trusted_home), null);
                                trustedText.setVisibility(View.VISIBLE);
                                AnalyticsTracker.trackEvent(context,
                                        VZGAEvent.VPN_SETTINGS_TRUST_NETWORK_ACTION_SELECTED, null,
                                        NetworkUtils.getWifiSsid(getActivity()), getString(R.string.safe_wifi_settings_screen_label));
                            } else {
                                networkNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                trustedText.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    networkNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    trustedText.setVisibility(View.GONE);
                }
            }
        } else {
            networkConnectedText.setText("");
            networkNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            trustedText.setVisibility(View.GONE);
        }
    }

    /**
     * this method is used to register for local broadcast receiver
     */
    private void registerReceivers() {
        // LocalBroadcastManager delivers only within this process. These registrations are paired
        // with unregisterReceivers in onStop, so failures are handled only while the fragment is
        // started.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.registerReceiver(purchasePlanFailureReceiver,
                new IntentFilter("VPN_PURCHASE_PLAN_FAILURE"));
        lbm.registerReceiver(startPlanFailureReceiver,
                new IntentFilter("VPN_START_PLAN_FAILURE"));
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "register local broadcast receiver");
        }
    }

    /**
     * this method is used to unregister for local broadcast receiver
     */
    private void unregisterReceivers() {
        // Called from onStop to undo registerReceivers, so both receivers must already be
        // registered by then; onStart ensures that.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.unregisterReceiver(purchasePlanFailureReceiver);
        lbm.unregisterReceiver(startPlanFailureReceiver);
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "unregister local broadcast receiver");
        }
    }

    /**
     * this method is used to broadcast message when vpn start success and set VPN status for app
     */
    private void onVpnStartSuccess() {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "VPN start is successful");
        }
        // The flag is saved here and saved again in showProtected; both happen on a successful
        // start.
        StorageSettings.getInstance(getActivity()).setVpnProtected(true);
        // Unlike the stop path, the protection service is told about every start, whatever the
        // auto-start setting.
        WifiProtectionService.getInstance(getActivity()).onVpnStarted();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        // Other in-process components learn of the start through this action.
        lbm.sendBroadcast(new Intent("VPN_START_SUCCESS"));
    }

    /**
     * this method is used to check auto start vpn enabled for connection
     *
     * @return boolean
     */
    private boolean isVpnAutoStartEnabled() {
        // A new delegate is built on each call. The result is true only when the license feature
        // "wp" is enabled and the stored auto-start setting is on.
        LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
        return licenseManager.isFeatureEnabled("wp") &&
                StorageSettings.getInstance(getActivity()).isAutoStartEnabled();
    }

    /**
     * this method is used to broadcast message when vpn stop success and set VPN status for app
     */
    private void onVpnStopSuccess() {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "VPN stop is successful");
        }
        StorageSettings.getInstance(getActivity()).setVpnProtected(false);
        // The protection service hears about a stop only when auto-start is enabled, so in the
        // other case a manual stop leaves it uninformed.
        if (isVpnAutoStartEnabled()) {
            WifiProtectionService.getInstance(getActivity()).onVpnStopped();
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.sendBroadcast(new Intent("VPN_STOP_SUCCESS"));
    }

    /**
     * this method is used to bind views
     *
     * @param view in android.view.View format
     */
    private void bindViews(View view) {

        // The casts assume the layout defines each id with a matching view type; the listeners
        // below route taps on both images to onClick.
        connectionStatusText = (TextView) view.findViewById(R.id.vpn_connection_status_text);
        changeStatusText = (TextView) view.findViewById(R.id.vpn_change_status_text);
        startText = (TextView) view.findViewById(R.id.vpn_start_text);
        stopText = (TextView) view.findViewById(R.id.vpn_stop_text);
        notConnectedImage = (ImageView) view.findViewById(R.id.vpn_not_connected_image);
        connectedImage = (ImageView) view.findViewById(R.id.vpn_connected_image);
        notConnectedImage.setOnClickListener(this);
        connectedImage.setOnClickListener(this);

        networkNameText = (TextView) view.findViewById(R.id.network_name_title);
        trustedText = (TextView) view.findViewById(R.id.trusted_text);
        networkConnectedText = (TextView) view.findViewById(R.id.network_connected);
        incomingDataText = (TextView) view.findViewById(R.id.incoming_data);
        outgoingDataText = (TextView) view.findViewById(R.id.outgoing_data);

        // The dialog was created in onAttach, which runs before onCreateView, so it already exists
        // here. It is made non-cancelable with a transparent, centered, full-screen window so it
        // blocks the screen until a callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * this method is used to check if the network is trusted network or not
     *
     * @param ssid Name of the wi-fi
     */
    private boolean isTrustedNetwork(Context context, String ssid) {
        // Each stored entry is a serialized record that ScannedWiFi.parse turns back into an
        // object, and only its SSID is compared. An empty list, or a null or empty ssid, gives
        // false.
        for (String s : StorageSettings.getInstance(context).getTrustedNetworks()) {
            ScannedWiFi scannedWiFi = ScannedWiFi.parse(s);
            if (!TextUtils.isEmpty(ssid) && ssid.equals(scannedWiFi.getSsid()))
                return true;
        }
        return false;
    }

    /**
     * this method is used to get the current vpn state in vpn manager
     */
    private void refreshVpnState() {
        // Called from onResume on the UI thread, so the network row and counters are set directly;
        // only the async state answer is posted through the show methods.
        updateNetworkInfo();
        incomingDataText.setText(formatBytes(vpnManager.getReceivedBytes()));
        outgoingDataText.setText(formatBytes(vpnManager.getSentBytes()));
        // The failure branch is empty, so a failed query leaves the screen as it was.
        vpnManager.getVpnState(new VPNStateCallback() {
            @Override
            public void failure(VPNStateException exception) {
            }

            @Override
            public void success(VPNState currentState) {
                // IDLE is split on isVpnRunning. PAUSED and any state not listed here, CONNECTED
                // included, leave the current view unchanged.
                switch (currentState) {
                    case IDLE:
                        if (!vpnManager.isVpnRunning()) {
                            showNotProtected();
                        } else {
                            showProtected();
                        }
                        break;
                    case PAUSED:
                        break;
                    case UNKNOWN:
                    case ERROR:
                    case DISCONNECTING:
                        showNotProtected();
                        break;
                }
                if (Logger.isLoggable(LOG_TAG, 3)) {
                    Logger.debug(LOG_TAG, "Current state " + currentState);
                }
            }
        });
    }

    /**
     * this method starts or stops the VPN depending on its current state
     */
    private void toggleVpn() {
        // The progress dialog is shown before the async state query in both branches. It is closed
        // by showProtected, showNotProtected or showErrorDialog once a start or stop callback or
        // an error arrives.
        if (vpnManager.isSetupComplete()) {
            progressDialog.show();
            vpnManager.getVpnState(new VPNStateCallback() {
                @Override
                public void failure(VPNStateException exception) {
                    showErrorDialog();
                }

                @Override
                public void success(VPNState currentState) {
                    // For IDLE and UNKNOWN, isVpnRunning decides the direction. PAUSED always
                    // starts the VPN, while ERROR, DISCONNECTING and CONNECTED always stop it.
                    switch (currentState) {
                        case IDLE:
                        case UNKNOWN:
                            if (!vpnManager.isVpnRunning()) {
                                AnalyticsTracker.trackEvent(context,
                                        VZGAEvent.VPN_MANUAL_TOGGLE_SELECTED, null, getString(R.string.safe_wifi_vpn_connected), getString(R.string.safe_wifi_home_screen_label));
                                startManualConnection();
                            } else {
                                stopManualConnection();
                                AnalyticsTracker.trackEvent(context,
                                        VZGAEvent.VPN_MANUAL_TOGGLE_SELECTED, null, getString(R.string.safe_wifi_vpn_disconnected), getString(R.string.safe_wifi_home_screen_label));
                            }
                            break;
                        case PAUSED:
                            startManualConnection();
                            AnalyticsTracker.trackEvent(context,
                                    VZGAEvent.VPN_MANUAL_TOGGLE_SELECTED, null, getString(R.string.safe_wifi_vpn_connected), getString(R.string.safe_wifi_home_screen_label));
                            break;
                        case ERROR:
                        case DISCONNECTING:
                        case CONNECTED:
                            stopManualConnection();
                            AnalyticsTracker.trackEvent(context,
                                    VZGAEvent.VPN_MANUAL_TOGGLE_SELECTED, null, getString(R.string.safe_wifi_vpn_disconnected), getString(R.string.safe_wifi_home_screen_label));
                            break;
                    }
                }
            });
        } else {
            progressDialog.show();
            // When setup is not complete, the state is not queried at all; setup and start run
            // together.
            disconnectFromNetwork();
        }
    }

    /**
     * This method is triggered by system when on Start() is triggered.
     * It registers the VPN state and traffic listeners and the local broadcast receivers
     */
    @Override
    public void onStart() {
        // Registration here is paired with removal in onStop, so state, traffic and failure events
        // reach this fragment only while it is started.
        super.onStart();
        vpnManager.addStateListener((VpnStateListener) this);
        vpnManager.addTrafficListener((TrafficListener) this);
        registerReceivers();
    }

    /**
     * This method is triggered by system when on Destroy() is triggered. It
     * deregister from network connection changes
     */
    @Override
    public void onDestroy() {
        // Undoes the connectivity receiver registered in onCreateView; the null checks skip this
        // step when no view was ever created.
        if (getActivity() != null && networkChangeReceiver != null) {
            getActivity().unregisterReceiver(networkChangeReceiver);
        }
        super.onDestroy();
    }

    /**
     * This method is triggered by system when Fragment is going to get
     * visualized, it will load the corresponding layout file in it.
     *
     * @param inflater  The LayoutInflater object that can be used to inflate any
     *                  views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     *                  UI should be attached to. The fragment should not add the
     *                  view itself, but this can be used to generate the
     *                  LayoutParams of the view.
     * @param args      If non-null, this fragment is being re-constructed from a
     *                  previous saved state as given here.
     * @return return the view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // Views are bound before the receiver is registered, because its first broadcast calls
        // updateNetworkInfo, which writes to them.
        View manageVPNScreen = inflater.inflate(R.layout.manage_vpn_screen, container, false);
        bindViews(manageVPNScreen);

        // CONNECTIVITY_ACTION is a sticky broadcast, so registering usually delivers the current
        // state at once and fills the network row.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new ManageVPNFragment.NetworkChangeReceiver();
        context.registerReceiver(networkChangeReceiver, intentFilter);
        return manageVPNScreen;
    }

    /**
     * Runs first in the lifecycle, so every collaborator and the progress dialog exist before
     * bindViews, onStart or any tap uses them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        vpnManager = VpnManager.getInstance(context);
        settings = new PermissionHelper(context);
        networkProtectedHelper = NetworkProtectionController.getInstance(context);
        connectionState = ConnectionState.getInstance();
        networkChangeReceiver = new ManageVPNFragment.NetworkChangeReceiver();
        // The dialog is themed with the full-screen style from this app's resources and configured
        // later in bindViews.
        progressDialog = new ProgressDialog(context, R.style.full_screen_dialog);
    }

    @Override
    public void onStop() {
        // Detaches everything registered in onStart; callbacks from requests still in flight can
        // still arrive, which is why they check getActivity and isAdded.
        super.onStop();
        vpnManager.removeStateListener((VpnStateListener) this);
        vpnManager.removeTrafficListener((TrafficListener) this);
        unregisterReceivers();
    }

    /**
     * Stop callback. It returns early when detached, and otherwise logs analytics, broadcasts the
     * stop, clears the connected flag and repaints as not protected.
     */
    @Override
    public void complete() {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "VPN stopped successfully");
        }
        if (getActivity() == null) {
            return;
        }
        if (isAdded() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            AnalyticsTracker.trackEvent(context,
                    VZGAEvent.VPN_STOPPED_STATUS, null,
                    getString(R.string.safe_wifi_vpn_stopped_label), getString(R.string.safe_wifi_feature_screen_label));
            onVpnStopSuccess();
            settings.setVpnConnected(false);
            showNotProtected();
        }
    }

    @Override
    public void failure(StopVPNException exception) {
        if (Logger.isLoggable(LOG_TAG, 6)) {
            Logger.error(LOG_TAG, "Failure stopping VPN");
        }
        AnalyticsTracker.trackEvent(context, VZGAEvent.VPN_ERROR_EVENT, null,
                getString(R.string.safe_wifi_vpn_error), getString(R.string.safe_wifi_home_screen_label));

        showNotProtected();
        settings.setVpnConnected(false);

        if (getActivity() != null && isAdded() && !getActivity().isFinishing() && !getActivity().isDestroyed())
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog();
                }
            });
    }

    /**
     * Start callback. It saves the state and broadcasts the start, clears the pending-start flag,
     * marks the VPN connected, updates the connection count and repaints as protected.
     */
    @Override
    public void success(ServerCredentials serverCredentials) {

        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "VPN started successfully");
        }
        AnalyticsTracker.trackEvent(context,
                VZGAEvent.VPN_STARTED_STATUS, null,
                getString(R.string.safe_wifi_vpn_started_label), getString(R.string.safe_wifi_feature_screen_label));

        onVpnStartSuccess();
        settings.setStartPending(false);
        settings.setVpnConnected(true);

        // The count goes up unless a skip was requested, and the skip flag is always reset. For
        // example, a count of 4 becomes 5, but with the skip flag set it stays 4 and the next
        // success counts again.
        int connectedCount = settings.getConnectionCount();
        if (!settings.shouldSkipConnectionCount()) {
            connectedCount++;
        }
        settings.setSkipConnectionCount(false);
        settings.setConnectionCount(connectedCount);

        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "vpn connected for " + connectedCount);
            // shouldShowRateUsDialog is only logged here; this method shows no dialog based on it.
            Logger.debug(LOG_TAG, "Should we show rate us dialog " + settings.shouldShowRateUsDialog());
        }
        showProtected();
    }

    /**
     * Start failure. Flags are cleared and the screen shows not protected at once, then the state
     * is queried again so the error dialog appears only when the VPN is not otherwise in a usable
     * state.
     */
    @Override
    public void failure(StartVPNException exception) {
        if (Logger.isLoggable(LOG_TAG, 6)) {
            Logger.error(LOG_TAG, "Failure starting VPN: " + exception.getMessage());
        }
        AnalyticsTracker.trackEvent(context, VZGAEvent.VPN_ERROR_EVENT, null,
                getString(R.string.safe_wifi_vpn_error), getString(R.string.safe_wifi_home_screen_label));

        settings.setStartPending(false);
        settings.setVpnConnected(false);

        // Let us check whether we already started VPN in the background side
        showNotProtected();
        vpnManager.getVpnState(new VPNStateCallback() {
            @Override
            public void failure(VPNStateException stateException) {
                if (getActivity() != null && isAdded() && !getActivity().isFinishing() && !getActivity().isDestroyed())
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog();
                        }
                    });
            }

            @Override
            public void success(VPNState currentState) {
                // UNKNOWN, ERROR and DISCONNECTING lead to the error dialog. Every other state,
                // such as CONNECTED from a background start, closes no spinner itself; the not
                // protected repaint has already dismissed it.
                switch (currentState) {
                    case UNKNOWN:
                    case ERROR:
                    case DISCONNECTING:
                        if (getActivity() != null && isAdded() && !getActivity().isFinishing() && !getActivity().isDestroyed())
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog();
                                }
                            });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * This method is triggered by system once fragment on resume callback is triggered.
     * This methods get current VPN State, and Network information.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each return to the foreground, because state and traffic listeners are
        // detached while stopped and the screen may be out of date.
        refreshVpnState();
    }

    /**
     * This method is triggered by system when user click on view.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the two status images act; any other view passed in is ignored.
        if (viewId == R.id.vpn_not_connected_image || viewId == R.id.vpn_connected_image) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);

            // A null ConnectivityManager makes the tap do nothing, with no dialog.
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    // The VPN is toggled only on Wi-Fi. Mobile shows the cellular alert, and any
                    // other connected type does nothing.
                    switch (activeNetwork.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                            showCellularDialog();
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            toggleVpn();
                            break;
                    }
                } else {
                    showNoInternetDialog();
                }
            }
        }
    }

    @Override
    public void onTrafficUpdate(final long txBytes, final long rxBytes) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded())
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    incomingDataText.setText(formatBytes(rxBytes));
                    outgoingDataText.setText(formatBytes(txBytes));
                }
            });
    }

    @Override
    public void vpnError(SDKException sdkException) {
        if (Logger.isLoggable(LOG_TAG, 6)) {
            Logger.error(LOG_TAG, "Vpn State Listener error" + sdkException.getMessage() + " : " + sdkException.getCode());
        }
        AnalyticsTracker.trackEvent(context, VZGAEvent.VPN_ERROR_EVENT, null,
                getString(R.string.safe_wifi_vpn_error), getString(R.string.safe_wifi_home_screen_label));
    }

    @Override
    public void vpnStateChanged(VPNState currentState) {

        // Before the screen is repainted, the current Wi-Fi SSID is passed for a network check,
        // but only when Wi-Fi is connected and the SSID is not empty.
        String ssid = connectionState.getSsid();
        if (connectionState.getConnectionType() == ConnectionState.ConnectionType.TYPE_WIFI_CONNECTED
                && !TextUtils.isEmpty(ssid)) {
            if (networkProtectedHelper != null) {
                networkProtectedHelper.checkNetwork(ssid);
            }
        }
        // ERROR and DISCONNECTING show not protected, CONNECTED shows protected, and IDLE is split
        // on isVpnRunning. PAUSED and UNKNOWN leave the view unchanged.
        switch (currentState) {
            case ERROR:
                showNotProtected();
                break;
            case PAUSED:
                break;
            case DISCONNECTING:
                showNotProtected();
                break;
            case IDLE:
                if (!vpnManager.isVpnRunning()) {
                    showNotProtected();
                } else {
                    showProtected();
                }
                break;
            case CONNECTED:
                showProtected();
                break;
        }
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "Vpn State Listener in ManageFragment success" + currentState);
        }
    }

    /**
     * Network Connectivity receiver which helps in updating VPN UI features properly based on
     * on Wi_fi/Mobile connection.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Each connectivity change refreshes only the network row, not the VPN state. The work is
         * posted to the UI thread and skipped once the activity is finishing or the fragment is
         * detached.
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (getActivity() != null && !getActivity().isFinishing() &&
                    isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateNetworkInfo();
                    }
                });
            }
        }
    }
}

/*
 * Shows an alert for the currently connected open Wi-Fi network and turns the user's choice into
 * saved-network entries, a disconnect, a report event or a jump to a VPN or SafeWifi screen.
 * onCreate stores the activity as context. onStart then builds an OobeManager, looks up the
 * checkbox and text views and calls registerLocalReceivers, which sets button text and visibility
 * and wires rememberChoice to enable or disable the buttons. applyUserSelection writes the network
 * to WifiStateRegistry according to userSelection before finishing. Both onStart and onNewIntent
 * choose the connect-securely label from MSSComponentConfig.ESAFE_WIFI, so the label follows that
 * flag when the activity is reused.
 */
package com.zenrivio.verizon.wifi.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.device.DeviceUtils;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.verizonoobe.core.OobeManager;
import com.zenrivio.wifi.SavedNetwork;
import com.zenrivio.wifi.WifiConnectionHelper;
import com.zenrivio.wifi.WifiRiskType;
import com.zenrivio.wifi.WifiStateRegistry;
import com.zenrivio.wifiprotection.OpenWifiQueryActivity;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWOpenWifiQueryActivity extends OpenWifiQueryActivity implements DialogInterface
.OnClickListener, View.OnClickListener {

    private static final String LOG_TAG = VZWOpenWifiQueryActivity.class.getSimpleName();
    /**
     * Set in onCreate to the activity itself; any method that runs before onCreate would see null
     * here.
     */
    private Context context;
    private TextView textView;
    /**
     * Created in onStart, so onClick(View) and registerLocalReceivers depend on onStart having run
     * first.
     */
    private OobeManager oobeManager;
    private CheckBox checkBox;

    private boolean isSubscribed() {
        // A new OobeManager on each call reads the current enabled state; finishActivity uses it
        // to decide whether to launch the SafeWifi app.
        return new OobeManager(this.context).isEnabled();
    }

    private void openSafeWifiApp() {
        // If the package manager resolves a launch intent, the installed app is started; otherwise
        // its store listing opens through a market URI. In both cases the activity finishes
        // afterwards.
        Intent launchIntentForPackage = this.getPackageManager()
                .getLaunchIntentForPackage("com.pelvatix.safewifi3");
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addFlags(268435456);
            this.startActivity(launchIntentForPackage);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(268435456);
            intent.setData(Uri.parse("market://details?id=com.pelvatix.safewifi3"));
            this.startActivity(intent);
        }

        this.finish();

    }

    private void saveCurrentNetwork() {
        // Builds a list entry with listType 2, the same value the WHITELIST_IT branch of
        // applyUserSelection stores, for the network connected at this moment and stamped with the
        // current time.
        int value = WifiRiskType.open_wifi.getValue();
        WifiInfo connectionInfo = ((WifiManager) this.getApplicationContext()
                .getSystemService(WIFI_SERVICE)).getConnectionInfo();
        String bssid = connectionInfo.getBSSID();
        String ssid = connectionInfo.getSSID();
        SavedNetwork savedNetwork = new SavedNetwork();
        savedNetwork.timestamp = System.currentTimeMillis();
        savedNetwork.listType = 2;
        savedNetwork.riskType = value;
        savedNetwork.bssid = bssid;
        savedNetwork.ssid = ssid;
        WifiStateRegistry.getInstance(this).addNetwork(savedNetwork);
    }

    private boolean isOreoOrAbove() {
        if (Build.VERSION.SDK_INT >= 26) {
            return true;
         }
        return false;
    }

    private void setViewAlpha(View view, float f) {
        // The from and to alpha values are equal and the duration is zero, so the view jumps
        // straight to alpha f; setFillAfter keeps that alpha after the animation ends instead of
        // restoring the original.
        AlphaAnimation alphaAnimation = new AlphaAnimation(f, f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    private void reportConnectWifi(Context context) {
        // Nothing is sent when the tracker reports it is disabled; the fixed fields describe
        // staying on the open network with the remember option chosen.
        ReportClient reportTrackerImpl = new ReportTrackerImpl(context);
        if (reportTrackerImpl.isEnabled()) {
            Report create = ReportFactory.create("event");
            create.putField("event", "wifi_security_remain_connected");
            create.putField("feature", "Security");
            create.putField("category", "Web Security");
            create.putField("action", "Remain On Wi-Fi");
            create.putField("screen", "Wi-Fi Security - Open Wi-Fi Alert");
            create.putField("label", "Remember");
            create.putField("interactive", "true");
            create.putField("userInitiated", "true");
            create.putField("Product_DataUsedBucket", "true");
            reportTrackerImpl.report(create);
            Logger.d("REPORT", "reportEventConnectWifi");
        }
    }

    private void openVpnActivity(Context context) {

        // With ESAFE_WIFI enabled the user goes to the SafeWifi VPN screen; otherwise to
        // post-registration, tagged with the popup button as the last trigger action. setFlags
        // replaces any existing flags with FLAG_ACTIVITY_SINGLE_TOP, which reuses an instance
        // already on top instead of stacking another.
        if (MSSComponentConfig.ESAFE_WIFI.isEnabled(getApplicationContext())) {
            Intent intent = QuaveVexIntents.SAFE_WIFI_VPN_ACTIVITY.createIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent);
        } else {
            Intent intent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(getString(R.string.last_trigger_action), getString(
                    R.string.popup_button));
            this.startActivity(intent);
        }

    }

    private void registerLocalReceivers() {
        Logger.d(LOG_TAG, "check vpn subscribed "
                + "status updateUI-->" + MSSComponentConfig.ESAFE_WIFI.isEnabled(
                  getApplicationContext()));
        // This is the same label choice as in onNewIntent, so the text matches ESAFE_WIFI when the
        // screen starts.
        if (MSSComponentConfig.ESAFE_WIFI.isEnabled(getApplicationContext())) {
            connectSecurelyButton.setText(R.string.wifi_open_btn_vpn_purchase_installed);
        } else {
            connectSecurelyButton.setText(R.string.wifi_open_btn_vpn_purchase_not_installed);
        }
        this.connectSecurelyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VZWOpenWifiQueryActivity.this.unregisterLocalReceivers();
            }
        });
        // The hidden OOBE state hides the checkbox, its text and the connect-securely button
        // together.
        if (oobeManager.isHidden()) {
            this.checkBox.setVisibility(View.GONE);
            this.connectSecurelyButton.setVisibility(View.GONE);
            this.textView.setVisibility(View.GONE);
        } else {
            this.checkBox.setVisibility(View.VISIBLE);
            this.connectSecurelyButton.setVisibility(View.VISIBLE);
            this.textView.setVisibility(View.VISIBLE);
        }


        rememberChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // On API 26 and above, checking remember disables both buttons; below 26 only the
                // connect-securely button is disabled. Unchecking enables both, and
                // disconnectLayout is reset to full alpha in the checked 26+ and unchecked
                // branches.
                if (b) {
                    if (isOreoOrAbove()) {
                        VZWOpenWifiQueryActivity.this.disconnectButton.setEnabled(false);
                        VZWOpenWifiQueryActivity.this.connectSecurelyButton.setEnabled(false);
                        setViewAlpha(VZWOpenWifiQueryActivity.this.disconnectLayout, 1.0f);
                    } else {
                        VZWOpenWifiQueryActivity.this.disconnectButton.setEnabled(true);
                        VZWOpenWifiQueryActivity.this.connectSecurelyButton.setEnabled(false);
                    }
                } else {
                    VZWOpenWifiQueryActivity.this.disconnectButton.setEnabled(true);
                    VZWOpenWifiQueryActivity.this.connectSecurelyButton.setEnabled(true);
                    setViewAlpha(VZWOpenWifiQueryActivity.this.disconnectLayout, 1.0f);
                }
            }
        });
    }

    private void unregisterLocalReceivers() {
        // Only on API 26 and above with remember checked is the network saved and the
        // remain-connected event reported. In every other case rememberChoice is disabled until
        // onResume enables it again. The activity finishes either way.
        if (isOreoOrAbove() && rememberChoice.isChecked()) {
            userSelection = QueryResult.WHITELIST_IT;
            saveCurrentNetwork();
            reportConnectWifi(context);
        } else {
            this.rememberChoice.setEnabled(false);
        }

        finishActivity();
    }

    private void finishActivity() {
        // finishAndRemoveTask exists from API 21 and also removes the task from recents; older
        // versions fall back to plain finish.
        if (Build.VERSION.SDK_INT >= 21) {
            finishAndRemoveTask();
        } else {
            finish();
        }
        // When OOBE is enabled, the SafeWifi app is launched after finishing; the analytics event
        // is sent in every case.
        if (isSubscribed()) {
            openSafeWifiApp();
        }
        AnalyticsTracker.track(this.context, VZGAEvent.SAFE_WIFI_UNSECURE_NOTIFICATION_SELECTED,
                null, null, getString(R.string.str_wifi_security_alert));
    }

    /**
     * Checks whether the user is not subscribed.
     */
    @Override
    protected boolean isNotSubscribed() {
        // Reads the VPN subscription flag from StorageSettings, whereas isSubscribed reads
        // OobeManager instead.
        return !StorageSettings.getInstance(this).isVpnSubscribed();
    }

    @Override
    protected void applyUserSelection() {
        // The guard avoids building the message string when this log level is off.
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.d(LOG_TAG, "user selection is [" + this.userSelection.toString() + "]");
        }
        // Connection info is read once before the switch, so each branch records the network
        // connected at this moment.
        int value = WifiRiskType.open_wifi.getValue();
        WifiInfo connectionInfo = ((WifiManager) this
                .getApplicationContext().getSystemService(Context
                .WIFI_SERVICE)).getConnectionInfo();
        String bssid = connectionInfo.getBSSID();
        String ssid = connectionInfo.getSSID();
        switch (this.userSelection) {
            default:
                break;
            // WHITELIST_IT stores listType 2, while BLACKLIST_IT below stores listType 1; both use
            // the open Wi-Fi risk value.
            case WHITELIST_IT:
                SavedNetwork savedNetwork = new SavedNetwork();
                savedNetwork.timestamp = System.currentTimeMillis();
                savedNetwork.listType = 2;
                savedNetwork.riskType = value;
                savedNetwork.bssid = bssid;
                savedNetwork.ssid = ssid;
                WifiStateRegistry.getInstance(this).addNetwork(savedNetwork);
                break;
            case BLACKLIST_IT:
                SavedNetwork savedNetwork2 = new SavedNetwork();
                savedNetwork2.timestamp = System.currentTimeMillis();
                savedNetwork2.listType = 1;
                savedNetwork2.riskType = value;
                savedNetwork2.bssid = bssid;
                savedNetwork2.ssid = ssid;
                WifiStateRegistry.getInstance(this).addNetwork(savedNetwork2);
            case DISCONNECT_CURRENT:
                // Below API 26 the helper disconnects and a toast names the SSID. runOnUiThread
                // posts the toast to the UI thread whichever thread runs this method.
                if (Build.VERSION.SDK_INT < 26) {
                    WifiConnectionHelper.disconnect(getApplicationContext());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastHelper.makeToast(VZWOpenWifiQueryActivity.
                                            this.getApplicationContext(),
                                    VZWOpenWifiQueryActivity.this.getResources().
                                            getString(R.string.open_wifi_disconnect_confirmation,
                                                    ssid), 1).show();
                        }
                    });
                }
                break;
        }
        // Finishes the same way as finishActivity, but without the SafeWifi launch or the
        // analytics event.
        if (Build.VERSION.SDK_INT >= 21) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog may be null; the activity finishes either way.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // Each click persists the checkbox's current state to OobeManager.
        if (this.checkBox.isChecked()) {
            this.oobeManager.setRemembered(true);
        } else {
            this.oobeManager.setRemembered(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // A transparent window background lets the alert show over whatever lies beneath the
        // activity.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The label refresh is skipped while connectSecurelyButton is still null.
        if (this.connectSecurelyButton != null) {
            Logger.d(LOG_TAG, "check vpn subscribed status"
                    + " onNewIntent-->" + MSSComponentConfig.ESAFE_WIFI
                    .isEnabled(getApplicationContext()));
            if (MSSComponentConfig.ESAFE_WIFI.isEnabled(getApplicationContext())) {
                connectSecurelyButton.setText(R.string.wifi_open_btn_vpn_purchase_installed);
            } else {
                connectSecurelyButton.setText(R.string.wifi_open_btn_vpn_purchase_not_installed);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables rememberChoice, which unregisterLocalReceivers disables in its non-saving
        // branch.
        this.rememberChoice.setEnabled(true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view lookups and the OobeManager are redone on each start, before
        // registerLocalReceivers uses them.
        this.oobeManager = new OobeManager(this.context);
        this.textView = (TextView) this.findViewById(R.id.remember_dont_ask_text);
        this.checkBox = (CheckBox) findViewById(R.id.remember_dont_ask);

        this.checkBox.setOnClickListener(this);
        ((ImageView)this.findViewById(R.id.alert_image)).setImageDrawable(getResources().
        getDrawable(R.drawable.ic_open));
        registerLocalReceivers();

        // This is set after registerLocalReceivers, so it is the click listener the button keeps.
        connectSecurelyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VZWOpenWifiQueryActivity.this.openVpnActivity(getApplicationContext());
            }
        });

        // The controls are hidden only when ESAFE_WIFI is disabled and the device is not
        // supported; if either holds, they stay as registerLocalReceivers left them.
        if (!(MSSComponentConfig.ESAFE_WIFI.isEnabled(getApplicationContext()) ||
                DeviceUtils.isSupported(this))) {
            this.findViewById(R.id.button_connect_securely).setVisibility(View.GONE);
            this.findViewById(R.id.remember_dont_ask).setVisibility(View.GONE);
            this.findViewById(R.id.remember_dont_ask_text).setVisibility(View.GONE);
        }


    }
}

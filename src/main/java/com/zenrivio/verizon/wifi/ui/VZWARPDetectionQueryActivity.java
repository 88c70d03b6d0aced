/*
 * Customizes the inherited query screen. onCreate sets a transparent window, creates the
 * OobeManager, then wires the inherited buttons in registerLocalReceivers, which needs both that
 * manager and the views the superclass has already set up. The connect-securely button's label and
 * target depend on whether the ESAFE_WIFI component is enabled. The remember checkbox controls
 * which action buttons stay enabled, and a separate don't-ask checkbox stores its state in the
 * OobeManager. Closing uses finishAndRemoveTask where the platform supports it.
 */
package com.zenrivio.verizon.wifi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizonoobe.core.OobeManager;
import com.zenrivio.wifiprotection.ARPDetectionQueryActivity;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWARPDetectionQueryActivity extends ARPDetectionQueryActivity implements View.OnClickListener {

    private OobeManager oobeManager;
    private TextView textView;
    private Context context;
    private CheckBox checkBox;

    /**
     * A zero-length AlphaAnimation with fillAfter leaves the view drawn at alpha f once it ends.
     * Both callers pass 1.0, which is fully opaque.
     */
    private void setViewAlpha(View view, float f) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(f, f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    private void reportPromotionShare(Context context) {
        Logger.d("VZWARPDetectionQueryActivity", "check vpn subscribed status takeActionSafeWifi"
                + "@@-->" + MSSComponentConfig.ESAFE_WIFI.isEnabled(getApplicationContext()));

        if (MSSComponentConfig.ESAFE_WIFI.isEnabled(getApplicationContext())) {
            Intent intent = QuaveVexIntents.SAFE_WIFI_VPN_ACTIVITY.createIntent(context);
            // setFlags replaces any flags createIntent put on the intent, leaving only
            // FLAG_ACTIVITY_SINGLE_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            // Without the component, the post-registration screen opens instead, and an extra
            // tells it that the popup button triggered it.
            Intent intent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(getString(R.string.last_trigger_action), getString(
                    R.string.popup_button));
            startActivity(intent);
        }
    }

    private void registerLocalReceivers() {
        Logger.d("VZWARPDetectionQueryActivity", "check vpn subscribed"
                + " status updateUI@@-->" + MSSComponentConfig.ESAFE_WIFI.isEnabled(
                  getApplicationContext()));
        if (MSSComponentConfig.ESAFE_WIFI.isEnabled(getApplicationContext())) {
            connectSecurelyButton.setText(R.string.wifi_open_btn_vpn_purchase_installed);
        } else {
            connectSecurelyButton.setText(R.string.wifi_open_btn_vpn_purchase_not_installed);
        }

        ((ImageView)this.findViewById(R.id.alert_image)).setImageDrawable(getResources().
        getDrawable(R.drawable.ic_scansummaryorange));

        this.checkBox = (CheckBox) findViewById(R.id.remember_dont_ask);
        this.checkBox.setOnClickListener(this);
        textView = (TextView) findViewById(R.id.remember_dont_ask_text);
        // When the OobeManager reports hidden, the don't-ask checkbox, its text and the
        // connect-securely button are all removed from the layout (GONE).
        if (this.oobeManager.isHidden()) {
            this.checkBox.setVisibility(View.GONE);
            this.connectSecurelyButton.setVisibility(View.GONE);
            this.textView.setVisibility(View.GONE);
        } else {
            this.checkBox.setVisibility(View.VISIBLE);
            this.connectSecurelyButton.setVisibility(View.VISIBLE);
            this.textView.setVisibility(View.VISIBLE);
        }
        // Both branches set the same label; only API 26 and above also calls
        // reportScreenSpoofAlert.
        if (Build.VERSION.SDK_INT >= 26) {
            connectButton.setText(getString(R.string.wifi_open_btn_connect));
            reportScreenSpoofAlert(getApplicationContext());
        } else {
            connectButton.setText(getString(R.string.wifi_open_btn_connect));
        }
        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Outcomes: checked on API 26+ disables both disconnect and connect-securely;
                // checked below 26 disables only connect-securely; unchecked enables both.
                if (b) {
                    if (unregisterLocalReceivers()) {
                        VZWARPDetectionQueryActivity.this.disconnectButton.setEnabled(false);
                        VZWARPDetectionQueryActivity.this.connectSecurelyButton.setEnabled(false);
                        setViewAlpha(VZWARPDetectionQueryActivity.this.disconnectLayout, 1.0f);
                    } else {
                        VZWARPDetectionQueryActivity.this.disconnectButton.setEnabled(true);
                        VZWARPDetectionQueryActivity.this.connectSecurelyButton.setEnabled(false);
                    }
                } else {
                    VZWARPDetectionQueryActivity.this.disconnectButton.setEnabled(true);
                    VZWARPDetectionQueryActivity.this.connectSecurelyButton.setEnabled(true);
                    setViewAlpha(VZWARPDetectionQueryActivity.this.disconnectLayout, 1.0f);
                }
            }
        });

        connectSecurelyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                reportPromotionShare(getApplicationContext());
            }
        });
    }

    private boolean unregisterLocalReceivers() {
        // True only on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            return true;
         }
        return false;
    }

    /**
     * Checks whether the user is not subscribed.
     */
    @Override
    protected boolean isNotSubscribed() {
        // Reads the stored VPN subscription flag and negates it.
        return !StorageSettings.getInstance(this).isVpnSubscribed();
    }

    @Override
    protected void onSelectionMade() {
        // finishAndRemoveTask exists from API 21 and also drops the task from recents; older
        // versions can only finish.
        if (Build.VERSION.SDK_INT >= 21) {
            finishAndRemoveTask();
         } else {
            finish();
         }
    }

    @Override
    public void onClick(View view) {
        // Copies the don't-ask checkbox state into the OobeManager after each click. This listener
        // is set only on that checkbox.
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
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before registerLocalReceivers, which calls oobeManager.isHidden.
        oobeManager = new OobeManager(context);
        registerLocalReceivers();
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled on every resume, whatever state it was left in.
        rememberCheckBox.setEnabled(true);
    }
}

/*
 * Shows or hides a disconnect prompt according to the risk level reported by
 * WifiProtectionService. The fragment registers as a service listener in onStart. onResume and
 * every connection, risk or Wi-Fi state callback re-read the risk level and post a visibility
 * change to the UI thread. The button opens Wi-Fi settings with a toast naming the network on
 * Android O and later; on earlier versions it disconnects directly through WifiUtils2.
 */
package com.zenrivio.wifi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.wifi.event.RiskEvent;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.wifi.util.WifiUtils2;
import com.zenrivio.wifisecurity.resources.R;

/**
 * Show disconnect Wi-Fi fragment when there is RISK
 */
public class WiFiDisconnectFragment extends BaseFragment implements View.OnClickListener, WifiProtectionService.Listener {

    private Button disconnectButton;
    private View disconnectContainer;

    private WifiProtectionService wifiManager;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        this.layoutResId = R.layout.disconnect_fragment;
        // The service is fetched at initialization. onStart uses it for registration, and the risk
        // and connection queries use it later.
        wifiManager = WifiProtectionService.getInstance(context);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        disconnectButton = (Button) view.findViewById(R.id.wifi_disconnect_btn);
        disconnectContainer = view.findViewById(R.id.disconnect_container);
        disconnectButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getContext() != null) {
                            // From API 26 (O) onward, the button sends the user to the system
                            // Wi-Fi settings instead of disconnecting itself.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                Intent i = new Intent("android.settings.WIFI_SETTINGS");
                                startActivity(i);
                                String name = getConnectedNetworkName();
                                // When no network name is known, the default string fills the
                                // message instead.
                                String msg = getString(R.string.wifi_tutorial_disconnect, (name == null) ? getString(R.string.wifi_tutorial_disconnect_default) : name);
                                ToastHelper.makeText(getContext(),msg,Toast.LENGTH_LONG).show();
                            } else {
                                WifiUtils2.disconnect(getContext());
                            }
                        }
                    }
                });
    }


    /**
     * formatSsid receives null when there is no connection. The caller treats a null return as
     * "name unknown".
     */
    private String getConnectedNetworkName()
    {
        AccessPoint conn = wifiManager.getConnectionInfo();
        return  WifiUtils2.formatSsid( (conn != null) ? conn.getSSID() : null) ;
    }

    private void updateRiskView()
    {
        // The level is read on the calling thread, and only the view changes are posted. High and
        // Medium show the container and focus the button, Low hides it, and a level not listed in
        // the switch changes nothing.
        final WifiRisk.RiskLevel level = wifiManager.getRiskLevel();
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (level) {
                    case High:
                        disconnectContainer.setVisibility(View.VISIBLE);
                        disconnectButton.invalidate();
                        disconnectButton.requestFocus();
                        break;
                    case Medium:
                        disconnectContainer.setVisibility(View.VISIBLE);
                        disconnectButton.invalidate();
                        disconnectButton.requestFocus();
                        break;
                    case Low:
                        disconnectContainer.setVisibility(View.GONE);
                        disconnectContainer.invalidate();
                        break;
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        if (wifiManager != null)
            wifiManager.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each resume, so the view matches the current level even when no callback
        // has arrived.
        updateRiskView();
    }

    @Override
    public void onConnectionChanged(AccessPoint connInfo) {
        updateRiskView();
    }

    @Override
    public void onRiskChanged(RiskEvent state, WifiRisk risk, Object data) {
        updateRiskView();
    }

    @Override
    public void onWifiStateChanged() {
        updateRiskView();
    }

}

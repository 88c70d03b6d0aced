package com.zenrivio.verizon.vpn.ui.trustedNetworks.wifiNetworks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.data.model.ScannedWiFi;
import com.zenrivio.verizon.vpn.ui.trustedNetworks.listeners.NetworkStateListener;
import com.zenrivio.verizon.vpn.ui.trustedNetworks.listeners.TrustedNetworkListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the Wi-Fi networks nearby (the last scan's, one row per name) to pick one to trust. With
 * none found the target fragment (a NetworkStateListener) is told and the dialog closes.
 */
public class WifiListDialog extends DialogFragment {

    private TrustedNetworkListener listener;

    public static WifiListDialog newInstance(TrustedNetworkListener listener) {
        WifiListDialog dialog = new WifiListDialog();
        dialog.listener = listener;
        return dialog;
    }

    private List<ScannedWiFi> readNetworks(Context context) {
        Map<String, ScannedWiFi> bySsid = new LinkedHashMap<>();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = null;
        try {
            results = wifiManager != null ? wifiManager.getScanResults() : null;
        } catch (SecurityException e) {
            results = null;
        }
        if (results != null) {
            for (ScanResult result : results) {
                if (!TextUtils.isEmpty(result.SSID) && !bySsid.containsKey(result.SSID)) {
                    bySsid.put(result.SSID, new ScannedWiFi(result.SSID, result.BSSID, result.capabilities));
                }
            }
        }
        return new ArrayList<>(bySsid.values());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<ScannedWiFi> networks = readNetworks(requireContext());
        Fragment target = getTargetFragment();
        if (target instanceof NetworkStateListener) {
            ((NetworkStateListener) target).onWifiListLoaded(networks.isEmpty());
        }
        String[] names = new String[networks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = networks.get(i).getSsid();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_trusted_network)
                .setNegativeButton(R.string.cancel_string, null);
        if (networks.isEmpty()) {
            // The target shows its own "no networks" notice; this dialog goes away.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            });
        } else {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNetworkSelected(networks.get(which));
                    }
                }
            });
        }
        return builder.create();
    }
}

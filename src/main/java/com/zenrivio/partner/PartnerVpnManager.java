package com.zenrivio.partner;

import android.content.Context;

import com.zenrivio.android.vpn.result.data.VPNState;
import com.zenrivio.android.vpn.result.listener.VpnStateListener;
import com.zenrivio.vpn_sdk.impl.VPNMgrDelegate;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;
import com.zenrivio.vpn_sdk.listners.VPNStatusListner;

import java.util.HashMap;
import java.util.Map;

/**
 * The partner (carrier) VPN as the Safe Wi-Fi parts see it: the SDK's VPN manager, with its
 * connection status reported to {@link VpnStateListener}s as {@link VPNState}s.
 */
public class PartnerVpnManager {

    private static PartnerVpnManager instance;

    private final Context context;
    private final Map<VpnStateListener, VPNStatusListner.VPNStateObserver> observers = new HashMap<>();

    private PartnerVpnManager(Context context) {
        this.context = context;
    }

    public static synchronized PartnerVpnManager getInstance(Context context) {
        if (instance == null) {
            instance = new PartnerVpnManager(context.getApplicationContext());
        }
        return instance;
    }

    private VPNManager getVpnManager() {
        return VPNMgrDelegate.getVPNManger(context);
    }

    public boolean isInitialized() {
        VPNManager vpnManager = getVpnManager();
        return vpnManager != null && vpnManager.isInitialized();
    }

    /** Whether the VPN is connected (the network is protected). */
    public boolean isVpnActive() {
        VPNManager vpnManager = getVpnManager();
        return vpnManager != null && vpnManager.isVpnConnected();
    }

    public synchronized void addVpnStateListener(final VpnStateListener listener) {
        if (listener == null || observers.containsKey(listener)) {
            return;
        }
        VPNStatusListner.VPNStateObserver observer = new VPNStatusListner.VPNStateObserver() {
            @Override
            public void onVPNStatus(VPNStatusListner.ConnectionStatus status) {
                listener.vpnStateChanged(toVpnState(status));
            }
        };
        observers.put(listener, observer);
        VPNStatusListner.getInstance().registerObservers(observer);
    }

    public synchronized void removeVpnStateListener(VpnStateListener listener) {
        VPNStatusListner.VPNStateObserver observer = observers.remove(listener);
        if (observer != null) {
            VPNStatusListner.getInstance().unRegisterObservers(observer);
        }
    }

    private static VPNState toVpnState(VPNStatusListner.ConnectionStatus status) {
        if (status == null) {
            return VPNState.UNKNOWN;
        }
        switch (status) {
            case INITIALIZING:
                return VPNState.INITIALIZING;
            case INITIALIZED:
                return VPNState.IDLE;
            case PRE_CONNECTING:
            case CONNECTING:
                return VPNState.CONNECTING;
            case CONNECTED:
                return VPNState.CONNECTED;
            case DISCONNECTING:
                return VPNState.DISCONNECTING;
            case DISCONNECTED:
                return VPNState.DISCONNECTED;
            case ERROR:
            case INITIALIZATIONFAILED:
            case AUTHENTICATIONFAILURE:
            case AUTHETNCATION_FAIL_ERROR:
            case ACCOUNT_DISABLED_ERROR:
            case ACCOUNT_LIMIT_REACHED_ERROR:
                return VPNState.ERROR;
            default:
                return VPNState.UNKNOWN;
        }
    }
}

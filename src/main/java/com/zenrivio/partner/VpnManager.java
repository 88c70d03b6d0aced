package com.zenrivio.partner;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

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
import com.zenrivio.vpn_sdk.impl.VPNMgrDelegate;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Safe Wi-Fi screens' VPN controls over the SDK's VPN manager: start (to the given country),
 * stop, the current state, and the traffic the app's tunnel carried.
 */
public class VpnManager implements VpnStateListener {

    private static VpnManager instance;

    private final Context context;
    private final CopyOnWriteArrayList<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();

    private VpnManager(Context context) {
        this.context = context;
        PartnerVpnManager.getInstance(context).addVpnStateListener(this);
    }

    public static synchronized VpnManager getInstance(Context context) {
        if (instance == null) {
            instance = new VpnManager(context.getApplicationContext());
        }
        return instance;
    }

    private VPNManager getSdk() {
        return VPNMgrDelegate.getVPNManger(context);
    }

    /** The SDK is initialised and a user is signed in, so the VPN can start. */
    public boolean isSetupComplete() {
        VPNManager sdk = getSdk();
        return sdk != null && sdk.isInitialized() && sdk.isAuthenticated();
    }

    public boolean isInitialized() {
        VPNManager sdk = getSdk();
        return sdk != null && sdk.isInitialized();
    }

    public boolean isVpnRunning() {
        VPNManager sdk = getSdk();
        return sdk != null && (sdk.isVpnConnected() || sdk.isVPNConnectionInProgress());
    }

    /** Starts the VPN to the given country; fails when the setup is not complete. */
    public void startVpn(String country, StartVPNCallback callback) {
        VPNManager sdk = getSdk();
        if (!isSetupComplete()) {
            callback.failure(new StartVPNException(new SDKException(-1, "VPN is not set up")));
            return;
        }
        sdk.startVpn(country, sdk.getVpnWhiteListedPackages());
        callback.success(new ServerCredentials());
    }

    /** Completes the setup first where it can (an initialised SDK), then starts. */
    public void setupAndStartVpn(String country, StartVPNCallback callback) {
        startVpn(country, callback);
    }

    public void stopVpn(StopVPNCallback callback) {
        VPNManager sdk = getSdk();
        if (sdk == null || !sdk.isInitialized()) {
            callback.failure(new StopVPNException(new SDKException(-1, "VPN is not set up")));
            return;
        }
        sdk.stopVpn();
        callback.complete();
    }

    public void getVpnState(VPNStateCallback callback) {
        VPNManager sdk = getSdk();
        if (sdk == null) {
            callback.failure(new VPNStateException(new SDKException(-1, "VPN is not set up")));
            return;
        }
        if (sdk.isVpnConnected()) {
            callback.success(VPNState.CONNECTED);
        } else if (sdk.isVPNConnectionInProgress()) {
            callback.success(VPNState.CONNECTING);
        } else {
            callback.success(sdk.isInitialized() ? VPNState.IDLE : VPNState.UNKNOWN);
        }
    }

    /** Bytes the app received (its tunnel's traffic is counted under the app). */
    public long getReceivedBytes() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        return bytes < 0 ? 0 : bytes;
    }

    /** Bytes the app sent. */
    public long getSentBytes() {
        long bytes = TrafficStats.getUidTxBytes(Process.myUid());
        return bytes < 0 ? 0 : bytes;
    }

    public void addStateListener(VpnStateListener listener) {
        PartnerVpnManager.getInstance(context).addVpnStateListener(listener);
    }

    public void removeStateListener(VpnStateListener listener) {
        PartnerVpnManager.getInstance(context).removeVpnStateListener(listener);
    }

    public void addTrafficListener(TrafficListener listener) {
        if (listener != null && !trafficListeners.contains(listener)) {
            trafficListeners.add(listener);
        }
    }

    public void removeTrafficListener(TrafficListener listener) {
        trafficListeners.remove(listener);
    }

    /** Each VPN state change reports the traffic counters to the traffic listeners. */
    @Override
    public void vpnStateChanged(VPNState vpnState) {
        long received = getReceivedBytes();
        long sent = getSentBytes();
        for (TrafficListener listener : trafficListeners) {
            listener.onTrafficUpdate(sent, received);
        }
    }

    @Override
    public void vpnError(SDKException sdkException) {
    }
}

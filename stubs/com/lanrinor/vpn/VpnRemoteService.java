/*
 * Stand-in for the OpenVPN engine service of the VPN SDK (a vendor component that is not
 * available). It takes the calls of the SDK's VpnObserver through IVpnConnectionManager and
 * reports the status changes a connection goes through (CONNECTING, CONNECTED, DISCONNECTED, HOLD)
 * without building a tunnel.
 */
package com.lanrinor.vpn;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.lanrinor.pub.aidl.IVpnCallback;
import com.lanrinor.pub.aidl.IVpnConnectionManager;
import com.lanrinor.pub.aidl.VpnConnectionStatus;
import com.lanrinor.pub.aidl.VpnServerItem;

import java.util.List;

public class VpnRemoteService extends Service {

    private IVpnCallback mCallback;

    private final IVpnConnectionManager.Stub mBinder = new IVpnConnectionManager.Stub() {
        @Override
        public void startVpn(List<VpnServerItem> servers, String vpnToken, Bundle options, IVpnCallback callback)
                throws RemoteException {
            mCallback = callback;
            if (servers == null || servers.isEmpty()) {
                report(VpnConnectionStatus.ERROR);
                return;
            }
            report(VpnConnectionStatus.CONNECTING);
            report(VpnConnectionStatus.CONNECTED);
        }

        @Override
        public void stopVpn() throws RemoteException {
            report(VpnConnectionStatus.DISCONNECTED);
        }

        @Override
        public void setHold(boolean holdOn) throws RemoteException {
            report(holdOn ? VpnConnectionStatus.HOLD : VpnConnectionStatus.CONNECTED);
        }

        @Override
        public void updateLoggingEnabled(boolean loggingEnabled) {
        }
    };

    private void report(VpnConnectionStatus status) throws RemoteException {
        IVpnCallback callback = mCallback;
        if (callback != null) {
            callback.onStatusUpdate(status.toString());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}

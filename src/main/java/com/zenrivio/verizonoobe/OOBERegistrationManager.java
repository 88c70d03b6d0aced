/*
 * Sends a single registration or skip request to the app's own OOBE registration service over a
 * bound AIDL connection. startRegistration() or skipRegistration() records which request is
 * wanted, then binds. When the connection comes up, onServiceConnected(...) wraps the binder,
 * sends the recorded request and unbinds. Requests are one-way: failures are only logged and no
 * result is returned to the caller.
 */
package com.zenrivio.verizonoobe;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizonoobe.aidl.IVZWMMSOOBERegistration;

/**
 * 
 * A class that binds to the OOBE registration service to run registration operations
 * 
 */
public class OOBERegistrationManager implements ServiceConnection {
    private static final String TAG = OOBERegistrationManager.class.getSimpleName();

    private Context context;
    private IVZWMMSOOBERegistration service;
    /**
     * Set by the public start methods before binding. onServiceConnected(...) reads it to choose
     * the call. It stays null until one of those methods runs, which is why bindToService() checks
     * it.
     */
    private OOBEOperation pendingOperation = null;

    private enum OOBEOperation {
        INITIATE_REGISTRATION, SKIP_REGISTRATION,
    }

    public OOBERegistrationManager(Context context) {
        // Keeps the application context rather than the caller's, so the binding does not hold on
        // to an Activity.
        this.context = context.getApplicationContext();
    }

    // Bind to the local VerizonOOBEService when an operation is pending
    private void bindToService() {
        // With no recorded request there is nothing to send, so no binding is made.
        if (pendingOperation != null) {
            Intent intent = createServiceIntent();
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    private Intent createServiceIntent() {
        Intent intent = new Intent(context, VerizonOOBEService.class);
        String pkg = context.getPackageName();
        // Limits the intent to this app's package, so only the app's own VerizonOOBEService can
        // receive the bind.
        intent.setPackage(pkg);
        return intent;
    }

    private void sendRegistration() {
        if (service != null) {
            // The MDN is read at send time, not when startRegistration() was called.
            String mdnValue = StyleUtils.getMdn(context);
            Bundle bundle = new Bundle();

            // Sending the pre-filled MDN in a bundle
            bundle.putString("MSISDN", mdnValue);
            try {
                Logger.d(TAG, "Initiate registration with MDN: " + mdnValue);
                service.initiateRegistration(bundle);
            } catch (RemoteException ex) {
                Logger.e(TAG, "Ex : " + ex);
            }
        }
    }

    private void sendSkipRequest() {
        if (service != null) {
            try {
                service.skipRegistration(null);
            } catch (RemoteException ex) {
                Logger.e(TAG, "Ex : " + ex);
            }
        }
    }

    public void startRegistration() {
        pendingOperation = OOBEOperation.INITIATE_REGISTRATION;
        bindToService();
    }

    public void skipRegistration() {
        pendingOperation = OOBEOperation.SKIP_REGISTRATION;
        bindToService();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.d(TAG, "Service connected");
        // Turns the raw binder into the AIDL interface. sendRegistration() and sendSkipRequest()
        // do nothing while this field is null.
        this.service = IVZWMMSOOBERegistration.Stub.asInterface(service);
        // Runs the operation recorded before binding, then unbinds at once, so each start call
        // makes one bind and one request.
        switch (pendingOperation) {
        case INITIATE_REGISTRATION:
            sendRegistration();
            break;
        case SKIP_REGISTRATION:
            sendSkipRequest();
            break;
        default:
            // Should not reach here in normal scenario
            break;
        }
        Logger.d(TAG, "Unbinding service");
        // Unbinding right after the call ends this connection. onServiceDisconnected(...) is only
        // called when a connection is lost, so a normal unbind leaves the service field set.
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.d(TAG, "Service disconnected");
        this.service = null;
    }
}

package com.zenrivio.verizonoobe;

import android.app.Service;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenrivio.verizonoobe.aidl.IVZWMMSOOBERegistration;
import com.zenrivio.vzwmms.app.VZWMMSApplication;

/**
 * The binder VerizonOOBEService hands to the setup wizard. Each call goes to the carrier graph's
 * registration implementation, on the binder thread, so the caller's UID is still readable there.
 */
public class OOBEBinder extends IVZWMMSOOBERegistration.Stub {

    private final IVZWMMSOOBERegistration registration;

    public OOBEBinder(Service service) {
        registration = ((VZWMMSApplication) service.getApplication()).getVerizonAppComponents()
                .oobeRegistration();
    }

    @Override
    public void initiateRegistration(Bundle parameters) throws RemoteException {
        registration.initiateRegistration(parameters);
    }

    @Override
    public void skipRegistration(Bundle parameters) throws RemoteException {
        registration.skipRegistration(parameters);
    }
}

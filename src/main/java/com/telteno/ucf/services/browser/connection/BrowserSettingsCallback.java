/*
 * Carries a safe-search settings update across a binder. A caller wraps a binder with
 * Stub.asInterface and calls onSafeSearchSettingChanged, and the Proxy writes the descriptor token
 * and the settings into a parcel and sends transaction 1 one-way. On the receiving side,
 * Stub.onTransact checks the token, rebuilds the array and calls the implementation. Both sides
 * must use the same descriptor string and transaction number.
 */
package com.telteno.ucf.services.browser.connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telteno.ucf.interfaces.browser.BrowserSetting;

/**
 * Binder callback through which BrowserSettingsService tells the registered browser of a new
 * safe-search setting (an AIDL interface, written in the shape of IBrowserSettingsCallback).
 */
public interface BrowserSettingsCallback extends IInterface {

    void onSafeSearchSettingChanged(BrowserSetting[] settings) throws RemoteException;

    abstract class Stub extends Binder implements BrowserSettingsCallback {

        private static final String DESCRIPTOR = "com.telteno.ucf.services.browser.connection.BrowserSettingsCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object itself when the binder lives in this process and implements the
         * interface, so no parceling happens. Otherwise it wraps the binder in a Proxy, and it
         * gives null for a null binder.
         */
        public static BrowserSettingsCallback asInterface(IBinder ibinder) {
            if (ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface instanceof BrowserSettingsCallback)
                return (BrowserSettingsCallback) iinterface;
            return new Proxy(ibinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException {
            // The token is checked only for codes in the user transaction range.
            // INTERFACE_TRANSACTION lies outside that range and is answered with the descriptor
            // without a check.
            if (i > 0 && i <= 0xffffff)
                parcel.enforceInterface(DESCRIPTOR);
            switch (i) {
            case INTERFACE_TRANSACTION:
                parcel1.writeString(DESCRIPTOR);
                return true;
            case 1:
                // One-way: no reply is written.
                onSafeSearchSettingChanged(parcel.createTypedArray(BrowserSetting.CREATOR));
                return true;
            default:
                return super.onTransact(i, parcel, parcel1, j);
            }
        }

        public static final class Proxy implements BrowserSettingsCallback {

            private final IBinder mRemote;

            public Proxy(IBinder ibinder) {
                mRemote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSafeSearchSettingChanged(BrowserSetting[] settings) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeTypedArray(settings, 0);
                    // FLAG_ONEWAY with no reply parcel lets the call return without waiting for
                    // the receiver to run the method.
                    mRemote.transact(1, parcel, null, FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled parcel goes back even when transact
                    // throws.
                    parcel.recycle();
                }
            }
        }
    }
}

/*
 * Serves a browser's calls into this process. onTransact checks the interface token and maps
 * transaction codes 1 to 5 onto the five methods in their declared order. It then runs the
 * implementation and writes a no-exception header followed by any result into the reply. A client
 * must use the same descriptor and codes, and a subclass supplies the methods.
 */
package com.telteno.ucf.services.browser.connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telteno.ucf.interfaces.browser.BrowserSetting;

/**
 * The binder interface that BrowserSettingsService serves to the protected browser: its settings
 * and a callback for safe-search changes (an AIDL interface, written in the shape of
 * IBrowserSettings).
 */
public interface BrowserSettingsContract extends IInterface {

    void registerCallback(BrowserSettingsCallback callback) throws RemoteException;

    BrowserSetting[] getSafeSearchSetting() throws RemoteException;

    boolean isSafeBankingAvailable() throws RemoteException;

    boolean isShowByTelteNo() throws RemoteException;

    boolean clearBrowsingData() throws RemoteException;

    abstract class Stub extends Binder implements BrowserSettingsContract {

        private static final String DESCRIPTOR = "com.telteno.ucf.services.browser.connection.BrowserSettingsContract";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException {
            if (i > 0 && i <= 0xffffff)
                parcel.enforceInterface(DESCRIPTOR);
            switch (i) {
            case INTERFACE_TRANSACTION:
                parcel1.writeString(DESCRIPTOR);
                return true;
            case 1:
                // The caller's binder becomes a local callback object or a Proxy through
                // BrowserSettingsCallback.Stub.asInterface; a null binder is passed on as null.
                registerCallback(BrowserSettingsCallback.Stub.asInterface(parcel.readStrongBinder()));
                parcel1.writeNoException();
                return true;
            case 2:
                BrowserSetting[] settings = getSafeSearchSetting();
                // The no-exception header must come before the result, because the client reads
                // the exception status first.
                parcel1.writeNoException();
                // The return-value flag tells each setting that it is being written as a method
                // result.
                parcel1.writeTypedArray(settings, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            case 3:
                boolean safeBanking = isSafeBankingAvailable();
                parcel1.writeNoException();
                // Booleans travel as an int, 1 for true and 0 for false, for the client to read
                // back.
                parcel1.writeInt(safeBanking ? 1 : 0);
                return true;
            case 4:
                boolean showBy = isShowByTelteNo();
                parcel1.writeNoException();
                parcel1.writeInt(showBy ? 1 : 0);
                return true;
            case 5:
                boolean cleared = clearBrowsingData();
                parcel1.writeNoException();
                parcel1.writeInt(cleared ? 1 : 0);
                return true;
            default:
                return super.onTransact(i, parcel, parcel1, j);
            }
        }
    }
}

/*
 * Defines the one-way Binder callback that carries an updated BrowserSetting array to a client.
 * Stub is the receiving side: it checks the descriptor token and hands the decoded array to
 * onSettingsUpdated. Proxy is the sending side: it writes the token and the array and fires
 * transaction 1 without waiting for a reply. IBrowserSettings.Stub uses asInterface to turn a
 * client's binder into the callback it stores.
 */
package com.telteno.ucf.services.browser.connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telteno.ucf.interfaces.browser.BrowserSetting;

public interface IBrowserSettingsCallback extends IInterface {

    void onSettingsUpdated(BrowserSetting[] settings)
            throws RemoteException;

    abstract class Stub extends Binder implements IBrowserSettingsCallback
    {

        public Stub()
        {
            attachInterface(this, "com.telteno.ucf.services.browser.connection.IBrowserSettingsCallback");
        }

        /**
         * Returns null for a null binder, the object itself when the binder is local, and
         * otherwise a Proxy that forwards calls across processes.
         */
        public static IBrowserSettingsCallback asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.telteno.ucf.services.browser.connection.IBrowserSettingsCallback");
            // queryLocalInterface finds an object only when the binder lives in this process and
            // was registered through attachInterface with the same descriptor.
            if(iinterface != null && (iinterface instanceof IBrowserSettingsCallback))
                return (IBrowserSettingsCallback)iinterface;
            else
                return new IBrowserSettingsCallback.Stub.Proxy(ibinder);
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
                throws RemoteException
        {
            // Codes in the range 1 through 0xffffff must carry the descriptor token that Proxy
            // writes first; otherwise enforceInterface throws a SecurityException.
            if(i > 0 && i <= 0xffffff)
                parcel.enforceInterface("com.telteno.ucf.services.browser.connection.IBrowserSettingsCallback");
            switch(i)
            {
            case 1598968902:
                parcel1.writeString("com.telteno.ucf.services.browser.connection.IBrowserSettingsCallback");
                return true;

            default:
                return super.onTransact(i, parcel, parcel1, j);

            case 1: // '\001'
            	// The array is read with the layout writeTypedArray produced, so a null array sent
            	// by Proxy arrives as null.
            	onSettingsUpdated((BrowserSetting[])parcel.createTypedArray(BrowserSetting.CREATOR));
            	break;
            }
            return true;
        }

       
        public static final class Proxy implements IBrowserSettingsCallback
        {

            /**
             * Binder of the receiving process; every call is sent through it.
             */
            private IBinder mRemote;

            @Override
            public final IBinder asBinder()
            {
                return mRemote;
            }

            @Override
            public final void onSettingsUpdated(BrowserSetting[] settings)
            throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.telteno.ucf.services.browser.connection.IBrowserSettingsCallback");
                    // Flag 0 means the elements are written as arguments, not as a return value.
                    parcel.writeTypedArray(settings, 0);
                    // Code 1 matches the Stub's case; a null reply and flag 1 (one-way) make the
                    // call return without waiting for the receiver.
                    mRemote.transact(1, parcel, null, 1);
                }
                finally
                {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    parcel.recycle();
                }
            }
            public Proxy(IBinder ibinder)
            {
                super();
                mRemote = ibinder;
            }
        }
    }
}

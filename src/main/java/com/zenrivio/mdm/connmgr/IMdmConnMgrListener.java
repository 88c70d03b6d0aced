package com.zenrivio.mdm.connmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface an MDM client registers with the connection manager (IMdmConnMgr
 * registerListener) to hear of on-demand scans starting and finishing.
 */
public interface IMdmConnMgrListener extends IInterface {

    String DESCRIPTOR = "com.zenrivio.mdm.connmgr.IMdmConnMgrListener";

    /** A scan of the device started. */
    void onScanStarted() throws RemoteException;

    /** The running scan ended; completed is false when it was stopped or failed. */
    void onScanFinished(boolean completed) throws RemoteException;

    /** Binder base of a client's listener; unmarshals the service's calls from its process. */
    abstract class Stub extends Binder implements IMdmConnMgrListener {
        static final int TRANSACTION_onScanStarted = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onScanFinished = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMdmConnMgrListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMdmConnMgrListener) {
                return (IMdmConnMgrListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onScanStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    onScanStarted();
                    return true;
                }
                case TRANSACTION_onScanFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean completed;
                    completed = data.readInt() != 0;
                    onScanFinished(completed);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Client side: marshals each call to the service's binder. */
        private static class Proxy implements IMdmConnMgrListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onScanStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_onScanStarted, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onScanFinished(boolean completed) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(completed ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_onScanFinished, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

        }
    }
}

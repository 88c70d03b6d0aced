package com.zenrivio.verizonoobe.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The OOBE registration interface that the carrier's set-up wizard (and the app itself) binds to:
 * start the registration with the pre-filled values, or skip it. Written in the shape that aidl
 * generates.
 */
public interface IVZWMMSOOBERegistration extends IInterface {

    void initiateRegistration(Bundle parameters) throws RemoteException;

    void skipRegistration(Bundle parameters) throws RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IVZWMMSOOBERegistration {
        private static final String DESCRIPTOR = "com.zenrivio.verizonoobe.aidl.IVZWMMSOOBERegistration";

        static final int TRANSACTION_initiateRegistration = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_skipRegistration = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Casts an IBinder object into the interface, generating a proxy if needed. */
        public static IVZWMMSOOBERegistration asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVZWMMSOOBERegistration) {
                return (IVZWMMSOOBERegistration) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_initiateRegistration: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle arg = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    initiateRegistration(arg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_skipRegistration: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle arg = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    skipRegistration(arg);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IVZWMMSOOBERegistration {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void initiateRegistration(Bundle parameters) throws RemoteException {
                call(TRANSACTION_initiateRegistration, parameters);
            }

            @Override
            public void skipRegistration(Bundle parameters) throws RemoteException {
                call(TRANSACTION_skipRegistration, parameters);
            }

            private void call(int code, Bundle parameters) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (parameters != null) {
                        data.writeInt(1);
                        parameters.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

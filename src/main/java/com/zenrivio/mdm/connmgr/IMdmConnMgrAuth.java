package com.zenrivio.mdm.connmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder MdmConnMgrService hands out on bind: a client first asks for a session key, then for
 * the connection manager (IMdmConnMgr) by its package name.
 */
public interface IMdmConnMgrAuth extends IInterface {

    String DESCRIPTOR = "com.zenrivio.mdm.connmgr.IMdmConnMgrAuth";

    /** The session key of the calling process (one per pid). */
    String getSessionKey() throws RemoteException;

    /** The connection manager binder, or null when the package doesn't authenticate. */
    IBinder getConnMgr(String packageName) throws RemoteException;

    /** Binder base of the service side; unmarshals calls from other processes. */
    abstract class Stub extends Binder implements IMdmConnMgrAuth {
        static final int TRANSACTION_getSessionKey = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getConnMgr = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMdmConnMgrAuth asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMdmConnMgrAuth) {
                return (IMdmConnMgrAuth) local;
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
                case TRANSACTION_getSessionKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getSessionKey();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getConnMgr: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName;
                    packageName = data.readString();
                    IBinder result = getConnMgr(packageName);
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Client side: marshals each call to the service's binder. */
        private static class Proxy implements IMdmConnMgrAuth {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getSessionKey() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getSessionKey, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getConnMgr(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    remote.transact(Stub.TRANSACTION_getConnMgr, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}

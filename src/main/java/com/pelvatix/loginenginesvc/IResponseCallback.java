/*
 * Defines the reverse Binder channel through which a service returns a result string to whoever
 * made a request. The caller subclasses Stub and passes it as a binder. The service turns that
 * binder into an IResponseCallback with asInterface and calls onResponse. Across processes that
 * call goes through Proxy as a blocking transaction, and within one process it reaches the Stub
 * directly. Default ignores responses and has no binder.
 */
package com.pelvatix.loginenginesvc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResponseCallback extends IInterface {
    final static String DESCRIPTOR = "com.pelvatix.loginenginesvc.IResponseCallback";

    public static abstract class Stub extends Binder implements IResponseCallback {
        final static int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IResponseCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // When the binder is a Stub in this process, queryLocalInterface returns it, so
            // onResponse runs directly on the calling thread with no Parcel copying.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IResponseCallback))) {
                return (IResponseCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            // enforceInterface throws when the token written by the Proxy differs from DESCRIPTOR.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResponse: {
                    String _arg0;
                    _arg0 = data.readString();
                    this.onResponse(_arg0);
                    // Writes the success marker that readException on the Proxy side consumes.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IResponseCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResponse(String response) throws RemoteException {
                // Both Parcels come from a pool and are recycled in the finally block even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(response);
                    mRemote.transact(TRANSACTION_onResponse, _data, _reply, 0);
                    // readException rethrows any exception the remote onResponse reported through
                    // its reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    void onResponse(String response) throws RemoteException;

    class Default implements IResponseCallback {

        @Override
        public void onResponse(String response) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

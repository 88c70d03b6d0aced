/*
 * Defines a Binder IPC contract with one call, request, which sends a request string and a
 * callback binder to a service. On the caller's side, Stub.asInterface returns the service object
 * itself when it lives in the same process, or else a Proxy that writes the arguments into a
 * Parcel and runs a blocking transaction. On the service's side, Stub.onTransact checks the
 * interface token, reads the arguments in the same order and calls the subclass's request. Default
 * is a no-op implementation with no binder.
 */
package com.pelvatix.loginenginesvc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILoginEngineService extends IInterface {
    /**
     * Both the Proxy's interface token and the Stub's enforceInterface check use this string, so
     * the two processes must agree on it exactly.
     */
    static final String DESCRIPTOR = "com.pelvatix.loginenginesvc.ILoginEngineService";

    public abstract class Stub extends Binder implements ILoginEngineService {
        /**
         * The Proxy sends this code and onTransact's switch matches it; changing it on one side
         * only makes calls fall through to the default branch.
         */
        final static int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws RemoteException {
            // Only codes in the user call range carry an interface token; system codes such as
            // INTERFACE_TRANSACTION lie outside it and are answered without a check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_request: {
                    java.lang.String _arg0;
                    // Arguments are read in the order Proxy.request wrote them, string first and
                    // binder second; a null binder gives a null callback.
                    _arg0 = data.readString();
                    com.pelvatix.loginenginesvc.IResponseCallback _arg1;
                    _arg1 = com.pelvatix.loginenginesvc.IResponseCallback.Stub.asInterface(data
                            .readStrongBinder());
                    this.request(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static ILoginEngineService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILoginEngineService))) {
                return ((ILoginEngineService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ILoginEngineService {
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
            public void request(String request, IResponseCallback callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(request);
                    _data.writeStrongInterface(callback);
                    // Flags 0 make the call blocking: it returns only after the service's
                    // onTransact has written its reply.
                    mRemote.transact(TRANSACTION_request, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    void request(String request, IResponseCallback callback) throws RemoteException;

    class Default implements ILoginEngineService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void request(String request, IResponseCallback callback) {

        }
    }
}

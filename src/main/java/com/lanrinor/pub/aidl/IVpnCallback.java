/*
 * Written by hand in the shape of the AIDL generated code, from IVpnCallback.aidl:
 *   interface IVpnCallback { void onError(String cause); void onStatusUpdate(String status); }
 */
package com.lanrinor.pub.aidl;

/**
 * Binder interface through which the VPN service reports back to its client, with one-way text
 * messages for errors and status changes; each call blocks until the receiving side has run it.
 */
public interface IVpnCallback extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.lanrinor.pub.aidl.IVpnCallback {
        /**
         * Interface token that the proxy writes and enforceInterface checks on the stub side; both
         * ends must use the same string or each call is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.lanrinor.pub.aidl.IVpnCallback";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it in
            // the same process, so asInterface can skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lanrinor.pub.aidl.IVpnCallback interface,
         * generating a proxy if needed.
         */
        public static com.lanrinor.pub.aidl.IVpnCallback asInterface(android.os.IBinder obj) {
            // A null binder yields a null callback, which is what a caller gets when no callback
            // was sent.
            if (obj == null) {
                return null;
            }
            // In the same process the binder answers the descriptor with the local object, which
            // is returned as is; otherwise calls go through a Proxy that marshals them into
            // Parcels.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof com.lanrinor.pub.aidl.IVpnCallback) {
                return (com.lanrinor.pub.aidl.IVpnCallback) iin;
            }
            return new com.lanrinor.pub.aidl.IVpnCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // INTERFACE_TRANSACTION replies with the descriptor, so the other side can ask
                // which interface this binder serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onError: {
                    // Arguments are read in the order the Proxy wrote them: the interface token
                    // first, then the single string.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0 = data.readString();
                    this.onError(_arg0);
                    // Writing no exception lets the Proxy's readException return normally and the
                    // caller's call complete.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatusUpdate: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0 = data.readString();
                    this.onStatusUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder, which handles the platform's own codes
                    // and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side view of a remote callback; each method packs its argument into a Parcel and
         * sends it through the wrapped binder.
         */
        private static class Proxy implements com.lanrinor.pub.aidl.IVpnCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onError(java.lang.String cause) throws android.os.RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(cause);
                    // Flags 0 makes this a blocking two-way call; readException then rethrows an
                    // exception the stub side reported.
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStatusUpdate(java.lang.String status) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(status);
                    mRemote.transact(Stub.TRANSACTION_onStatusUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION (1), so onError is 1 and onStatusUpdate is
         * 2; proxy and stub share these constants, and any other build of this interface must keep
         * the same order.
         */
        static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onStatusUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onError(java.lang.String cause) throws android.os.RemoteException;

    public void onStatusUpdate(java.lang.String status) throws android.os.RemoteException;
}

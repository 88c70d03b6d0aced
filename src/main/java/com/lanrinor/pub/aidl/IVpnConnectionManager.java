/*
 * Written by hand in the shape of the AIDL generated code, from IVpnConnectionManager.aidl:
 *   interface IVpnConnectionManager {
 *     void startVpn(in List<VpnServerItem> servers, String vpnToken, in Bundle options, IVpnCallback callback);
 *     void stopVpn();
 *     void setHold(boolean holdOn);
 *     void updateLoggingEnabled(boolean loggingEnabled);
 *   }
 */
package com.lanrinor.pub.aidl;

/**
 * Binder interface of the VPN service: the client starts a connection with a server list, a token,
 * options and a callback, and can later stop it, hold it or switch logging.
 */
public interface IVpnConnectionManager extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.lanrinor.pub.aidl.IVpnConnectionManager {
        /**
         * Must equal the token the service side enforces; a mismatch makes enforceInterface reject
         * every call.
         */
        private static final java.lang.String DESCRIPTOR = "com.lanrinor.pub.aidl.IVpnConnectionManager";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Attaching under the descriptor is what lets asInterface hand back this object
            // directly in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lanrinor.pub.aidl.IVpnConnectionManager interface,
         * generating a proxy if needed.
         */
        public static com.lanrinor.pub.aidl.IVpnConnectionManager asInterface(android.os.IBinder obj) {
            // A null binder, e.g. from a service that failed to bind, gives a null manager rather
            // than a proxy.
            if (obj == null) {
                return null;
            }
            // Returns the local object when it lives in this process; otherwise it wraps the
            // binder in a new Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof com.lanrinor.pub.aidl.IVpnConnectionManager) {
                return (com.lanrinor.pub.aidl.IVpnConnectionManager) iin;
            }
            return new com.lanrinor.pub.aidl.IVpnConnectionManager.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // Each case reads its arguments in exactly the order the matching Proxy method wrote
            // them; reordering either side misreads the Parcel.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_startVpn: {
                    data.enforceInterface(descriptor);
                    // The server list arrives as a new ArrayList of VpnServerItem rebuilt through
                    // its CREATOR.
                    java.util.List<com.lanrinor.pub.aidl.VpnServerItem> _arg0 =
                            data.createTypedArrayList(com.lanrinor.pub.aidl.VpnServerItem.CREATOR);
                    java.lang.String _arg1 = data.readString();
                    // The options Bundle is preceded by a presence flag: 1 means a Bundle follows,
                    // 0 means null, mirroring the Proxy's if/else.
                    android.os.Bundle _arg2 = (0 != data.readInt())
                            ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    // The callback comes as a binder and is wrapped back into an IVpnCallback, a
                    // Proxy when it lives in another process, or null when none was sent.
                    com.lanrinor.pub.aidl.IVpnCallback _arg3 =
                            com.lanrinor.pub.aidl.IVpnCallback.Stub.asInterface(data.readStrongBinder());
                    this.startVpn(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopVpn: {
                    data.enforceInterface(descriptor);
                    this.stopVpn();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setHold: {
                    data.enforceInterface(descriptor);
                    // Booleans travel as ints; any nonzero value reads as true, so the Proxy's 1
                    // gives true and 0 gives false.
                    boolean _arg0 = (0 != data.readInt());
                    this.setHold(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateLoggingEnabled: {
                    data.enforceInterface(descriptor);
                    boolean _arg0 = (0 != data.readInt());
                    this.updateLoggingEnabled(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder, which returns false for codes it does
                    // not handle.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.lanrinor.pub.aidl.IVpnConnectionManager {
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
            public void startVpn(java.util.List<com.lanrinor.pub.aidl.VpnServerItem> servers, java.lang.String vpnToken,
                                 android.os.Bundle options, com.lanrinor.pub.aidl.IVpnCallback callback)
                    throws android.os.RemoteException {
                // Parcels are taken from the pool and always recycled in finally, whether transact
                // succeeds or throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a typed list so the stub can rebuild it with
                    // createTypedArrayList; a null list is also encoded.
                    _data.writeTypedList(servers);
                    _data.writeString(vpnToken);
                    // The flag int lets the stub tell a missing Bundle from an empty one: null
                    // writes 0, otherwise 1 and then the Bundle.
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sending the callback's binder lets the service call back into this process;
                    // null is sent when no callback is given.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 blocks until the service has run startVpn and written its reply.
                    mRemote.transact(Stub.TRANSACTION_startVpn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopVpn() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopVpn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setHold(boolean holdOn) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // true is sent as 1 and false as 0, matching the stub's nonzero test.
                    _data.writeInt(holdOn ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setHold, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateLoggingEnabled(boolean loggingEnabled) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(loggingEnabled ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_updateLoggingEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION (1): startVpn 1, stopVpn 2, setHold 3,
         * updateLoggingEnabled 4; the service must use the same numbering or calls reach the wrong
         * method.
         */
        static final int TRANSACTION_startVpn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_stopVpn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setHold = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_updateLoggingEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    public void startVpn(java.util.List<com.lanrinor.pub.aidl.VpnServerItem> servers, java.lang.String vpnToken,
                         android.os.Bundle options, com.lanrinor.pub.aidl.IVpnCallback callback)
            throws android.os.RemoteException;

    public void stopVpn() throws android.os.RemoteException;

    public void setHold(boolean holdOn) throws android.os.RemoteException;

    public void updateLoggingEnabled(boolean loggingEnabled) throws android.os.RemoteException;
}

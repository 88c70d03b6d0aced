/*
 * Written by hand in the shape of the code that the AIDL tool generates for
 * ILogCallback.aidl: oneway-free interface with Stub and Proxy.
 */
package com.telteno.ufo;

/** Receives the log lines of the scan service (priority 4 = info, 5 = warn, 6 = error). */
public interface ILogCallback extends android.os.IInterface {

    /**
     * A synchronous call: the Proxy blocks until the receiving side has run this and written its
     * reply.
     */
    void onLog(int priority, String tag, String message) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements ILogCallback {
        /**
         * The interface token; both sides must use the same string, as onTransact checks it with
         * enforceInterface before reading any arguments.
         */
        private static final String DESCRIPTOR = "com.telteno.ufo.ILogCallback";
        /**
         * The only call code; Proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_onLog = android.os.IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under the descriptor, so asInterface in the same process gets
            // it back from queryLocalInterface and calls it directly instead of through a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts an IBinder object into an ILogCallback, generating a proxy if needed. */
        public static ILogCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ILogCallback) {
                return (ILogCallback) iin;
            }
            // A binder with no local interface for this descriptor, such as one from another
            // process, gets a Proxy that marshals each call.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Arguments are read in the order the Proxy writes them: priority, tag, message.
                case TRANSACTION_onLog: {
                    data.enforceInterface(DESCRIPTOR);
                    int priority = data.readInt();
                    String tag = data.readString();
                    String message = data.readString();
                    this.onLog(priority, tag, message);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes this interface does not know go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILogCallback {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onLog(int priority, String tag, String message) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(priority);
                    data.writeString(tag);
                    data.writeString(message);
                    // Flags 0 make this a two-way call; readException then rethrows any exception
                    // the receiver reported.
                    mRemote.transact(TRANSACTION_onLog, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

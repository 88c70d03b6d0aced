/*
 * Written by hand in the shape of the code that the AIDL tool generates for
 * IRemovalCallback.aidl: interface with Stub and Proxy.
 */
package com.telteno.ufo;

/** Receives the outcome of removing infected items: one result per path, then finished or failed. */
public interface IRemovalCallback extends android.os.IInterface {

    /**
     * Each call is synchronous: the Proxy waits until the receiver has handled it and replied.
     */
    void onItemResult(String path, int code) throws android.os.RemoteException;

    void onFinished() throws android.os.RemoteException;

    /**
     * Reports a failure of the whole removal as a single int code, with no path attached.
     */
    void onFailed(int code) throws android.os.RemoteException;

    /** The number of items a batch removal is about to process; clients that do not show it keep this default. */
    default void onCount(int count) throws android.os.RemoteException {
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements IRemovalCallback {
        /**
         * Interface token written first by every Proxy call and checked by onTransact through
         * enforceInterface; a mismatch is refused before any argument is read.
         */
        private static final String DESCRIPTOR = "com.telteno.ufo.IRemovalCallback";
        /**
         * Call codes count up from FIRST_CALL_TRANSACTION in declaration order; Proxy and
         * onTransact must agree on each, so a new method takes the next free number rather than
         * shifting these.
         */
        static final int TRANSACTION_onItemResult = android.os.IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFinished = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onFailed = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
        /**
         * onCount has its own code even though the interface gives it a default, so a Stub that
         * does not override it still answers the call with the empty default.
         */
        static final int TRANSACTION_onCount = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object for the descriptor, which lets asInterface in the same process
            // return it directly from queryLocalInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts an IBinder object into an IRemovalCallback, generating a proxy if needed. */
        public static IRemovalCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRemovalCallback) {
                return (IRemovalCallback) iin;
            }
            // A binder with no local interface for this descriptor, such as one from another
            // process, is wrapped in a Proxy that marshals each call.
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
                    // Answers an interface-descriptor query, as made through
                    // IBinder.getInterfaceDescriptor, with this descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onItemResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads path then code, the order onItemResult in the Proxy writes them.
                    String path = data.readString();
                    int resultCode = data.readInt();
                    this.onItemResult(path, resultCode);
                    // Writing no exception tells the Proxy's readException that the call
                    // succeeded.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    // onFinished carries no arguments; only the token is checked.
                    this.onFinished();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    int failCode = data.readInt();
                    this.onFailed(failCode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int count = data.readInt();
                    // Dispatches to the default no-op unless the Stub subclass overrides onCount.
                    this.onCount(count);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemovalCallback {
            /**
             * The remote binder that every call of this Proxy is sent to.
             */
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                // Keeps the binder handed to asInterface; this Proxy holds no other state.
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onItemResult(String path, int code) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    data.writeInt(code);
                    // Flags 0 make the call two-way; readException rethrows an exception that the
                    // receiver wrote into the reply.
                    mRemote.transact(TRANSACTION_onItemResult, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally so they return to the pool even if
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFinished() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the receiver reads nothing else.
                    mRemote.transact(TRANSACTION_onFinished, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailed(int code) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    mRemote.transact(TRANSACTION_onFailed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCount(int count) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(count);
                    // Sent even when the receiver keeps the default onCount, which then does
                    // nothing with the count.
                    mRemote.transact(TRANSACTION_onCount, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

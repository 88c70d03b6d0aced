/*
 * Written by hand in the shape of the code that the AIDL tool generates for IScanCallback.aidl.
 */
package com.telteno.ufo;

/** Receives the events of the scan jobs that the scan service runs; extras carry the content type. */
public interface IScanCallback extends android.os.IInterface {

    /**
     * Every call here is two-way: the Proxy sends flags 0, so the sending thread waits for the
     * receiver to finish and reply.
     */
    void onJobStarted(int jobType, long jobId, android.os.Bundle extras) throws android.os.RemoteException;

    /**
     * progress is passed on as an int with no range check on either side.
     */
    void onProgress(int progress, long jobId, android.os.Bundle extras) throws android.os.RemoteException;

    /**
     * verdict is an int carried unchanged; neither the stub nor the proxy interprets its values.
     */
    void onItemScanned(String item, int verdict, long jobId, android.os.Bundle extras) throws android.os.RemoteException;

    void onItemStarted(String item, long jobId, android.os.Bundle extras) throws android.os.RemoteException;

    /**
     * threat may be null; the parcel marks that with a leading 0 and the receiver gets null back.
     */
    void onThreatFound(com.telteno.ufo.ThreatObject threat, long jobId, android.os.Bundle extras) throws android.os.RemoteException;

    /**
     * error is an int code for a failure with one item, carried unchanged.
     */
    void onItemError(String item, int error, long jobId, android.os.Bundle extras) throws android.os.RemoteException;

    /**
     * jobType and status travel as two ints in that order, ahead of jobId.
     */
    void onJobStatusChanged(int jobType, int status, long jobId, android.os.Bundle extras) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements IScanCallback {
        /**
         * Interface token that each Proxy call writes first and onTransact checks with
         * enforceInterface before reading arguments; both sides must use this exact string.
         */
        private static final String DESCRIPTOR = "com.telteno.ufo.IScanCallback";
        /**
         * The seven codes run from FIRST_CALL_TRANSACTION + 0 to + 6 in declaration order; a Proxy
         * and a Stub only work together when both use the same numbers.
         */
        static final int TRANSACTION_onJobStarted = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onProgress = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onItemScanned = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onItemStarted = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onThreatFound = android.os.IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onItemError = android.os.IBinder.FIRST_CALL_TRANSACTION + 5;
        /**
         * A new callback takes + 7; renumbering an existing code would send calls from a side
         * using the old numbers to the wrong method.
         */
        static final int TRANSACTION_onJobStatusChanged = android.os.IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            // Registers this object for the descriptor so that queryLocalInterface, and with it
            // asInterface, returns it directly within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts an IBinder object into an IScanCallback, generating a proxy if needed. */
        public static IScanCallback asInterface(android.os.IBinder obj) {
            // A null binder gives null, so callers must check the result before use.
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local Stub is returned as is, and its methods then run on the caller's thread with
            // no parcels.
            if (iin instanceof IScanCallback) {
                return (IScanCallback) iin;
            }
            // Any other binder, such as one from another process, gets a Proxy that marshals each
            // call.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Switches on the call code that the Proxy passed to transact.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers an interface-descriptor query with this descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onJobStarted: {
                    // Throws if the token does not match, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads jobType, jobId and then the Bundle flag, matching the Proxy's write
                    // order; a read out of order would shift every later field.
                    int _arg_jobType = data.readInt();
                    long _arg_jobId = data.readLong();
                    // A leading int of 0 means the Proxy sent a null Bundle; any other value means
                    // a Bundle follows and is read with its CREATOR.
                    android.os.Bundle _arg_extras = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    // When called from another process this runs on one of the receiving process's
                    // binder threads, so an implementation must not assume the main thread.
                    this.onJobStarted(_arg_jobType, _arg_jobId, _arg_extras);
                    // Lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg_progress = data.readInt();
                    // Each case reads fields in exactly the order its Proxy method wrote them;
                    // here progress, jobId, then the Bundle flag.
                    long _arg_jobId = data.readLong();
                    android.os.Bundle _arg_extras = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.onProgress(_arg_progress, _arg_jobId, _arg_extras);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onItemScanned: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_item = data.readString();
                    // verdict comes between item and jobId, matching onItemScanned in the Proxy.
                    int _arg_verdict = data.readInt();
                    long _arg_jobId = data.readLong();
                    android.os.Bundle _arg_extras = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.onItemScanned(_arg_item, _arg_verdict, _arg_jobId, _arg_extras);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onItemStarted: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same layout as onItemScanned without the verdict: item, jobId, Bundle.
                    String _arg_item = data.readString();
                    long _arg_jobId = data.readLong();
                    android.os.Bundle _arg_extras = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.onItemStarted(_arg_item, _arg_jobId, _arg_extras);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onThreatFound: {
                    data.enforceInterface(DESCRIPTOR);
                    // The threat comes first, with its own null flag, and is rebuilt by
                    // ThreatObject.CREATOR.
                    com.telteno.ufo.ThreatObject _arg_threat = data.readInt() != 0 ? com.telteno.ufo.ThreatObject.CREATOR.createFromParcel(data) : null;
                    long _arg_jobId = data.readLong();
                    // A second null flag guards the Bundle.
                    android.os.Bundle _arg_extras = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.onThreatFound(_arg_threat, _arg_jobId, _arg_extras);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onItemError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_item = data.readString();
                    // error is the int written after item by onItemError.
                    int _arg_error = data.readInt();
                    long _arg_jobId = data.readLong();
                    android.os.Bundle _arg_extras = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.onItemError(_arg_item, _arg_error, _arg_jobId, _arg_extras);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onJobStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // jobType and status are read as two ints before jobId.
                    int _arg_jobType = data.readInt();
                    int _arg_status = data.readInt();
                    long _arg_jobId = data.readLong();
                    android.os.Bundle _arg_extras = data.readInt() != 0 ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.onJobStatusChanged(_arg_jobType, _arg_status, _arg_jobId, _arg_extras);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IScanCallback {
            /**
             * Remote binder that every call of this Proxy is transacted on.
             */
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                // Holds the binder passed to asInterface; the Proxy keeps no other state.
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onJobStarted(int jobType, long jobId, android.os.Bundle extras) throws android.os.RemoteException {
                // Parcels come from the platform's pool and are recycled in finally, even when
                // transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(jobType);
                    data.writeLong(jobId);
                    // Writes 1 and the Bundle, or 0 for null, the flag that onTransact reads back.
                    if (extras != null) { data.writeInt(1); extras.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // Blocks until the receiver replies; a dead remote process makes transact
                    // throw.
                    mRemote.transact(TRANSACTION_onJobStarted, data, reply, 0);
                    // Rethrows an exception the receiver wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(int progress, long jobId, android.os.Bundle extras) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // progress goes before jobId, the order onTransact reads.
                    data.writeInt(progress);
                    data.writeLong(jobId);
                    if (extras != null) { data.writeInt(1); extras.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // Each Proxy method uses its own code so onTransact dispatches to the matching
                    // case.
                    mRemote.transact(TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onItemScanned(String item, int verdict, long jobId, android.os.Bundle extras) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(item);
                    // verdict goes between item and jobId.
                    data.writeInt(verdict);
                    data.writeLong(jobId);
                    if (extras != null) { data.writeInt(1); extras.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onItemScanned, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onItemStarted(String item, long jobId, android.os.Bundle extras) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // item and jobId only, no verdict, matching the onItemStarted case.
                    data.writeString(item);
                    data.writeLong(jobId);
                    if (extras != null) { data.writeInt(1); extras.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onItemStarted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onThreatFound(com.telteno.ufo.ThreatObject threat, long jobId, android.os.Bundle extras) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The threat is flagged and written with its own writeToParcel before jobId,
                    // so its parcel layout must match what ThreatObject.CREATOR reads.
                    if (threat != null) { data.writeInt(1); threat.writeToParcel(data, 0); } else { data.writeInt(0); }
                    data.writeLong(jobId);
                    if (extras != null) { data.writeInt(1); extras.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onThreatFound, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onItemError(String item, int error, long jobId, android.os.Bundle extras) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(item);
                    // error follows item, as the onItemError case reads it.
                    data.writeInt(error);
                    data.writeLong(jobId);
                    if (extras != null) { data.writeInt(1); extras.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // The item error call is synchronous like the others, so a slow receiver
                    // delays the sending thread.
                    mRemote.transact(TRANSACTION_onItemError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onJobStatusChanged(int jobType, int status, long jobId, android.os.Bundle extras) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // jobType then status, the order the onJobStatusChanged case reads them.
                    data.writeInt(jobType);
                    data.writeInt(status);
                    data.writeLong(jobId);
                    if (extras != null) { data.writeInt(1); extras.writeToParcel(data, 0); } else { data.writeInt(0); }
                    mRemote.transact(TRANSACTION_onJobStatusChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycles the reply and the data parcel whether or not the call succeeded.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

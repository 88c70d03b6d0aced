/*
 * Binder interface that sends log lines (priority, tag, message) across processes. A service
 * subclasses Stub and implements log, and onTransact unpacks each parcel in the order Proxy packs
 * it. Clients wrap a remote IBinder in Proxy; its log call is one-way, so it returns without
 * waiting for a reply.
 */
package com.telteno.ufo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILogger extends IInterface {
    void log(int priority, String tag, String message) throws RemoteException;

    abstract class Stub extends Binder implements ILogger {
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object to callers
            // in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public abstract void log(int priority, String tag, String message);

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply,
                final int flags) throws RemoteException {
            // Call codes up to 0x00FFFFFF must carry the interface token; system codes such as
            // INTERFACE_TRANSACTION are above that range and skip the check.
            if (code > 0 && code <= 0x00FFFFFF) data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_log: {
                    // Reads must follow the write order in Proxy: an int, then two strings.
                    // Changing only one side mixes up the fields.
                    int priority = data.readInt();
                    String tag = data.readString();
                    String message = data.readString();
                    log(priority, tag, message);
                    return true;
                }
            }

            // Unhandled codes go to Binder, which handles system transactions and returns false
            // for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy implements ILogger {
            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public final IBinder asBinder() {
                return mRemote;
            }

            public final void log(int priority, String tag, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(priority);
                    data.writeString(tag);
                    data.writeString(message);
                    // With a null reply and FLAG_ONEWAY, the call does not block, and exceptions
                    // thrown by the remote log never come back to the caller.
                    mRemote.transact(TRANSACTION_log, data, null, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even if transact throws.
                    data.recycle();
                }
            }

            private IBinder mRemote;
        }
    }

    static final String DESCRIPTOR = "com.telteno.ufo.ILogger";
    static final int TRANSACTION_log = IBinder.FIRST_CALL_TRANSACTION;
}

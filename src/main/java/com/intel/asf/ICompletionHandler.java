/*
 * A Binder contract for one call with no arguments. Stub is the receiving side. asInterface hands
 * back the local object when the binder is in the same process and otherwise wraps it in Proxy,
 * which marshals completed() into a transaction. Both sides must agree on DESCRIPTOR and the
 * transaction code.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback that the security manager calls, across processes, once it has finished launching.
 */
public interface ICompletionHandler extends IInterface
{
    void completed() throws RemoteException;

    public static abstract class Stub extends Binder implements ICompletionHandler
    {
        private static final String DESCRIPTOR = "com.intel.asf.ICompletionHandler";
        static final int TRANSACTION_completed = IBinder.FIRST_CALL_TRANSACTION;

        public Stub()
        {
            // Registers this object under DESCRIPTOR so queryLocalInterface can return it to
            // callers in the same process, skipping the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICompletionHandler asInterface(IBinder binder)
        {
            // A null binder yields null, not a Proxy.
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICompletionHandler)
                return (ICompletionHandler) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
            // Answers the framework's request for the interface name with DESCRIPTOR.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_completed:
                // Checks the token the Proxy wrote with writeInterfaceToken and rejects calls made
                // under another descriptor.
                data.enforceInterface(DESCRIPTOR);
                completed();
                // Tells the caller's readException that the call succeeded.
                reply.writeNoException();
                return true;
            default:
                // Codes other than these two fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICompletionHandler
        {
            private final IBinder remote;

            Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public void completed() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking, two-way call that waits for the reply.
                    remote.transact(TRANSACTION_completed, data, reply, 0);
                    // Rethrows on this side an exception that the remote wrote into the reply.
                    reply.readException();
                }
                finally
                {
                    // Runs in finally, so both parcels go back to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Defines the binder contract for a session with the security daemon, through which a caller can
 * ask for a named, versioned service interface or check whether a component id is allowed. Stub
 * runs in the serving process. It unpacks each transaction code from the incoming parcel, calls
 * the concrete method and writes the reply. Proxy runs in the calling process and writes the same
 * fields in the same order. Both sides must agree on this parcel layout field by field, so any
 * change to onTransact needs the matching change in Proxy, and the reverse. asInterface decides
 * whether a given binder is used directly or through a Proxy.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ISecuritySession extends IInterface {
    /** Command to request a specific service interface */
    public static final int ACQUIRE_INTERFACE =
        IBinder.FIRST_CALL_TRANSACTION + 0;
    /** Command to request a check for framework-level permissions */
    public static final int IS_ALLOWED =
        IBinder.FIRST_CALL_TRANSACTION + 1;

   /**
    * Acquires the interface specified by the given string name
    * and version
    * @param name name of the requested interface
    * @param version the desired framework version
    * @return reference to the interface
    */
    public IBinder acquireInterface(
            String name,
            InterfaceVersion version,
            ExceptionHolder exception)
            throws RemoteException;

   /**
    * Tests if the connection is allowed to perform functions on a
    * given component.
    *
    * @param component id of the requested component interface.
    * @return boolean  true if the requested component is allowed.
    */
    public boolean isAllowed(int component)
            throws RemoteException;

    public static abstract class Stub
            extends Binder
            implements ISecuritySession {
        /**
         * Interface token that Proxy writes first and onTransact checks with enforceInterface;
         * both sides must use the same string or the server rejects the call.
         */
        private static final String DESCRIPTOR =
            "com.intel.asf.ISecuritySession";

        /**
         * Returns null for a null binder. It returns the local implementation when the binder
         * lives in this process, so calls skip parceling. Otherwise it returns a Proxy that
         * marshals each call across processes.
         */
        public static ISecuritySession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISecuritySession) {
                return (ISecuritySession)iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code,
                                  Parcel data,
                                  Parcel reply,
                                  int flags) throws RemoteException {

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case ACQUIRE_INTERFACE:
                    data.enforceInterface(DESCRIPTOR);

                    String name = data.readString();
                    InterfaceVersion version;
                    // A leading int of 0 means the caller passed no version; any non-zero value
                    // means an InterfaceVersion follows, which is built with its CREATOR.
                    if (0 != data.readInt()) {
                        version = InterfaceVersion.CREATOR.createFromParcel(
                                data);
                    } else {
                        version = null;
                    }

                    // The server always gets a fresh holder. The implementation records any
                    // failure in it, and the holder travels back in the reply instead of being
                    // thrown.
                    ExceptionHolder eholder = new ExceptionHolder();

                    IBinder result = this.acquireInterface(
                            name,
                            version,
                            eholder);

                    // Reply layout is the no-exception marker, then the result binder (which may
                    // be null), then a flag plus the possibly updated version, then a flag plus
                    // the exception holder. Proxy.acquireInterface reads them in exactly this
                    // order.
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    if (version != null) {
                       reply.writeInt(1);
                       version.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    // The holder flag is always 1 on this side, so the client always reads the
                    // holder back.
                    reply.writeInt(1);
                    eholder.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case IS_ALLOWED:
                    data.enforceInterface(DESCRIPTOR);

                    int component = data.readInt();
                    boolean result2 = this.isAllowed(component);

                    reply.writeNoException();
                    // Booleans cross as ints, 1 for true and 0 for false; Proxy treats any
                    // non-zero value as true.
                    reply.writeInt(result2 ? 1 : 0);
                    return true;
            }
            // Unknown codes go to Binder, which handles the standard system transactions and
            // returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy implements ISecuritySession {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final IBinder acquireInterface(
                    String name,
                    InterfaceVersion version,
                    ExceptionHolder exception)
                    throws RemoteException
            {
                // Both parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    // Mirrors the flag-then-body layout that onTransact expects for the optional
                    // version.
                    if (version != null) {
                       data.writeInt(1);
                       version.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(
                            ACQUIRE_INTERFACE,
                            data,
                            reply,
                            0);
                    // Rethrows an exception the server wrote in place of the no-exception marker,
                    // before any result field is read.
                    reply.readException();
                    IBinder result =
                       reply.readStrongBinder();
                    // The server sends the version back only when one was sent. It is read into
                    // the caller's own object, so the caller sees any change the server made to
                    // it.
                    if (0 != reply.readInt()) {
                            version.readFromParcel(reply);
                    }
                    if (0 != reply.readInt()) {
                            // Fills the caller's holder with the error the server recorded. Such
                            // errors are not thrown here, so the caller must check the holder
                            // after the call returns.
                            exception.readFromParcel(reply);
                    }

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isAllowed(int component)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(component);
                    mRemote.transact(
                            IS_ALLOWED,
                            data,
                            reply,
                            0);
                    reply.readException();

                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

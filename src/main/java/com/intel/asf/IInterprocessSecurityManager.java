/*
 * Defines a binder contract for managing a set of interprocess watches, a timeout and a security
 * event handler, together with the Stub and Proxy that carry its calls between processes. A caller
 * turns an IBinder into this interface with Stub.asInterface. In another process it gets a Proxy,
 * which writes the interface token and arguments into a Parcel, sends a numbered transaction and
 * reads back an exception marker and the result. On the serving side, Stub.onTransact checks the
 * token, reads the arguments in the same order, calls the abstract method a subclass supplies and
 * writes the reply. Each Proxy method and its onTransact case must agree on the code, the field
 * order and the null markers.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface IInterprocessSecurityManager extends IInterface
{

    /**
     * A null watch is accepted: it crosses the binder as a 0 marker and reaches the implementation
     * as null.
     */
    public abstract void addWatch(InterprocessWatch interprocesswatch)
        throws RemoteException;

    public abstract void clearWatches()
        throws RemoteException;

    public abstract InterfaceVersion getInterfaceVersion()
        throws RemoteException;

    /**
     * Through a Proxy the caller gets a list rebuilt from the reply, so edits to it stay local; an
     * in-process caller gets whatever object the implementation returns.
     */
    public abstract List<InterprocessWatch> getWatches()
        throws RemoteException;

    public abstract void removeWatch(InterprocessWatch interprocesswatch)
        throws RemoteException;

    /**
     * Only the handler's binder crosses processes; the server receives a Proxy that calls back
     * into the caller's process, and null passes through as null.
     */
    public abstract void setSecurityEventHandler(ISecurityEventHandler isecurityeventhandler)
        throws RemoteException;

    /**
     * The boolean result travels as an int, 1 for true and 0 for false.
     */
    public abstract boolean setTimeout(int i)
        throws RemoteException;

    public static abstract class Stub extends Binder
        implements IInterprocessSecurityManager
    {

        /**
         * Written as the interface token on each call and checked by enforceInterface; the code
         * repeats it as a literal everywhere, so every copy must change together.
         */
        private static final String DESCRIPTOR = "com.intel.asf.IInterprocessSecurityManager";
        /**
         * Codes each Proxy passes to transact and onTransact switches on; both sides use the
         * numbers as literals, so these constants and those literals must stay in step.
         */
        static final int TRANSACTION_addWatch = 4;
        static final int TRANSACTION_clearWatches = 6;
        static final int TRANSACTION_getInterfaceVersion = 1;
        static final int TRANSACTION_getWatches = 7;
        static final int TRANSACTION_removeWatch = 5;
        static final int TRANSACTION_setSecurityEventHandler = 2;
        static final int TRANSACTION_setTimeout = 3;

        /**
         * A null binder gives null. When queryLocalInterface finds this interface attached in the
         * same process, that object is returned and calls run directly with no parceling;
         * otherwise a Proxy wraps the binder.
         */
        public static IInterprocessSecurityManager asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.intel.asf.IInterprocessSecurityManager");
            if(iinterface != null && (iinterface instanceof IInterprocessSecurityManager))
                return (IInterprocessSecurityManager)iinterface;
            else
                return new Proxy(ibinder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * i is the transaction code, parcel the request, parcel1 the reply and j the call flags.
         * It returns true once a known code is handled; unknown codes go to Binder.onTransact.
         */
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            switch(i)
            {
            case 1:
                // enforceInterface throws if the request does not begin with this descriptor, so
                // each case checks it before reading any argument.
                parcel.enforceInterface("com.intel.asf.IInterprocessSecurityManager");
                InterfaceVersion interfaceversion = getInterfaceVersion();
                // writeNoException must come before the payload, because the Proxy reads the
                // exception marker first and only then the result.
                parcel1.writeNoException();
                // The result is framed as 1 followed by the object, or 0 alone for null; the flag
                // 1 passed to writeToParcel marks it as a return value.
                if(interfaceversion != null)
                {
                    parcel1.writeInt(1);
                    interfaceversion.writeToParcel(parcel1, 1);
                } else
                {
                    parcel1.writeInt(0);
                }
                return true;

            case 2:
                parcel.enforceInterface("com.intel.asf.IInterprocessSecurityManager");
                // readStrongBinder gives null when the caller sent null, and asInterface then
                // returns null as well.
                setSecurityEventHandler(ISecurityEventHandler.Stub.asInterface(parcel.readStrongBinder()));
                parcel1.writeNoException();
                return true;

            case 3:
                parcel.enforceInterface("com.intel.asf.IInterprocessSecurityManager");
                boolean flag1 = setTimeout(parcel.readInt());
                parcel1.writeNoException();
                // true is written as 1 and false as 0, matching the Proxy's nonzero test.
                parcel1.writeInt(flag1 ? 1 : 0);
                return true;

            case 4:
                parcel.enforceInterface("com.intel.asf.IInterprocessSecurityManager");
                InterprocessWatch interprocesswatch1;
                // Reads the 1/0 presence marker the Proxy wrote; only when it is nonzero does the
                // watch's CREATOR read its fields from the rest of the parcel.
                if(parcel.readInt() != 0)
                    interprocesswatch1 = InterprocessWatch.CREATOR.createFromParcel(parcel);
                else
                    interprocesswatch1 = null;
                addWatch(interprocesswatch1);
                parcel1.writeNoException();
                return true;

            case 5:
                parcel.enforceInterface("com.intel.asf.IInterprocessSecurityManager");
                InterprocessWatch interprocesswatch;
                if(parcel.readInt() != 0)
                    interprocesswatch = InterprocessWatch.CREATOR.createFromParcel(parcel);
                else
                    interprocesswatch = null;
                removeWatch(interprocesswatch);
                parcel1.writeNoException();
                return true;

            case 6:
                parcel.enforceInterface("com.intel.asf.IInterprocessSecurityManager");
                clearWatches();
                parcel1.writeNoException();
                return true;

            case 7:
                parcel.enforceInterface("com.intel.asf.IInterprocessSecurityManager");
                List list = getWatches();
                parcel1.writeNoException();
                // writeTypedList writes a count and then each element; a null list is written as
                // -1, which the Proxy's createTypedArrayList turns back into null.
                parcel1.writeTypedList(list);
                return true;

            // Same value as IBinder.INTERFACE_TRANSACTION: it answers a descriptor query without a
            // token check.
            case 1598968902:
                parcel1.writeString("com.intel.asf.IInterprocessSecurityManager");
                return true;
            }
            return super.onTransact(i, parcel, parcel1, j);
        }

        /**
         * attachInterface registers this object under the descriptor so that asInterface in the
         * same process finds it through queryLocalInterface.
         */
        public Stub()
        {
            attachInterface(this, "com.intel.asf.IInterprocessSecurityManager");
        }

        /**
         * Client side of the contract. Every method obtains two pooled parcels, fills the request,
         * calls transact with flags 0 so it blocks until the reply arrives, and recycles both
         * parcels in finally, even when the call throws.
         */
        private static class Proxy
            implements IInterprocessSecurityManager
        {

            /**
             * Binder of the remote Stub, set once by the constructor.
             */
            private IBinder mRemote;

            @Override
            public void addWatch(InterprocessWatch interprocesswatch)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.IInterprocessSecurityManager");
                    if(interprocesswatch != null)
                    {
                        parcel.writeInt(1);
                        interprocesswatch.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    // Code 4 must equal TRANSACTION_addWatch; flags 0 makes this a two-way call
                    // that waits for the reply.
                    mRemote.transact(4, parcel, parcel1, 0);
                    // readException rethrows any exception the server reported, before anything
                    // else is read.
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder()
            {
                // Returns the remote binder rather than this Proxy, so the binder itself can be
                // passed on to other processes.
                return mRemote;
            }

            @Override
            public void clearWatches()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.IInterprocessSecurityManager");
                    mRemote.transact(6, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            public String getInterfaceDescriptor()
            {
                return "com.intel.asf.IInterprocessSecurityManager";
            }

            @Override
            public InterfaceVersion getInterfaceVersion()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.IInterprocessSecurityManager");
                    mRemote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                    InterfaceVersion interfaceversion;
                    // Mirrors the server's framing: a 0 marker means the implementation returned
                    // null.
                    if(parcel1.readInt() != 0)
                        interfaceversion = InterfaceVersion.CREATOR.createFromParcel(parcel1);
                    else
                        interfaceversion = null;
                    return interfaceversion;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public List<InterprocessWatch> getWatches()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.IInterprocessSecurityManager");
                    mRemote.transact(7, parcel, parcel1, 0);
                    parcel1.readException();
                    // Builds a fresh ArrayList from the count and the elements written by
                    // writeTypedList.
                    ArrayList<InterprocessWatch> arraylist = parcel1.createTypedArrayList(InterprocessWatch.CREATOR);
                    return arraylist;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void removeWatch(InterprocessWatch interprocesswatch)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.IInterprocessSecurityManager");
                    if(interprocesswatch != null)
                    {
                        parcel.writeInt(1);
                        interprocesswatch.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(5, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setSecurityEventHandler(ISecurityEventHandler isecurityeventhandler)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.IInterprocessSecurityManager");
                    IBinder ibinder;
                    if(isecurityeventhandler != null)
                        ibinder = isecurityeventhandler.asBinder();
                    else
                        ibinder = null;
                    // Only the binder is sent; a null handler sends a null binder, which the
                    // server turns back into a null handler.
                    parcel.writeStrongBinder(ibinder);
                    mRemote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean setTimeout(int i)
                throws RemoteException
            {
                boolean flag;
                Parcel parcel;
                Parcel parcel1;
                // Stays false unless the reply carries a nonzero value.
                flag = false;
                parcel = Parcel.obtain();
                parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.IInterprocessSecurityManager");
                    parcel.writeInt(i);
                    mRemote.transact(3, parcel, parcel1, 0);
                    parcel1.readException();
                    // Any nonzero reply counts as true, although the server writes only 1 or 0.
                    if(parcel1.readInt() != 0)
                        flag = true;
                    return flag;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            Proxy(IBinder ibinder)
            {
                mRemote = ibinder;
            }
        }
    }

}

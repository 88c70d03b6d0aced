/*
 * Defines a three-call binder contract: deviceControl passes an ISecurityEventHandler binder,
 * notifyEvent carries no arguments and setDeviceResult passes an int, and none of them returns a
 * value. Stub.asInterface picks the local object or a Proxy, and the Proxy writes the token and
 * arguments and sends numbered transactions. Stub.onTransact checks the token, reads the arguments
 * in the same order and calls the subclass's method. Each call still waits for a reply, so an
 * exception thrown on the server reaches the caller.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISecurityDevice extends IInterface
{

    public abstract void deviceControl(ISecurityEventHandler isecurityeventhandler)
        throws RemoteException;

    public abstract void notifyEvent()
        throws RemoteException;

    public abstract void setDeviceResult(int i)
        throws RemoteException;

    public static abstract class Stub extends Binder
        implements ISecurityDevice
    {

        /**
         * Token written by each Proxy call and checked before any case reads arguments.
         */
        private static final String DESCRIPTOR = "com.intel.asf.ISecurityDevice";
        static final int TRANSACTION_deviceControl = 1;
        static final int TRANSACTION_notifyEvent = 2;
        static final int TRANSACTION_setDeviceResult = 3;

        /**
         * A null binder gives null; a Stub in the same process is returned directly, and any other
         * binder is wrapped in a Proxy.
         */
        public static ISecurityDevice asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.intel.asf.ISecurityDevice");
            if(iinterface != null && (iinterface instanceof ISecurityDevice))
                return (ISecurityDevice)iinterface;
            else
                return new Proxy(ibinder);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            switch(i)
            {
            // Cases are matched by value, so listing them out of code order changes nothing.
            case 2: // '\002'
                parcel.enforceInterface("com.intel.asf.ISecurityDevice");
                notifyEvent();
                parcel1.writeNoException();
                return true;

            case 1: // '\001'
                parcel.enforceInterface("com.intel.asf.ISecurityDevice");
                // A null binder from the caller becomes a null handler here; a remote one becomes
                // a Proxy that calls back into the caller's process.
                deviceControl(ISecurityEventHandler.Stub.asInterface(parcel.readStrongBinder()));
                parcel1.writeNoException();
                return true;

            case 3: // '\003'
                parcel.enforceInterface("com.intel.asf.ISecurityDevice");
                // The int is read from the position the Proxy wrote it, directly after the token.
                setDeviceResult(parcel.readInt());
                parcel1.writeNoException();
                return true;

            // Descriptor query, answered without a token check.
            case 1598968902: 
                parcel1.writeString("com.intel.asf.ISecurityDevice");
                return true;
            }
            return super.onTransact(i, parcel, parcel1, j);
        }

        public Stub()
        {
            attachInterface(this, "com.intel.asf.ISecurityDevice");
        }

        /**
         * Each method obtains two pooled parcels, transacts with flags 0 so it waits for the
         * reply, calls readException so failures on the server are rethrown here, and recycles
         * both parcels in finally.
         */
        private static class Proxy
            implements ISecurityDevice
        {

            private IBinder mRemote;

            @Override
            public IBinder asBinder()
            {
                // Returns the remote binder, so this interface can be sent on to other processes.
                return mRemote;
            }

            @Override
            public void deviceControl(ISecurityEventHandler isecurityeventhandler)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.ISecurityDevice");
                    IBinder ibinder;
                    // Only the handler's binder travels; null stays null.
                    if(isecurityeventhandler != null)
                        ibinder = isecurityeventhandler.asBinder();
                    else
                        ibinder = null;
                    parcel.writeStrongBinder(ibinder);
                    mRemote.transact(1, parcel, parcel1, 0);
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
                return "com.intel.asf.ISecurityDevice";
            }

            @Override
            public void notifyEvent()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.ISecurityDevice");
                    // Nothing but the token is sent, yet the call still blocks until the server
                    // has run notifyEvent.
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
            public void setDeviceResult(int i)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.ISecurityDevice");
                    parcel.writeInt(i);
                    // Code 3 must match TRANSACTION_setDeviceResult and the int must follow the
                    // token, as onTransact expects.
                    mRemote.transact(3, parcel, parcel1, 0);
                    parcel1.readException();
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

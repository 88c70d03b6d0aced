/*
 * Binder contract with a single call, handleSecurityEvent, which sends a SecurityEvent to another
 * process and waits for a SecurityEventResponse. Both the event and the response may be null; each
 * travels as a 1/0 marker, followed by the object when it is present. Stub.asInterface returns the
 * local object or a Proxy. The Proxy marshals the event and transacts, and Stub.onTransact
 * unmarshals it, calls the subclass's handleSecurityEvent and writes the reply.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISecurityEventHandler extends IInterface
{

    public abstract SecurityEventResponse handleSecurityEvent(SecurityEvent securityevent)
        throws RemoteException;

    public static abstract class Stub extends Binder
        implements ISecurityEventHandler
    {

        private static final String DESCRIPTOR = "com.intel.asf.ISecurityEventHandler";
        static final int TRANSACTION_handleSecurityEvent = 1;

        /**
         * A null binder gives null; a same-process Stub is returned as is, so the handler runs
         * directly, and otherwise a Proxy is built.
         */
        public static ISecurityEventHandler asInterface(IBinder ibinder)
        {
            if(ibinder == null)
                return null;
            IInterface iinterface = ibinder.queryLocalInterface("com.intel.asf.ISecurityEventHandler");
            if(iinterface != null && (iinterface instanceof ISecurityEventHandler))
                return (ISecurityEventHandler)iinterface;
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
// The labelled block lets code 1 break out of the switch into the unmarshalling code below it,
// while the descriptor query breaks out of the whole block and skips it. Both paths end in return
// true, and unknown codes go to Binder.onTransact.
label0:
            {
                switch(i)
                {
                default:
                    return super.onTransact(i, parcel, parcel1, j);

                case 1: // '\001'
                    parcel.enforceInterface("com.intel.asf.ISecurityEventHandler");
                    break;

                case 1598968902: 
                    parcel1.writeString("com.intel.asf.ISecurityEventHandler");
                    break label0;
                }
                SecurityEvent securityevent;
                // Presence marker: 0 means the caller passed null, and no event fields follow.
                if(parcel.readInt() != 0)
                    securityevent = SecurityEvent.CREATOR.createFromParcel(parcel);
                else
                    securityevent = null;
                SecurityEventResponse securityeventresponse = handleSecurityEvent(securityevent);
                // The exception marker goes first, because the Proxy reads it before the response.
                parcel1.writeNoException();
                if(securityeventresponse != null)
                {
                    parcel1.writeInt(1);
                    // Flag 1 marks the response as a return value for writeToParcel.
                    securityeventresponse.writeToParcel(parcel1, 1);
                } else
                {
                    parcel1.writeInt(0);
                }
            }
            return true;
        }

        public Stub()
        {
            attachInterface(this, "com.intel.asf.ISecurityEventHandler");
        }

        /**
         * Client side: it obtains two pooled parcels, sends the event, reads the reply and
         * recycles both parcels in finally, even when transact or readException throws.
         */
        private static class Proxy
            implements ISecurityEventHandler
        {

            private IBinder mRemote;

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return "com.intel.asf.ISecurityEventHandler";
            }

            @Override
            public SecurityEventResponse handleSecurityEvent(SecurityEvent securityevent)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.intel.asf.ISecurityEventHandler");
                    if(securityevent != null)
                    {
                        parcel.writeInt(1);
                        securityevent.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    // Flags 0 gives a two-way call that blocks until handleSecurityEvent has run
                    // in the other process.
                    mRemote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                    int i = parcel1.readInt();
                    SecurityEventResponse securityeventresponse;
                    // A nonzero marker means the CREATOR reads the response from the rest of the
                    // reply; 0 yields null.
                    if(i != 0)
                        securityeventresponse = SecurityEventResponse.CREATOR.createFromParcel(parcel1);
                    else
                        securityeventresponse = null;
                    return securityeventresponse;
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

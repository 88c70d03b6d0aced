/*
 * Declares the Binder interface for asking a web reputation service about a URL. Stub decodes
 * transaction 1 into a result callback, the URL and a boolean flag, then calls requestReputation,
 * which is expected to answer later through the callback.
 */
package com.telteno.ucf.services.browser.connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWebReputation extends IInterface
{

	void requestReputation(IRequestCallback callback, String url, boolean flag);

	abstract class Stub extends Binder implements IWebReputation
	{

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		public Stub()
		{
			attachInterface(this, "com.telteno.ucf.services.browser.connection.IWebReputation");
		}

		@Override
		public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
				throws RemoteException
		{
			if(i > 0 && i <= 0xffffff)
				parcel.enforceInterface("com.telteno.ucf.services.browser.connection.IWebReputation");
			switch(i)
			{
			case 1598968902:
				parcel1.writeString("com.telteno.ucf.services.browser.connection.IWebReputation");
				return true;

			default:
				return super.onTransact(i, parcel, parcel1, j);

			case 1: // '\001'
				// The callback arrives as a binder; it is unwrapped the same way
				// IRequestCallback's asInterface would do it.
				IBinder ibinder = parcel.readStrongBinder();
				IRequestCallback requestcallback;
				if(ibinder == null)
				{
					requestcallback = null;
				} else
				{
					// A local binder is used directly, and a binder from another process is
					// wrapped in a Proxy that sends onResult back to it.
					IInterface iinterface = ibinder.queryLocalInterface("com.telteno.ucf.services.browser.connection.IRequestCallback");
					if(iinterface != null && (iinterface instanceof IRequestCallback))
						requestcallback = (IRequestCallback)iinterface;
					else
						requestcallback = new IRequestCallback.Stub.Proxy(ibinder);
				}
				// Arguments are read in sending order: binder, then URL string, then the flag as
				// an int, where any nonzero value means true.
				requestReputation(requestcallback, parcel.readString(), parcel.readInt() != 0);
				break;
			}
			return true;
		}
	}
}

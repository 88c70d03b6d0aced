/*
 * Declares the Binder interface through which a browser settings service reports whether it is
 * active, whether web reputation and safe browsing are on, and its current settings, and through
 * which it accepts an update callback. Stub is the service-side base that decodes each incoming
 * transaction by its code and calls the matching method.
 */
package com.telteno.ucf.services.browser.connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telteno.ucf.interfaces.browser.BrowserSetting;

public interface IBrowserSettings extends IInterface
{

	boolean isActive();

	BrowserSetting[] getSettings();

	boolean isWebReputationEnabled();

	void registerCallback(IBrowserSettingsCallback action)
			throws RemoteException;

	boolean isSafeBrowsingEnabled();

	abstract class Stub extends Binder implements IBrowserSettings
	{

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		public Stub()
		{
			// Binds the descriptor to this object, so queryLocalInterface in the same process
			// returns it without a proxy.
			attachInterface(this, "com.telteno.ucf.services.browser.connection.IBrowserSettings");
		}

		@Override
		public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
				throws RemoteException
		{
			// For call codes 1 through 0xffffff the request must begin with this descriptor token,
			// or enforceInterface throws a SecurityException.
			if(i > 0 && i <= 0xffffff)
				parcel.enforceInterface("com.telteno.ucf.services.browser.connection.IBrowserSettings");
			switch(i)
			{
			// Answers a descriptor query by writing the descriptor string into the reply.
			case 1598968902:
				parcel1.writeString("com.telteno.ucf.services.browser.connection.IBrowserSettings");
				return true;

			case 1: // '\001'
				boolean flag2 = isActive();
				parcel1.writeNoException();
				// Booleans travel as ints, 1 for true and 0 for false.
				parcel1.writeInt(flag2 ? 1 : 0);
				break;

			case 2: // '\002'
				boolean flag1 = isWebReputationEnabled();
				parcel1.writeNoException();
				parcel1.writeInt(flag1 ? 1 : 0);
				break;

			case 3: // '\003'
				boolean flag = isSafeBrowsingEnabled();
				parcel1.writeNoException();
				parcel1.writeInt(flag ? 1 : 0);
				break;

			case 4: // '\004'
				BrowserSetting[] settings = getSettings();
				parcel1.writeNoException();
				// Flag 1 is the return-value flag, which is passed to each element's
				// writeToParcel.
				parcel1.writeTypedArray(settings, 1);
				break;
			case 5: 
	            // A null binder gives a null callback; a binder from another process is wrapped in
	            // a Proxy.
	            registerCallback(IBrowserSettingsCallback.Stub.asInterface(parcel.readStrongBinder()));
	            parcel1.writeNoException();
	            break;

			default:
				return super.onTransact(i, parcel, parcel1, j);
			}
			return true;
		}
	}
}

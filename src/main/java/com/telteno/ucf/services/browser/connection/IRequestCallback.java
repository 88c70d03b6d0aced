/*
 * Defines the one-way Binder callback that delivers a ResponseEvent, which may be null, to whoever
 * requested it. Proxy writes the descriptor token, a presence int and the event, then sends
 * transaction 1 without waiting. Stub reads the same layout back and calls onResult.
 * IWebReputation.Stub wraps a caller's binder in this Proxy so that the result can be sent back.
 */
package com.telteno.ucf.services.browser.connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telteno.ucf.interfaces.browser.ResponseEvent;

public interface IRequestCallback extends IInterface
{

	void onResult(ResponseEvent result);

	abstract class Stub extends Binder implements IRequestCallback
	{

		public Stub()
		{
			attachInterface(this, "com.telteno.ucf.services.browser.connection.IRequestCallback");
		}

		@Override
		public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
				throws RemoteException
		{
			if(i > 0 && i <= 0xffffff)
				parcel.enforceInterface("com.telteno.ucf.services.browser.connection.IRequestCallback");
			switch(i)
			{
			case 1598968902:
				parcel1.writeString("com.telteno.ucf.services.browser.connection.IRequestCallback");
				return true;

			default:
				return super.onTransact(i, parcel, parcel1, j);

			case 1: // '\001'
				ResponseEvent responseevent;
				// A presence int comes first: 0 means no event follows and onResult receives null,
				// and any other value means a ResponseEvent body follows.
				if(parcel.readInt() != 0)
					responseevent = (ResponseEvent)ResponseEvent.CREATOR.createFromParcel(parcel);
				else
					responseevent = null;
				onResult(responseevent);
				break;
			}
			return true;
		}

		public static final class Proxy implements IRequestCallback
		{

			private IBinder remote;

			@Override
			public final IBinder asBinder()
			{
				return remote;
			}

			@Override
			public final void onResult(ResponseEvent event)
			{
				try
				{
					Parcel parcel;
					parcel = Parcel.obtain();
					try
					{
						parcel.writeInterfaceToken("com.telteno.ucf.services.browser.connection.IRequestCallback");
						if(event != null)
						{
							// Writing 1 before the body and 0 for null keeps this layout in step
							// with the Stub's read.
							parcel.writeInt(1);
							event.writeToParcel(parcel, 0);
						} else
						{
							parcel.writeInt(0);
						}
						// Flag 1 sends the call one-way with no reply parcel, so the caller does
						// not wait for the result to be handled.
						remote.transact(1, parcel, null, 1);
					}
					finally
					{
						parcel.recycle();
					}
				}
				catch (Throwable undeclared)
				{
					// onResult declares no RemoteException, so a failure from transact is rethrown
					// unchanged through sneakyThrow instead of being wrapped.
					throw sneakyThrow(undeclared);
				}
				return;
			}

			public Proxy(IBinder ibinder)
			{
				super();
				remote = ibinder;
			}

			/** Rethrows any throwable, checked ones included, without declaring it. */
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
			{
				// The cast to T is unchecked, so the original throwable, checked or not, leaves
				// unchanged; the RuntimeException return type only lets callers write throw.
				throw (T) thrown;
			}
		}
	}
}

/*
 * Defines a Binder IPC contract with three calls, together with both ends of it. The stub side
 * reads incoming Parcels, runs the local implementation and writes the reply. The proxy side packs
 * the arguments, sends them through the remote IBinder and unpacks the reply. Both sides share
 * fixed transaction codes, and each request starts with the interface descriptor string so the
 * receiver can check it. Replies to the three calls begin with an exception header, written by
 * writeNoException and consumed by readException, before any result.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IApplicationSecurityManager extends IInterface
{
	public abstract boolean isAllowed(int type) throws RemoteException;

	public abstract void registerCallback(SecurityEventHandler callback) throws RemoteException;

	public abstract InterfaceVersion getVersion() throws RemoteException;

	public static abstract class ApplicationSecurityManagerStub extends Binder
		implements IApplicationSecurityManager
	{
		/**
		 * The codes are offsets from FIRST_CALL_TRANSACTION, and proxy and stub must agree on
		 * them. Renumbering only one side would route calls to the wrong method; for example,
		 * isAllowed sent as +2 would be handled as getVersion if the stub used +0 for it.
		 */
		static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_isAllowed = IBinder.FIRST_CALL_TRANSACTION + 2;

		/**
		 * Returns the object itself when the binder is in this process and implements the
		 * interface, so no Parcel is built. Any other binder is wrapped in a proxy, and a null
		 * binder gives null.
		 */
		public static IApplicationSecurityManager asInterface(IBinder p_obj)
		{
			IApplicationSecurityManager v_result;
			if (p_obj == null) {
				v_result = null;
			} else {
				IInterface v_iface = p_obj.queryLocalInterface("com.intel.asf.IApplicationSecurityManager");

				if ((v_iface != null) && (v_iface instanceof IApplicationSecurityManager)) {
					v_result = (IApplicationSecurityManager)v_iface;
				} else {
					v_result = new ApplicationSecurityManagerProxy(p_obj);
				}
			}
			return v_result;
		}

		/**
		 * Unknown codes fall through to Binder's own handling, and its return value is passed
		 * back. enforceInterface runs before any argument is read, so a request carrying another
		 * descriptor is rejected before a method runs.
		 */
		public boolean onTransact(int p_code, Parcel p_data, Parcel p_reply, int p_flags) throws RemoteException
		{
			boolean v_result = true;

			switch(p_code)
			{
			case INTERFACE_TRANSACTION:
				p_reply.writeString("com.intel.asf.IApplicationSecurityManager");
				break;
			case TRANSACTION_isAllowed:
				p_data.enforceInterface("com.intel.asf.IApplicationSecurityManager");
				boolean v_temp_res = isAllowed(p_data.readInt());
				p_reply.writeNoException();
				// The boolean travels as an int, 1 for true and 0 for false; the proxy treats any
				// nonzero value as true.
				p_reply.writeInt(v_temp_res ? 1 : 0);
				break;
			case TRANSACTION_registerCallback:
				p_data.enforceInterface("com.intel.asf.IApplicationSecurityManager");
				// The callback arrives as a binder and is turned back into the handler interface
				// before it is registered.
				registerCallback(SecurityEventHandler.Stub.asInterface(p_data.readStrongBinder()));
				p_reply.writeNoException();
				break;
			case TRANSACTION_getVersion:
				p_data.enforceInterface("com.intel.asf.IApplicationSecurityManager");
				InterfaceVersion v_temp_version = getVersion();
				p_reply.writeNoException();
				// A leading 1 or 0 flag says whether a version object follows, which lets a null
				// result be sent. The proxy reads this flag before creating the object.
				if (v_temp_version != null)
				{
					p_reply.writeInt(1);
					// Flag 1 marks the object as a return value when it is written.
					v_temp_version.writeToParcel(p_reply, 1);
				}
				else
				{
					p_reply.writeInt(0);
				}
				break;
			default:
				v_result = super.onTransact(p_code, p_data, p_reply, p_flags);
			}
			return v_result;
		}

		public static final class ApplicationSecurityManagerProxy
			implements IApplicationSecurityManager
		{
			/**
			 * Binder of the remote service; every proxy call transacts on it.
			 */
			private IBinder remote;

			public ApplicationSecurityManagerProxy(IBinder remote)
			{
				this.remote = remote;
			}

			public final IBinder asBinder()
			{
				return this.remote;
			}

			public final boolean isAllowed(int dataAsInt) throws RemoteException
			{
				boolean v_res = false;

				// Both Parcels come from the shared pool and are recycled in finally, so they are
				// returned even when transact or readException throws.
				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();
				try
				{
					v_send_data.writeInterfaceToken("com.intel.asf.IApplicationSecurityManager");
					v_send_data.writeInt(dataAsInt);
					this.remote.transact(IApplicationSecurityManager.ApplicationSecurityManagerStub.TRANSACTION_isAllowed, v_send_data, v_get_data, 0);
					// Consumes the header the stub wrote and rethrows any exception the remote
					// side reported; this must happen before the result int is read.
					v_get_data.readException();
					v_res = v_get_data.readInt() != 0;
				}
				finally
				{
					v_get_data.recycle();
					v_send_data.recycle();
				}
				return v_res;
			}

			public final void registerCallback(SecurityEventHandler callback) throws RemoteException
			{
				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();
				try
				{
					v_send_data.writeInterfaceToken("com.intel.asf.IApplicationSecurityManager");
					IBinder v_temp_binder;
					// A null callback is sent as a null binder instead of failing on asBinder.
					if (callback != null) {
						v_temp_binder = callback.asBinder();
					} else {
						v_temp_binder = null;
					}
					v_send_data.writeStrongBinder(v_temp_binder);
					this.remote.transact(IApplicationSecurityManager.ApplicationSecurityManagerStub.TRANSACTION_registerCallback, v_send_data, v_get_data, 0);
					v_get_data.readException();
				}
				finally
				{
					v_get_data.recycle();
					v_send_data.recycle();
				}
			}

			public final InterfaceVersion getVersion() throws RemoteException
			{
				InterfaceVersion v_result = null;

				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();
				try
				{
					v_send_data.writeInterfaceToken("com.intel.asf.IApplicationSecurityManager");
					this.remote.transact(IApplicationSecurityManager.ApplicationSecurityManagerStub.TRANSACTION_getVersion, v_send_data, v_get_data, 0);
					v_get_data.readException();

					if (v_get_data.readInt() != 0)
					{
						v_result = InterfaceVersion.CREATOR.createFromParcel(v_get_data);
					}
				}
				finally
				{
					v_get_data.recycle();
					v_send_data.recycle();
				}
				return v_result;
			}
		}
	}
}

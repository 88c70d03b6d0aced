/*
 * Defines a Binder IPC contract for managing a list of DeviceWatch entries and answering
 * permission queries, together with its stub and proxy ends. A proxy call writes the descriptor
 * and its arguments, transacts with one of seven fixed codes and reads the reply. On the receiving
 * side, the stub's onTransact switches on that code, checks the descriptor, rebuilds the arguments
 * and calls the local implementation. DeviceWatch and InterfaceVersion objects cross the boundary
 * behind a 1/0 presence flag, so nulls can be sent. Both ends must write and read fields in the
 * same order, or later values are misread.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IDeviceSecurityManager extends IInterface
{
	public abstract List<DeviceWatch> getWatches() throws RemoteException;

	public abstract void removeWatch(DeviceWatch watch) throws RemoteException;

	public abstract InterfaceVersion getVersion() throws RemoteException;

	public abstract void addWatch(DeviceWatch watch) throws RemoteException;

	public abstract boolean isDeviceAllowed(int event) throws RemoteException;

	public abstract void registerCallback(SecurityEventHandler callback) throws RemoteException;

	public abstract void reset() throws RemoteException;

	public static abstract class DeviceSecurityManagerStub extends Binder
		implements IDeviceSecurityManager
	{
		/**
		 * Seven codes, offsets +0 to +6 from FIRST_CALL_TRANSACTION. A proxy and stub built with
		 * different offsets would dispatch a call to another method; for example, a reset sent as
		 * +4 would run getWatches if the stub used +4 for that.
		 */
		static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_addWatch = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_removeWatch = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_getWatches = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_isDeviceAllowed = IBinder.FIRST_CALL_TRANSACTION + 6;

		/**
		 * Hands back the local implementation when the binder belongs to this process, avoiding
		 * marshalling. Otherwise it wraps the binder in a proxy, and it returns null for a null
		 * binder.
		 */
		public static IDeviceSecurityManager asInterface(IBinder p_obj)
		{
			IDeviceSecurityManager v_result;
			if (p_obj == null) {
				v_result = null;
			} else {
				IInterface v_iface = p_obj.queryLocalInterface("com.intel.asf.IDeviceSecurityManager");
				if ((v_iface != null) && (v_iface instanceof IDeviceSecurityManager)) {
					v_result = (IDeviceSecurityManager)v_iface;
				} else {
					v_result = new DeviceSecurityManagerProxy(p_obj);
				}
			}
			return v_result;
		}

		/**
		 * The order of the cases does not matter, but within each case the reads must mirror the
		 * proxy's writes exactly.
		 */
		public boolean onTransact(int p_code, Parcel p_data, Parcel p_reply, int p_flags) throws RemoteException
		{
			boolean v_result = true;

			switch(p_code)
			{
			case INTERFACE_TRANSACTION:
				p_reply.writeString("com.intel.asf.IDeviceSecurityManager");
				v_result = true;
				break;
			case TRANSACTION_getWatches:
				p_data.enforceInterface("com.intel.asf.IDeviceSecurityManager");
				List<DeviceWatch> v_watches = getWatches();
				p_reply.writeNoException();
				// The list is written as a length followed by each element; a null list is written
				// as length -1, and createTypedArrayList turns that back into null on the proxy
				// side.
				p_reply.writeTypedList(v_watches);
				break;
			case TRANSACTION_removeWatch:
				p_data.enforceInterface("com.intel.asf.IDeviceSecurityManager");
				DeviceWatch watchToRemove;
				// The 1/0 flag written by the proxy decides whether a DeviceWatch follows. With 0,
				// the implementation receives null and nothing more is read.
				if (p_data.readInt() != 0) {
					watchToRemove = DeviceWatch.CREATOR.createFromParcel(p_data);
				} else {
					watchToRemove = null;
				}
				removeWatch(watchToRemove);
				p_reply.writeNoException();
				break;
			case TRANSACTION_isDeviceAllowed:
				p_data.enforceInterface("com.intel.asf.IDeviceSecurityManager");
				// The event int is passed through unchanged, and the result goes back as 1 or 0.
				boolean v_isAllowed = isDeviceAllowed(p_data.readInt());
				p_reply.writeNoException();
				p_reply.writeInt(v_isAllowed ? 1 : 0);
				break;
			case TRANSACTION_addWatch:
				p_data.enforceInterface("com.intel.asf.IDeviceSecurityManager");
				DeviceWatch watchToAdd;
				if (p_data.readInt() != 0) {
					watchToAdd = DeviceWatch.CREATOR.createFromParcel(p_data);
				} else {
					watchToAdd = null;
				}
				addWatch(watchToAdd);
				p_reply.writeNoException();
				break;
			// Takes no arguments and returns nothing, so the reply holds only the exception
			// header.
			case TRANSACTION_reset:
				p_data.enforceInterface("com.intel.asf.IDeviceSecurityManager");
				reset();
				p_reply.writeNoException();
				break;
			case TRANSACTION_registerCallback:
				p_data.enforceInterface("com.intel.asf.IDeviceSecurityManager");
				registerCallback(SecurityEventHandler.Stub.asInterface(p_data.readStrongBinder()));
				p_reply.writeNoException();
				break;
			case TRANSACTION_getVersion:
				p_data.enforceInterface("com.intel.asf.IDeviceSecurityManager");
				InterfaceVersion v_temp_version = getVersion();
				p_reply.writeNoException();
				// Same presence flag as for DeviceWatch, so a null version reaches the proxy as
				// null.
				if (v_temp_version != null)
				{
					p_reply.writeInt(1);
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

		public static final class DeviceSecurityManagerProxy
			implements IDeviceSecurityManager
		{
			/**
			 * Remote binder that every method below transacts on; it is set once in the
			 * constructor.
			 */
			private IBinder remote;

			public DeviceSecurityManagerProxy(IBinder remote)
			{
				this.remote = remote;
			}

			public final IBinder asBinder()
			{
				return this.remote;
			}

			@Override
			public final List<DeviceWatch> getWatches() throws RemoteException
			{
				List<DeviceWatch> v_result = null;
				// Parcels are recycled in finally, so they return to the pool even when transact
				// or readException throws.
				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();

				try {
					v_send_data.writeInterfaceToken("com.intel.asf.IDeviceSecurityManager");
					this.remote.transact(IDeviceSecurityManager.DeviceSecurityManagerStub.TRANSACTION_getWatches, v_send_data, v_get_data, 0);
					// Rethrows any exception the implementation reported before the list is
					// parsed. Skipping it would leave the header to be misread as the list length.
					v_get_data.readException();

					// Builds a new ArrayList from the length and the elements that follow. A
					// length of -1 yields null rather than an empty list.
					v_result = v_get_data.createTypedArrayList(DeviceWatch.CREATOR);
				}
				finally
				{
					v_get_data.recycle();
					v_send_data.recycle();
				}
				return v_result;
			}

			@Override
			public final void removeWatch(DeviceWatch watch) throws RemoteException
			{
				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();
				try {
					v_send_data.writeInterfaceToken("com.intel.asf.IDeviceSecurityManager");
					// The presence flag must precede the object so the stub knows whether to read
					// one. A null watch sends only 0.
					if (watch != null)
					{
						v_send_data.writeInt(1);
						// Flag 0 is used because the watch is an argument rather than a return
						// value.
						watch.writeToParcel(v_send_data, 0);
					}
					else
					{
						v_send_data.writeInt(0);
					}
					this.remote.transact(IDeviceSecurityManager.DeviceSecurityManagerStub.TRANSACTION_removeWatch, v_send_data, v_get_data, 0);
					v_get_data.readException();
				}
				finally {
					v_get_data.recycle();
					v_send_data.recycle();
				}
			}

			@Override
			public final InterfaceVersion getVersion() throws RemoteException
			{
				InterfaceVersion v_result = null;

				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();
				try {
					v_send_data.writeInterfaceToken("com.intel.asf.IDeviceSecurityManager");
					this.remote.transact(IDeviceSecurityManager.DeviceSecurityManagerStub.TRANSACTION_getVersion, v_send_data, v_get_data, 0);
					v_get_data.readException();

					// Reads the presence flag the stub wrote; with 0 the method returns null
					// without touching the Parcel further.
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

			@Override
			public final void addWatch(DeviceWatch p_watch) throws RemoteException
			{
				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();
				try
				{
					v_send_data.writeInterfaceToken("com.intel.asf.IDeviceSecurityManager");
					// Uses the same 1/0 presence encoding as removeWatch, so the stub's shared
					// reading code rebuilds either argument.
					if (p_watch != null)
					{
						v_send_data.writeInt(1);
						p_watch.writeToParcel(v_send_data, 0);
					}
					else
					{
						v_send_data.writeInt(0);
					}
					this.remote.transact(IDeviceSecurityManager.DeviceSecurityManagerStub.TRANSACTION_addWatch, v_send_data, v_get_data, 0);
					v_get_data.readException();
				}
				finally
				{
					v_get_data.recycle();
					v_send_data.recycle();
				}
			}

			@Override
			public final boolean isDeviceAllowed(int p_event) throws RemoteException
			{
				boolean v_result = false;

				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();
				try
				{
					v_send_data.writeInterfaceToken("com.intel.asf.IDeviceSecurityManager");
					v_send_data.writeInt(p_event);
					this.remote.transact(IDeviceSecurityManager.DeviceSecurityManagerStub.TRANSACTION_isDeviceAllowed, v_send_data, v_get_data, 0);
					v_get_data.readException();
					// Any nonzero int counts as allowed, matching the stub's 1/0 encoding.
					v_result = v_get_data.readInt() != 0;
				}
				finally
				{
					v_get_data.recycle();
					v_send_data.recycle();
				}
				return v_result;
			}

			@Override
			public final void registerCallback(SecurityEventHandler p_callback) throws RemoteException
			{
				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();
				try
				{
					v_send_data.writeInterfaceToken("com.intel.asf.IDeviceSecurityManager");
					IBinder v_temp_binder;
					// A null callback becomes a null binder, so the call still reaches the stub.
					if (p_callback != null) {
						v_temp_binder = p_callback.asBinder();
					} else {
						v_temp_binder = null;
					}
					v_send_data.writeStrongBinder(v_temp_binder);
					this.remote.transact(IDeviceSecurityManager.DeviceSecurityManagerStub.TRANSACTION_registerCallback, v_send_data, v_get_data, 0);
					v_get_data.readException();
				}
				finally
				{
					v_get_data.recycle();
					v_send_data.recycle();
				}
			}

			@Override
			public final void reset() throws RemoteException
			{
				Parcel v_send_data = Parcel.obtain();
				Parcel v_get_data = Parcel.obtain();
				try
				{
					// Only the descriptor is sent; readException still runs so that a failure
					// inside the remote reset surfaces here.
					v_send_data.writeInterfaceToken("com.intel.asf.IDeviceSecurityManager");
					this.remote.transact(IDeviceSecurityManager.DeviceSecurityManagerStub.TRANSACTION_reset, v_send_data, v_get_data, 0);
					v_get_data.readException();
				}
				finally
				{
					v_get_data.recycle();
					v_send_data.recycle();
				}
			}
		}
	}
}

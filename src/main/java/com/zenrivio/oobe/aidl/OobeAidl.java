package com.zenrivio.oobe.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The OOBE service's binder interface (AIDL shape, written by hand): a setup app asks it to
 * register the device in the background with the credentials in a bundle.
 */
public interface OobeAidl extends IInterface {

	RegResult initiateRegistration(Bundle data) throws RemoteException;

	abstract class Stub extends Binder implements OobeAidl {
		private static final String DESCRIPTOR = "com.zenrivio.oobe.aidl.OobeAidl";
		static final int TRANSACTION_initiateRegistration = IBinder.FIRST_CALL_TRANSACTION;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static OobeAidl asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof OobeAidl) {
				return (OobeAidl) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
				case TRANSACTION_initiateRegistration: {
					data.enforceInterface(DESCRIPTOR);
					Bundle arg = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
					RegResult result = initiateRegistration(arg);
					reply.writeNoException();
					if (result != null) {
						reply.writeInt(1);
						result.writeToParcel(reply, Parcelable_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
				default:
					return super.onTransact(code, data, reply, flags);
			}
		}

		private static final int Parcelable_WRITE_RETURN_VALUE = android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE;

		private static class Proxy implements OobeAidl {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public RegResult initiateRegistration(Bundle bundle) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (bundle != null) {
						data.writeInt(1);
						bundle.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					remote.transact(TRANSACTION_initiateRegistration, data, reply, 0);
					reply.readException();
					return reply.readInt() != 0 ? RegResult.CREATOR.createFromParcel(reply) : null;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}

package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
  * core service interface definition
  *
  * IDL interface that serves as the initial access point for interacting
  * with the security manager framework services in Android. The {@link
  * android.os.ServiceManager} hosts a remote instance of this
  * service to handle new framework sessions.
  */
public interface ISecurityManager extends IInterface {

    /** Command for attaching a security service client to the daemon */
    public static final int OPEN_SESSION = IBinder.FIRST_CALL_TRANSACTION + 0;

    /**
     * Attaches the session client to the security daemon so each manager is
     * available.
     * @param clientToken token for the calling session
     * @return session established for the client
     */
    public ISecuritySession openSession(IBinder clientToken)
            throws RemoteException;

    public static abstract class Stub
            extends Binder
            implements ISecurityManager {
        private static final String DESCRIPTOR =
            "com.intel.asf.ISecurityManager";

        public static ISecurityManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISecurityManager) {
                return (ISecurityManager)iin;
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
                case OPEN_SESSION:
                    data.enforceInterface(DESCRIPTOR);

                    IBinder clientToken = data.readStrongBinder();
                    ISecuritySession result = this.openSession(
                            clientToken);

                    reply.writeNoException();
                    reply.writeStrongBinder(result != null
                            ? result.asBinder()
                            : null);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy implements ISecurityManager {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final ISecuritySession openSession(IBinder clientToken)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(clientToken);
                    mRemote.transact(
                            OPEN_SESSION,
                            data,
                            reply,
                            0);
                    reply.readException();
                    return ISecuritySession.Stub.asInterface(
                            reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Defines a Binder interface through which one process reports to another the integer progress of
 * a deletion, a status code for each path, and a final completion signal. Stub is the receiving
 * end: it unpacks each incoming transaction from a Parcel and calls the matching abstract method.
 * Proxy is the sending end: it packs arguments into a Parcel and sends one-way transactions, so
 * callers never wait for the receiver. Both sides must share the descriptor string, the
 * transaction codes and the order in which arguments are written and read.
 */
package com.telteno.ufo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeleteStatusCallback extends IInterface {
    void onProgress(int progress) throws RemoteException;
    void onResult(String path, int status) throws RemoteException;
    void onComplete() throws RemoteException;


    public static abstract class Stub extends Binder implements IDeleteStatusCallback {
        /**
         * Interface token and descriptor; the sender writes it first and enforceInterface on the
         * receiver throws a SecurityException if the strings differ.
         */
        private static final String ULTRALIGHT = "com.telteno.ufo.IDeleteStatusCallback";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must be identical in the sending and
         * receiving processes, since they are the only thing that selects the method.
         */
        static final int TRANSACTION_onProgress = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onResult = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onComplete = FIRST_CALL_TRANSACTION + 2;

        // Cast an IBinder object into an IDeleteStatusCallback
        // interface, generating a proxy if needed.
        public static IDeleteStatusCallback asInterface(IBinder obj)
        {
            if (obj == null)
                return null;

            // When the binder belongs to this process, queryLocalInterface returns the Stub
            // itself, so calls become direct method calls with no parceling; otherwise the binder
            // is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(ULTRALIGHT);
            if (iin != null && iin instanceof IDeleteStatusCallback)
                return (IDeleteStatusCallback) iin;

            return new Proxy(obj);
        }

        public Stub()
        {
            // Registers this object under the descriptor, which is what lets queryLocalInterface
            // in asInterface find it locally.
            this.attachInterface(this, ULTRALIGHT);
        }

        @Override
        public abstract void onProgress(int progress);

        @Override
        public abstract void onResult(String path, int status);

        @Override
        public abstract void onComplete();

        @Override
        public IBinder asBinder()
        {
            return (IBinder) this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {

            // Only application call codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION arrive without one, so enforcing the token on them would fail.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
            {
                data.enforceInterface(ULTRALIGHT);
            }

            switch (code)
            {
                case INTERFACE_TRANSACTION:
                    reply.writeString(ULTRALIGHT);
                    return true;
                case TRANSACTION_onProgress:
                    int progress = data.readInt();
                    onProgress(progress);
                    return true;
                case TRANSACTION_onResult:
                    // Reads must follow the order Proxy.onResult writes: the path string first,
                    // then the status int.
                    String path = data.readString();
                    int status = data.readInt();
                    onResult(path, status);
                    return true;
                case TRANSACTION_onComplete:
                    onComplete();
                    return true;

                default:
                    // Codes not handled here, including system ones, fall through to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
            }

        }

        public static final class Proxy implements IDeleteStatusCallback
        {
            private IBinder remote;

            public Proxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onProgress(int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                try
                {
                    // The token has to be the first thing written, because the receiver checks it
                    // before reading any argument.
                    data.writeInterfaceToken(ULTRALIGHT);
                    data.writeInt(progress);
                    // One-way with a null reply parcel: the call returns without waiting, and an
                    // exception thrown by the receiver's method is not reported back to this
                    // caller.
                    remote.transact(TRANSACTION_onProgress, data, null, IBinder.FLAG_ONEWAY);
                }
                finally
                {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws a RemoteException.
                    data.recycle();
                }
            }

            @Override
            public void onResult(String path, int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(ULTRALIGHT);
                    data.writeString(path);
                    data.writeInt(status);
                    remote.transact(TRANSACTION_onResult, data, null, IBinder.FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(ULTRALIGHT);
                    remote.transact(TRANSACTION_onComplete, data, null, IBinder.FLAG_ONEWAY);
                }
                finally
                {
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Written by hand in the shape of the code that the AIDL tool generates for IUltralightService.aidl.
 */
package com.telteno.ufo;

/** Binder interface of the scan service (UltralightService) that the scan manager of the app uses. */
public interface IUltralightService extends android.os.IInterface {

    /**
     * Every method declares RemoteException because a caller may hold a Proxy, whose transact
     * fails once the service process is gone. A caller holding the Stub itself in the same process
     * makes a plain Java call instead. Here the callback crosses as its binder, and the boolean
     * answer travels as an int where any nonzero value reads as true.
     */
    boolean registerScanCallback(com.telteno.ufo.IScanCallback callback) throws android.os.RemoteException;

    void unregisterScanCallback(com.telteno.ufo.IScanCallback callback) throws android.os.RemoteException;

    void setLogCallback(com.telteno.ufo.ILogCallback callback) throws android.os.RemoteException;

    void setRemovalCallback(com.telteno.ufo.IRemovalCallback callback) throws android.os.RemoteException;

    void setPackageName(String packageName) throws android.os.RemoteException;

    /**
     * The notification crosses as a presence int followed by its own parcel form, so a null
     * notification reaches the service as null. The id is written after it, and the stub must read
     * the two in that same order.
     */
    boolean postNotification(android.app.Notification notification, int notificationId) throws android.os.RemoteException;

    /**
     * The key crosses as a string and the flag as int 1 or 0. The stub rebuilds the flag with !=
     * 0, so a peer that sent 2 would still mean true.
     */
    boolean setSetting(String key, boolean enabled) throws android.os.RemoteException;

    /**
     * Carries no arguments: only the interface token goes out and only the exception header comes
     * back. The call still waits for the service method to finish.
     */
    void commitSettings() throws android.os.RemoteException;

    void setClientId(String clientId) throws android.os.RemoteException;

    void setDoormanUrl(String url) throws android.os.RemoteException;

    /**
     * features travels as a raw int through writeInt and readInt, so whatever bits the caller sets
     * reach the service unchanged. This interface gives those bits no meaning of its own.
     */
    void enableFeatures(int features) throws android.os.RemoteException;

    /**
     * Both strings are written in the order clientUuid then password and read back in that order
     * by the stub. Swapping either pair of lines would swap the values the service sees.
     */
    boolean setCredentials(String clientUuid, String password) throws android.os.RemoteException;

    void cancelScan() throws android.os.RemoteException;

    /**
     * The long returned is whatever the service's scanAll returns, carried by writeLong and
     * readLong without any check of its value.
     */
    long scanAll(boolean urgent) throws android.os.RemoteException;

    /**
     * Through a Proxy, the service receives a list rebuilt from the parcel rather than the
     * caller's object, and a null list arrives as null. When asInterface returned the Stub itself,
     * the very same list object is passed.
     */
    boolean removeItems(java.util.List<String> paths) throws android.os.RemoteException;

    /**
     * path crosses as a string and may be null, since writeString and readString both carry null.
     * The long answer comes back unchanged, as for scanAll.
     */
    long scanPath(String path) throws android.os.RemoteException;

    /**
     * packageName is written before urgent, and the stub reads them back in that order.
     */
    long scanPackage(String packageName, boolean urgent) throws android.os.RemoteException;

    /**
     * Sends enabled as int 1 or 0 and returns nothing. The caller still blocks until the service's
     * method has returned, because every transact here uses flags 0.
     */
    void setScanningEnabled(boolean enabled) throws android.os.RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends android.os.Binder implements IUltralightService {
        /**
         * The descriptor ties the two sides together. The constructor attaches it, asInterface
         * looks it up, every Proxy call writes it first, and every stub case checks it with
         * enforceInterface, which throws SecurityException when the token names another interface.
         */
        private static final String DESCRIPTOR = "com.telteno.ufo.IUltralightService";
        /**
         * Codes start at FIRST_CALL_TRANSACTION, which is 1, so registerScanCallback is 1 and
         * setScanningEnabled is 18. Stub and Proxy share these constants, so a process that
         * numbered them differently would have its calls land on the wrong method.
         */
        static final int TRANSACTION_registerScanCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregisterScanCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setLogCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setRemovalCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setPackageName = android.os.IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_postNotification = android.os.IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setSetting = android.os.IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_commitSettings = android.os.IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setClientId = android.os.IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setDoormanUrl = android.os.IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_enableFeatures = android.os.IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setCredentials = android.os.IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_cancelScan = android.os.IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_scanAll = android.os.IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_removeItems = android.os.IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_scanPath = android.os.IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_scanPackage = android.os.IBinder.FIRST_CALL_TRANSACTION + 16;
        /**
         * A new method needs the next offset, a matching case in onTransact and a Proxy method
         * that writes its arguments in the order that case reads them.
         */
        static final int TRANSACTION_setScanningEnabled = android.os.IBinder.FIRST_CALL_TRANSACTION + 17;

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR. That is what lets
            // queryLocalInterface in asInterface hand back the object itself to callers in the
            // same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** Casts an IBinder object into an IUltralightService, generating a proxy if needed. */
        public static IUltralightService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before use.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the interface attached in the constructor only when the
            // binder object lives in this process. For a binder from another process it returns
            // null, and the instanceof test fails.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IUltralightService) {
                return (IUltralightService) iin;
            }
            // For a remote binder, each call to asInterface builds a fresh Proxy, which parcels
            // the arguments of every call and sends them across.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // Returning this makes the stub its own binder, which is the object a Proxy in another
            // process ends up talking to.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Each case reads the arguments in exactly the order the matching Proxy method wrote
            // them, after the interface token. Reading out of order would misparse every later
            // value.
            switch (code) {
                // Answers a peer's descriptor query with the interface name. There is no token
                // check here, because this system code carries none.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerScanCallback: {
                    // Without this check, a parcel written for another interface would be read as
                    // this one. enforceInterface consumes the token, so the next read starts at
                    // the first argument.
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a binder and is turned back into an IScanCallback
                    // the service can call. When the client is in another process, those calls go
                    // back to the client's process.
                    com.telteno.ufo.IScanCallback _arg_callback = com.telteno.ufo.IScanCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.registerScanCallback(_arg_callback);
                    // The no-exception header is written before the result because Proxy reads it
                    // first with readException. If the service method throws, neither this header
                    // nor the result is written.
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0, and Proxy turns them back with != 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_unregisterScanCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.telteno.ufo.IScanCallback _arg_callback = com.telteno.ufo.IScanCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterScanCallback(_arg_callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setLogCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.telteno.ufo.ILogCallback _arg_callback = com.telteno.ufo.ILogCallback.Stub.asInterface(data.readStrongBinder());
                    this.setLogCallback(_arg_callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRemovalCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.telteno.ufo.IRemovalCallback _arg_callback = com.telteno.ufo.IRemovalCallback.Stub.asInterface(data.readStrongBinder());
                    this.setRemovalCallback(_arg_callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPackageName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_packageName = data.readString();
                    this.setPackageName(_arg_packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_postNotification: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the presence flag that Proxy wrote. Only a nonzero flag is followed by
                    // the notification's parcel data, so the flag and that data must be consumed
                    // before notificationId is read.
                    android.app.Notification _arg_notification = data.readInt() != 0 ? android.app.Notification.CREATOR.createFromParcel(data) : null;
                    int _arg_notificationId = data.readInt();
                    boolean _result = this.postNotification(_arg_notification, _arg_notificationId);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_key = data.readString();
                    // Any nonzero int is treated as true, matching how Proxy writes 1 for true.
                    boolean _arg_enabled = data.readInt() != 0;
                    boolean _result = this.setSetting(_arg_key, _arg_enabled);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_commitSettings: {
                    data.enforceInterface(DESCRIPTOR);
                    this.commitSettings();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setClientId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_clientId = data.readString();
                    this.setClientId(_arg_clientId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDoormanUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_url = data.readString();
                    this.setDoormanUrl(_arg_url);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enableFeatures: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg_features = data.readInt();
                    this.enableFeatures(_arg_features);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCredentials: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_clientUuid = data.readString();
                    String _arg_password = data.readString();
                    boolean _result = this.setCredentials(_arg_clientUuid, _arg_password);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_cancelScan: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelScan();
                    reply.writeNoException();
                    return true;
                }
                // The long result goes back with writeLong, which Proxy reads with readLong.
                case TRANSACTION_scanAll: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg_urgent = data.readInt() != 0;
                    long _result = this.scanAll(_arg_urgent);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_removeItems: {
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArrayList reads the count Proxy wrote and then that many
                    // strings. A count of -1, written for a null list, gives null.
                    java.util.List<String> _arg_paths = data.createStringArrayList();
                    boolean _result = this.removeItems(_arg_paths);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_scanPath: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_path = data.readString();
                    long _result = this.scanPath(_arg_path);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_scanPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg_packageName = data.readString();
                    boolean _arg_urgent = data.readInt() != 0;
                    long _result = this.scanPackage(_arg_packageName, _arg_urgent);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_setScanningEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg_enabled = data.readInt() != 0;
                    this.setScanningEnabled(_arg_enabled);
                    reply.writeNoException();
                    return true;
                }
                // Codes not handled above go to Binder.onTransact, which serves system codes such
                // as the dump request. It returns false for codes it does not know, so the caller
                // can see the call was not handled.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The Proxy is used when the service lives in another process. Each method writes the
         * token and arguments into a pooled parcel, sends them with a blocking transact, checks
         * the exception header and then reads back any result.
         */
        private static class Proxy implements IUltralightService {
            /**
             * The remote binder is fixed at construction. After the service process dies, calls
             * through it fail with a RemoteException, and a Proxy built from a new binder is
             * needed.
             */
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, not this, so the Proxy exposes the same binder
                // identity as the service it talks to.
                return mRemote;
            }

            @Override
            public boolean registerScanCallback(com.telteno.ufo.IScanCallback callback) throws android.os.RemoteException {
                // Parcels come from a shared pool via obtain and must go back with recycle. The
                // finally block does that even when transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    // The interface token must come first, since the stub's enforceInterface reads
                    // it before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the callback's binder is sent. A null callback is written as a null
                    // binder rather than skipped, so the stub still reads one binder entry.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // flags 0 makes this a two-way call: the thread waits here until the service's
                    // onTransact returns and fills reply.
                    mRemote.transact(TRANSACTION_registerScanCallback, data, reply, 0);
                    // Rethrows on this side an exception that the service side recorded in the
                    // reply. It must run before the result is read, because the header comes first
                    // in the reply.
                    reply.readException();
                    // Reads the int the stub wrote with writeInt(_result ? 1 : 0).
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // This line is reached only when the try block finished normally, so _result
                // always holds the value read from the reply.
                return _result;
            }

            @Override
            public void unregisterScanCallback(com.telteno.ufo.IScanCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_unregisterScanCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLogCallback(com.telteno.ufo.ILogCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setLogCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRemovalCallback(com.telteno.ufo.IRemovalCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_setRemovalCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPackageName(String packageName) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    mRemote.transact(TRANSACTION_setPackageName, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean postNotification(android.app.Notification notification, int notificationId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the notification's parcel form, or just 0 for null. The
                    // stub reads the same flag to decide whether to rebuild a Notification.
                    if (notification != null) { data.writeInt(1); notification.writeToParcel(data, 0); } else { data.writeInt(0); }
                    data.writeInt(notificationId);
                    mRemote.transact(TRANSACTION_postNotification, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setSetting(String key, boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    // A boolean is sent as an int, 1 for true and 0 for false, since the stub
                    // reads it back with readInt.
                    data.writeInt(enabled ? 1 : 0);
                    mRemote.transact(TRANSACTION_setSetting, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void commitSettings() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token. The reply still carries the exception header,
                    // which readException consumes.
                    mRemote.transact(TRANSACTION_commitSettings, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setClientId(String clientId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(clientId);
                    mRemote.transact(TRANSACTION_setClientId, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDoormanUrl(String url) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    mRemote.transact(TRANSACTION_setDoormanUrl, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void enableFeatures(int features) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(features);
                    mRemote.transact(TRANSACTION_enableFeatures, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setCredentials(String clientUuid, String password) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(clientUuid);
                    // The password is written right after clientUuid, so the stub's two readString
                    // calls receive them in that order.
                    data.writeString(password);
                    mRemote.transact(TRANSACTION_setCredentials, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void cancelScan() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_cancelScan, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long scanAll(boolean urgent) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(urgent ? 1 : 0);
                    mRemote.transact(TRANSACTION_scanAll, data, reply, 0);
                    reply.readException();
                    // The long written by the stub with writeLong is read back whole with readLong
                    // and returned as is.
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean removeItems(java.util.List<String> paths) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeStringList writes the list size and then each string, or -1 when paths
                    // is null. The stub's createStringArrayList turns -1 back into null.
                    data.writeStringList(paths);
                    mRemote.transact(TRANSACTION_removeItems, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public long scanPath(String path) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    mRemote.transact(TRANSACTION_scanPath, data, reply, 0);
                    reply.readException();
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public long scanPackage(String packageName, boolean urgent) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    // urgent goes after packageName, matching the stub's read order of readString
                    // then readInt.
                    data.writeInt(urgent ? 1 : 0);
                    mRemote.transact(TRANSACTION_scanPackage, data, reply, 0);
                    reply.readException();
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void setScanningEnabled(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same int encoding as the other boolean arguments. The call returns
                    // nothing but still reads the exception header.
                    data.writeInt(enabled ? 1 : 0);
                    mRemote.transact(TRANSACTION_setScanningEnabled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

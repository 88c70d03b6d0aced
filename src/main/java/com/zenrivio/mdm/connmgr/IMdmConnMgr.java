package com.zenrivio.mdm.connmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The MDM connection manager a client gets from IMdmConnMgrAuth.getConnMgr: protection settings,
 * scan and update control, security logs, threats and device/app policy.
 */
public interface IMdmConnMgr extends IInterface {

    String DESCRIPTOR = "com.zenrivio.mdm.connmgr.IMdmConnMgr";

    void setRealTimeScan(boolean enabled) throws RemoteException;

    void setScanOnInstall(boolean enabled) throws RemoteException;

    void setScanMessages(boolean enabled) throws RemoteException;

    void setScanFiles(boolean enabled) throws RemoteException;

    void setScanCompressed(boolean enabled) throws RemoteException;

    void setScanPrograms(boolean enabled) throws RemoteException;

    void setAutoUpdate(boolean enabled) throws RemoteException;

    void setScheduledScan(boolean enabled) throws RemoteException;

    void registerListener(IMdmConnMgrListener listener) throws RemoteException;

    void unregisterListener(IMdmConnMgrListener listener) throws RemoteException;

    void setScanSchedule(int interval, int day, int hour, int min) throws RemoteException;

    void setUpdateSchedule(int interval, int day, int hour, int min) throws RemoteException;

    void startScan() throws RemoteException;

    void startUpdate() throws RemoteException;

    void stopScan() throws RemoteException;

    void stopUpdate() throws RemoteException;

    void clearSecurityLogs() throws RemoteException;

    String getUpdateStatus() throws RemoteException;

    void applyLicense() throws RemoteException;

    boolean isScanRunning() throws RemoteException;

    void setAppMonitoring(boolean enable) throws RemoteException;

    boolean isUpdateRunning() throws RemoteException;

    void setAppNotifications(boolean enable) throws RemoteException;

    boolean isProtectionEnabled() throws RemoteException;

    void setAppReporting(boolean enable) throws RemoteException;

    String getDatVersion() throws RemoteException;

    long getLastScanTime() throws RemoteException;

    boolean isInitialized() throws RemoteException;

    boolean isActivated() throws RemoteException;

    boolean hasPendingRequest() throws RemoteException;

    int getMdmMode() throws RemoteException;

    String getDeviceId() throws RemoteException;

    List<IPCSecurityLog> getSecurityLogs(String language, String country, String variant) throws RemoteException;

    List<IPCSecurityLog> getAllSecurityLogs() throws RemoteException;

    List<Threat> getAllThreats() throws RemoteException;

    long getLastUpdateTime() throws RemoteException;

    long getNextScanTime() throws RemoteException;

    boolean isStatusOk() throws RemoteException;

    long getNextUpdateTime() throws RemoteException;

    int getDeviceStatus() throws RemoteException;

    List<String> getDeviceEntries() throws RemoteException;

    List<String> getAppList() throws RemoteException;

    void setDeviceMode(int mode) throws RemoteException;

    void setDeviceEnabled(boolean toggle) throws RemoteException;

    void closeSession() throws RemoteException;

    /** Binder base of the service side; unmarshals calls from other processes. */
    abstract class Stub extends Binder implements IMdmConnMgr {
        static final int TRANSACTION_setRealTimeScan = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setScanOnInstall = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setScanMessages = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setScanFiles = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setScanCompressed = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setScanPrograms = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setAutoUpdate = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setScheduledScan = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setScanSchedule = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_setUpdateSchedule = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_startScan = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_startUpdate = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_stopScan = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_stopUpdate = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_clearSecurityLogs = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getUpdateStatus = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_applyLicense = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_isScanRunning = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_setAppMonitoring = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_isUpdateRunning = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_setAppNotifications = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_isProtectionEnabled = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_setAppReporting = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getDatVersion = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getLastScanTime = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_isInitialized = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_isActivated = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_hasPendingRequest = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getMdmMode = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_getSecurityLogs = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getAllSecurityLogs = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_getAllThreats = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_getLastUpdateTime = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_getNextScanTime = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_isStatusOk = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_getNextUpdateTime = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_getDeviceStatus = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_getDeviceEntries = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_getAppList = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_setDeviceMode = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_setDeviceEnabled = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_closeSession = IBinder.FIRST_CALL_TRANSACTION + 44;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMdmConnMgr asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMdmConnMgr) {
                return (IMdmConnMgr) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_setRealTimeScan: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled;
                    enabled = data.readInt() != 0;
                    setRealTimeScan(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setScanOnInstall: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled;
                    enabled = data.readInt() != 0;
                    setScanOnInstall(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setScanMessages: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled;
                    enabled = data.readInt() != 0;
                    setScanMessages(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setScanFiles: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled;
                    enabled = data.readInt() != 0;
                    setScanFiles(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setScanCompressed: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled;
                    enabled = data.readInt() != 0;
                    setScanCompressed(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setScanPrograms: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled;
                    enabled = data.readInt() != 0;
                    setScanPrograms(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAutoUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled;
                    enabled = data.readInt() != 0;
                    setAutoUpdate(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setScheduledScan: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled;
                    enabled = data.readInt() != 0;
                    setScheduledScan(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IMdmConnMgrListener listener;
                    listener = IMdmConnMgrListener.Stub.asInterface(data.readStrongBinder());
                    registerListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IMdmConnMgrListener listener;
                    listener = IMdmConnMgrListener.Stub.asInterface(data.readStrongBinder());
                    unregisterListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setScanSchedule: {
                    data.enforceInterface(DESCRIPTOR);
                    int interval;
                    interval = data.readInt();
                    int day;
                    day = data.readInt();
                    int hour;
                    hour = data.readInt();
                    int min;
                    min = data.readInt();
                    setScanSchedule(interval, day, hour, min);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUpdateSchedule: {
                    data.enforceInterface(DESCRIPTOR);
                    int interval;
                    interval = data.readInt();
                    int day;
                    day = data.readInt();
                    int hour;
                    hour = data.readInt();
                    int min;
                    min = data.readInt();
                    setUpdateSchedule(interval, day, hour, min);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startScan: {
                    data.enforceInterface(DESCRIPTOR);
                    startScan();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    startUpdate();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopScan: {
                    data.enforceInterface(DESCRIPTOR);
                    stopScan();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    stopUpdate();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearSecurityLogs: {
                    data.enforceInterface(DESCRIPTOR);
                    clearSecurityLogs();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUpdateStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getUpdateStatus();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_applyLicense: {
                    data.enforceInterface(DESCRIPTOR);
                    applyLicense();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isScanRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isScanRunning();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setAppMonitoring: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enable;
                    enable = data.readInt() != 0;
                    setAppMonitoring(enable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isUpdateRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isUpdateRunning();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setAppNotifications: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enable;
                    enable = data.readInt() != 0;
                    setAppNotifications(enable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isProtectionEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isProtectionEnabled();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setAppReporting: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean enable;
                    enable = data.readInt() != 0;
                    setAppReporting(enable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDatVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getDatVersion();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getLastScanTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = getLastScanTime();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_isInitialized: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isInitialized();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isActivated: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isActivated();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_hasPendingRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = hasPendingRequest();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getMdmMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getMdmMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getDeviceId: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getDeviceId();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getSecurityLogs: {
                    data.enforceInterface(DESCRIPTOR);
                    String language;
                    language = data.readString();
                    String country;
                    country = data.readString();
                    String variant;
                    variant = data.readString();
                    List<IPCSecurityLog> result = getSecurityLogs(language, country, variant);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_getAllSecurityLogs: {
                    data.enforceInterface(DESCRIPTOR);
                    List<IPCSecurityLog> result = getAllSecurityLogs();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_getAllThreats: {
                    data.enforceInterface(DESCRIPTOR);
                    List<Threat> result = getAllThreats();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_getLastUpdateTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = getLastUpdateTime();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getNextScanTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = getNextScanTime();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_isStatusOk: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isStatusOk();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getNextUpdateTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = getNextUpdateTime();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getDeviceStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getDeviceStatus();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getDeviceEntries: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> result = getDeviceEntries();
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case TRANSACTION_getAppList: {
                    data.enforceInterface(DESCRIPTOR);
                    List<String> result = getAppList();
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                }
                case TRANSACTION_setDeviceMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int mode;
                    mode = data.readInt();
                    setDeviceMode(mode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDeviceEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean toggle;
                    toggle = data.readInt() != 0;
                    setDeviceEnabled(toggle);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_closeSession: {
                    data.enforceInterface(DESCRIPTOR);
                    closeSession();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Client side: marshals each call to the service's binder. */
        private static class Proxy implements IMdmConnMgr {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setRealTimeScan(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setRealTimeScan, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setScanOnInstall(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setScanOnInstall, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setScanMessages(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setScanMessages, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setScanFiles(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setScanFiles, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setScanCompressed(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setScanCompressed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setScanPrograms(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setScanPrograms, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAutoUpdate(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setAutoUpdate, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setScheduledScan(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setScheduledScan, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerListener(IMdmConnMgrListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_registerListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterListener(IMdmConnMgrListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_unregisterListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setScanSchedule(int interval, int day, int hour, int min) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(interval);
                    data.writeInt(day);
                    data.writeInt(hour);
                    data.writeInt(min);
                    remote.transact(Stub.TRANSACTION_setScanSchedule, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setUpdateSchedule(int interval, int day, int hour, int min) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(interval);
                    data.writeInt(day);
                    data.writeInt(hour);
                    data.writeInt(min);
                    remote.transact(Stub.TRANSACTION_setUpdateSchedule, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_startScan, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startUpdate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_startUpdate, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_stopScan, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopUpdate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_stopUpdate, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearSecurityLogs() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_clearSecurityLogs, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getUpdateStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getUpdateStatus, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void applyLicense() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_applyLicense, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isScanRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isScanRunning, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAppMonitoring(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setAppMonitoring, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isUpdateRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isUpdateRunning, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAppNotifications(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setAppNotifications, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isProtectionEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isProtectionEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAppReporting(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setAppReporting, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getDatVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getDatVersion, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getLastScanTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getLastScanTime, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isInitialized() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isInitialized, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isActivated() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isActivated, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasPendingRequest() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_hasPendingRequest, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getMdmMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getMdmMode, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getDeviceId, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<IPCSecurityLog> getSecurityLogs(String language, String country, String variant) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(language);
                    data.writeString(country);
                    data.writeString(variant);
                    remote.transact(Stub.TRANSACTION_getSecurityLogs, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(IPCSecurityLog.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<IPCSecurityLog> getAllSecurityLogs() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getAllSecurityLogs, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(IPCSecurityLog.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<Threat> getAllThreats() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getAllThreats, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(Threat.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getLastUpdateTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getLastUpdateTime, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getNextScanTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getNextScanTime, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isStatusOk() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isStatusOk, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getNextUpdateTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getNextUpdateTime, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getDeviceStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getDeviceStatus, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getDeviceEntries() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getDeviceEntries, data, reply, 0);
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getAppList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getAppList, data, reply, 0);
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDeviceMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    remote.transact(Stub.TRANSACTION_setDeviceMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDeviceEnabled(boolean toggle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(toggle ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setDeviceEnabled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void closeSession() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_closeSession, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}

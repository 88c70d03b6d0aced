/*
 * Keeps one shared registry of VPN state observers and passes each ConnectionStatus on to them.
 * Callers get the single instance from getInstance and add or remove observers with
 * registerObservers and unRegisterObservers. They then report a state either with notify, which
 * posts the delivery through UIThreadHandler, or with dispatchStatus, which calls every registered
 * observer at once on the calling thread. A separate MutableLiveData is exposed through
 * getLiveConnectionStatus, but nothing here writes to it.
 */
package com.zenrivio.vpn_sdk.listners;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.Tracer;

@Keep
public class VPNStatusListner {

    private static final String LOG_TBSEEK_TAG = "TbSdkLogs";

    /**
     * Holds the observers added through registerObservers; dispatchStatus walks the list returned
     * by getSnapshot rather than this list itself.
     */
    private final SnapshotArrayList<VPNStateObserver> mVPNStatusObservers  = new SnapshotArrayList<VPNStateObserver>(1);

    private final MutableLiveData<ConnectionStatus> mVPNMonitorObservers = new MutableLiveData<>();

    private static VPNStatusListner sInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized VPNStatusListner getInstance() {
        if (sInstance == null) {
            sInstance = new VPNStatusListner();
        }
        return sInstance;
    }

    /**
     * A null status throws NullPointerException in the log call, before any observer is reached.
     */
    public void dispatchStatus(ConnectionStatus status) {
        McLog.INSTANCE.d(LOG_TBSEEK_TAG, "dispatchStatus: " + status.getCode() + " "
                + status.getErrorName() + " " + status.getErrorMsg());
        for (final VPNStateObserver callback : mVPNStatusObservers.getSnapshot()) {
            callback.onVPNStatus(status);
        }
    }

    @Keep
    public enum ConnectionStatus {
        INITIALIZING(0, "", ""),
        INITIALIZED(1, "", ""),
        CONNECTING(2, "", ""),
        DISCONNECTING(3, "", ""),
        CONNECTED(4, "", ""),
        ERROR(5, "", ""),
        DISCONNECTED(6, "", ""),
        INITIALIZATIONFAILED(7, "", ""),
        PERMISSIONGIVEN(8, "", ""),
        PERMISSIONDECLINED(9, "", ""),
        AUTHENTICATIONFAILURE(10, "", ""),
        AUTHENTICATIONSUCCESS(11, "", ""),
        AUTHENTICATIONNOTCOMPLETED(12, "", ""),
        VPN_PERMISSION_NEEDED(14, "", ""),
        PRE_CONNECTING(15, "", ""),
        AUTHETNCATION_FAIL_ERROR(16, "", ""),
        ACCOUNT_DISABLED_ERROR(17, "", ""),
        ACCOUNT_LIMIT_REACHED_ERROR(18, "", ""),
        SOCKET_TIME_OUT_EXCEPTION(19, "", ""),
        UNKNOWN_HOST_EXCEPTION(20, "", ""),
        SSL_PIER_UNVERIFIED_EXCEPTION(21, "", ""),
        SDK_API_ERROR(22, "", ""),
        SSL_HANDSHAKE_ERROR(23, "", ""),
        POLAR_API_ERROR(24, "", ""),
        DISCONNECT_HANDSHAKE_ERROR(26, "", ""),
        POLAR_API_GEO_LOC_ERROR(451, "", "");

        private int code;
        private String errorMsg;
        private String errorName;

        /**
         * Every constant is built with empty name and message strings, so getErrorName and
         * getErrorMsg return empty strings until updateConnectionStatus sets them.
         */
        ConnectionStatus(int code, String errorName, String errorMsg) {
            this.code = code;
            this.errorMsg = errorMsg;
            this.errorName = errorName;
        }

        public final int getCode() {
            return code;
        }

        public final String getErrorMsg() {
            return errorMsg;
        }

        public final String getErrorName() {
            return errorName;
        }

        /**
         * Each enum constant is one shared object, so this overwrites the code, name and message
         * for every holder of that constant; for example, after ERROR.updateConnectionStatus(500,
         * name, msg) every later ERROR.getCode() returns 500.
         */
        public final void updateConnectionStatus(int code, String errorName, String errorMsg) {
            this.code = code;
            this.errorName = errorName;
            this.errorMsg = errorMsg;
        }
    }

    @Keep
    public interface VPNStateObserver {
        void onVPNStatus(ConnectionStatus status);
    }

    public MutableLiveData<ConnectionStatus> getLiveConnectionStatus() {
        return mVPNMonitorObservers;
    }

    /***
     *
     * @param status Connections status can be notified
     */

    public void notify(final ConnectionStatus status) {
        // The anonymous Runnable captures status, so dispatchStatus receives the same object when
        // UIThreadHandler runs it.
        UIThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchStatus(status);
            }
        });
    }

    /***
     *
     * @param status Registering the VPN  observer for VPN status
     */

    public void registerObservers(VPNStateObserver status) {
        // A null observer is skipped without logging.
        if (mVPNMonitorObservers != null && status != null) {
            Tracer.i(LOG_TBSEEK_TAG, "addingRegisters!!!!" + status);
            mVPNStatusObservers.add(status);
        }
    }

    /***
     *
     * @param status UnRegistering the VPN  observer for VPN status
     */

    public void unRegisterObservers(VPNStateObserver status) {
        if (mVPNMonitorObservers != null && status != null) {
            Tracer.i(LOG_TBSEEK_TAG, "RemovingRegister!!!!!");
            mVPNStatusObservers.remove(status);
        }
    }
}

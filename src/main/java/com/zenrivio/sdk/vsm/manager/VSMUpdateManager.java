package com.zenrivio.sdk.vsm.manager;

import androidx.annotation.Nullable;

/**
 * This class let you update Engine and DataFiles. It contains some definitions that can be used
 * for all the states that the VSMUpdateManager could be.
 */
public interface VSMUpdateManager {

    /**
     * This method will let you initiate a Engine or DataFiles update; if the input VSMUpdateRequest is
     * null the method will try to perform the update using the previously set request.
     * @param request {VSMUpdateRequest} that define how the update is going to be performed
     * @param progressCallBack {VSMUpdateObserver} to report updates status
     * @return a {VSMUpdateState}, some data can be incomplete, but this object is an instance of
     * the initiated update
     */
    VSMUpdateState update(@Nullable VSMUpdateRequest request, VSMUpdateObserver progressCallBack);

    /**
     * This method provides access to the state of the most recently initiated Engine or DataFiles
     * Update. If an update is onGoing this method will return information about this update.
     * @return a {VSMUpdateState}
     */
    VSMUpdateState getRunningUpdateState();

    /**
     * This method will let you cancel an ongoing Engine or DataFiles update.
     */
    void cancelUpdate();

    /**
     * This method returns the version of the Virus Definitions
     * @return Virus Definitions version in string format
     */
    String getDATVersion();

    /**
     * This method returns the Engine version
     * @return Engine version in string format
     */
    String getEngineVersion();

    /**
     * This method returns the current Unified version
     * @return the current Unified version
     */
    String getUnifiedVersion();

    /**
     * This method indicates if any Engine or DataFiles update is on going
     * @return true if the any Engine or DataFiles update is on going
     */
    boolean isProgress();

    /**
     * This method registers a {@link VSMUpdateObserver} that is used to get periodic callbacks when
     * update progress is made.
     * @param callback {VSMUpdateObserver} to report updates status
     */
    void registerUpdateObserver(VSMUpdateObserver callback);

    /**
     * This method removes a previously registered {@link VSMUpdateObserver}.
     * @param callback {VSMUpdateObserver} previously registered
     */
    void unregisterUpdateObserver(VSMUpdateObserver callback);

    /**
     * This class contains VSMUpdateRequest data
     */
    class VSMUpdateRequest {
        private final VSMUpdateProxy mProxy;
        private int mcsUpdateConnectTimeOut;
        private boolean mAllowDowngrade;

        public VSMUpdateRequest() {
            this(null);
        }

        public VSMUpdateRequest(@Nullable VSMUpdateProxy proxy) {
            mProxy = proxy;
        }

        public int getMcsUpdateConnectTimeOut() {
            return mcsUpdateConnectTimeOut;
        }

        public VSMUpdateProxy getProxy() {
            return mProxy;
        }

        public boolean isAllowDowngrade() {
            return mAllowDowngrade;
        }

        public void setAllowDowngrade(boolean mAllowDowngrade) {
            this.mAllowDowngrade = mAllowDowngrade;
        }

        public void setMcsUpdateConnectTimeOut(int time) {
            mcsUpdateConnectTimeOut = time;
        }

    }

    /**
     * This object contains information about the current update properties and status
     */
    interface VSMUpdateState {
        /**
         * This method provides the progress of the Engine or DataFiles update, this number
         * will be between 0.0 and 1.0.
         */
        float getProgress();

        /**
         * This method provides the current Engine or DataFiles update status.
         * @return {VSMStatus}
         */
        VSMStatus getStatus();

        /**
         * This method provides the VSMUpdateRequest used to initiate the Engine or DataFiles update
         * @return {VSMUpdateRequest}
         */
        VSMUpdateRequest getUpdateRequest();

        /**
         * This method returns the status of the requested updates
         * @return true if the requested updates were applied
         */
        boolean isUpdated();
    }

    /**
     * This interface is used to receive VSMUpdate progress status.
     */
    interface VSMUpdateObserver {
        /**
         * Notify observers on update start event.
         */
        void onStart();
        /**
         * Notify observers on update progress.
         */
        void onProgress(float progress);
        /**
         * Notify observers on update completed event.
         */
        void onCompleted(VSMUpdateState state, VSMUpdateResult statusArray);
        /**
         * Notify observers to report update status for one scanner
         */
        void reportUpdateStatus(VSMUpdateScannerStatus trackStatus);
    }

    class VSMUpdateResult {
        private final VSMUpdateScannerResult[] mScannersResult;

        public VSMUpdateResult(VSMUpdateScannerResult[] scenarioResultArray) {
            mScannersResult = scenarioResultArray;
        }

        public VSMUpdateScannerResult[] getScannersResult() {
            return mScannersResult;
        }
    }

    /**
     * This object contains information about the current update properties and status
     */
    class VSMUpdateScannerResult extends VSMUpdateScannerStatus {

        /**
         * mError dev_errno
         */
        public int mError;

        /**
         * mTime time spent in last download
         */
        public int mTime;

        /**
         * Old DAT version
         */
        public String mOldVer;

        /**
         * New DAT version
         */
        public String mNewVer;

        /**
         * Number of times retried
         */
        public int mRetryCount;

        /**
         * mStartSize File size to start download from
         */
        public int mStartSize;
    }

    class VSMUpdateScannerStatus {

        /**
         * mScannerID scanner id for which event is reported.
         */
        public int mScannerID;

        /**
         * mTotalSize of the Scanner DataFile
         */
        public int mTotalSize;

        /**
         * mDownloadedSize DataFile downloaded Size within the total Size
         */
        public int mDownloadedSize;

        public UPDATE_STATUS mUpdateStatus;

        /*
         * Scanner update states
         */
        public enum UPDATE_STATUS {
            /**
             * Scanner update Completed
             */
            COMPLETED,

            /**
             * Scanner update not performed
             */
            NOTPERFORMED,
            /**
             * Scanner update got skipped because of applied polices not it's not applicable
             * on this platform
             */
            SKIPPED,

            /**
             *  Scanner reached catalog done phase
             */
            PHASE_CATALOGDL,

            /**
             *  Scanner reached catalog parsing phase
             */
            PHASE_PARSE,

            /**
             *  Scanner reached data file download phase
             */
            PHASE_DATDL,

            /**
             *  Scanner reached data file install phase
             */
            PHASE_APPLY,

            /**
             *  Scanner failed in catalog download phase
             */
            FAILED_IN_CATALOGDL,

            /**
             *  Scanner failed in parse phase
             */
            FAILED_IN_PARSE,

            /**
             *  Scanner failed in data file download phase
             */
            FAILED_IN_DATDL,

            /**
             *  Scanner failed in data file install phase
             */
            FAILED_IN_APPLY,
        }

    }

    class VSMUpdateProxy {
        private final PROXY_TYPE mProxyType;
        public enum PROXY_TYPE {
            HTTP,
            SOCKS
        }
        public enum HTTP_PROXY_AUTH_TYPE {
            NONE,
            BASIC
        }
        public enum SOCKS_PROXY_AUTH_TYPE {
            NONE
        }

        public HTTP_PROXY_AUTH_TYPE mHttpProxyAuthType = HTTP_PROXY_AUTH_TYPE.NONE;
        public SOCKS_PROXY_AUTH_TYPE mSocksProxyAuthType = SOCKS_PROXY_AUTH_TYPE.NONE;
        public String mProxyAddress;
        public int mProxyPort;
        public String mProxyUserName;
        public String mProxyPassword;

        public VSMUpdateProxy(PROXY_TYPE type) {
            mProxyType = type;
        }

        public PROXY_TYPE getProxyType() {
            return mProxyType;
        }
    }

    enum VSMStatus {
        READY,
        CONNECTING,
        DOWNLOADING,
        INSTALLING,
        CANCELLING,
        CANCELED,
        FAILED,
        SUCCEEDED
    }
}

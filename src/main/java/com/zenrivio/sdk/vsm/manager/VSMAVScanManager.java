package com.zenrivio.sdk.vsm.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMProgressReport;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy;
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public interface VSMAVScanManager {

    /**
     * Scan request object
     */
    class VSMAVScanRequest {
        public static class ScanAppRequest {
            private final List<String> mPackageNameToScan;
            private boolean mScanOnlyDownloadedApps;

            public ScanAppRequest() {
                mScanOnlyDownloadedApps = false;
                // Package names accumulate across calls, and duplicates are not removed.
                mPackageNameToScan = new ArrayList<String>(1);
            }


            public void addPackageNameListToScan(List<String> packageNameList) {
                mPackageNameToScan.addAll(packageNameList);
            }

            public void addPackageNameToScan(String packageName) {
                mPackageNameToScan.add(packageName);
            }

            public List<String> getPackageNamesToScan() {
                // Returns the live list, so changes made by the caller show up in this request.
                return mPackageNameToScan;
            }

            public boolean isScanOnlyDownloadedApps() {
                return mScanOnlyDownloadedApps;
            }

            public void setScanOnlyDownloadedApps(boolean scanOnlyDownloadedApps) {
                this.mScanOnlyDownloadedApps = scanOnlyDownloadedApps;
            }

        }

        public static class ScanFileRequest {
            /**
             * Stays null until a directory is added, so callers must allow for a null list.
             */
            private List<String> mFileDirectoriesToScan;
            private boolean mScanFileFromMediaProvider;
            /**
             * Replaced as a whole on each call rather than added to; it stays null if never set.
             */
            private List<String> mExcludePath;
            private long mScanFromTime;
            /**
             * Constructor of ScanFileRequest
             */
            public ScanFileRequest() {
                // Zero is the default start time.
                mScanFromTime = 0L;
            }

            public ScanFileRequest addDirectoryToScan(String scanDir) {
                if (mFileDirectoriesToScan == null) {
                    mFileDirectoriesToScan = new ArrayList<String>();
                }
                // Directories added after media-provider scanning is enabled are kept, because the
                // clear happens only when that flag is set.
                mFileDirectoriesToScan.add(scanDir);
                return this;
            }

            /**
             * A null list here throws from addAll once the backing list exists.
             */
            public ScanFileRequest addDirectoryToScan(List<String> scanDirs) {
                if (mFileDirectoriesToScan == null) {
                    mFileDirectoriesToScan = new ArrayList<String>();
                }
                mFileDirectoriesToScan.addAll(scanDirs);
                return this;
            }

            public void addExcludePath(List<String> excludePath) {
                this.mExcludePath = excludePath;
            }


            public List<String> getDirectoriesToScan() {
                return mFileDirectoriesToScan;
            }


            public List<String> getExcludePath() {
                return mExcludePath;
            }

            public long getScanFromTime() {
               return mScanFromTime;
            }

            public boolean isScanFileFromMediaProviderEnabled(){
                return mScanFileFromMediaProvider;
            }

            /**
             * Turning this on discards directories already added; turning it off leaves the list
             * as it is.
             */
            public ScanFileRequest setScanFileFromMediaProvider(boolean scanFromMediaSource) {
                mScanFileFromMediaProvider = scanFromMediaSource;

                //Remove directories
                if(mFileDirectoriesToScan != null && scanFromMediaSource) {
                    // Use directories discovered by MediaProvider
                    mFileDirectoriesToScan.clear();
                }
                return this;
            }

            public void setScanFromTime(long scanFromTime) {
                this.mScanFromTime = scanFromTime;
            }
        }

        public static class VSMMessagesRequest {

            public enum MESSAGES {NONE, SMS, MMS}

            private final MESSAGES mScanMsg;
            private List<String> mMessageIds;
            private List<Integer> mMsgBoxes;

            public VSMMessagesRequest(MESSAGES scanMsg) {
                mScanMsg = scanMsg;
                mMessageIds = null;
                mMsgBoxes = null;
            }


            /**
             * Two requests are equal when their kind matches and their id and box lists are both
             * null or equal. hashCode is not overridden, so these objects should not be used as
             * hash keys.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                if (!(obj instanceof  VSMMessagesRequest)) {
                    return false;
                }
                VSMMessagesRequest other = (VSMMessagesRequest)obj;
                return mScanMsg == other.mScanMsg
                        && (mMessageIds == other.mMessageIds
                        || (mMessageIds != null && other.mMessageIds != null && mMessageIds.equals(other.mMessageIds)))
                        && (mMsgBoxes == other.mMsgBoxes
                        || (mMsgBoxes != null && other.mMsgBoxes != null && mMsgBoxes.equals(other.mMsgBoxes)));
            }

            public List<Integer> getMessageBoxes() {
                return mMsgBoxes;
            }

            public List<String> getMessageIds() {
                return mMessageIds;
            }

            public VSMMessagesRequest setMessageBoxes(List<Integer> msgBoxes) {
                this.mMsgBoxes = msgBoxes;
                return this;
            }

            public VSMMessagesRequest setMessageIds(List<String> messageId) {
                this.mMessageIds = messageId;
                return this;
            }

            @NonNull
            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                // Null lists print as "null", for example "[MsgReq: SMS], msgId:null,MsgBox:null".
                sb.append("[MsgReq: ").append(mScanMsg.toString()).append("], msgId:").append(mMessageIds).append(",MsgBox:").append(mMsgBoxes);
                return sb.toString();
            }
        }


        public enum SCANTYPE {
            NONE,
            AUTO,
            INITIAL,
            OAS,
            ODS,
            QUICK,
            SCHEDULE,
            WIDGET,
        }

        public static class ScannerConfig {

            public enum CaveLookupOptimization {
                NONE,
                DISABLE_ALL_NO_DAT_LOOKUPS,
                DISABLE_UNKNOWN_NO_DAT_LOOKUPS,
            }



            private SCANTYPE mScanType;
            private boolean mEnableLocalScanner;
            private boolean mEnableCloudScanner;
            private boolean mEnableCaveScanner;
            private boolean mEnableCloudLookupCache;
            private int mCloudTimeoutInSeconds;
            /**
             * Left null by the constructor until set.
             */
            private CaveLookupOptimization mCaveLookUpOptimization;
            private boolean mCanUseCave;
            private boolean mForceUseCave;

            public ScannerConfig() {
                mScanType = SCANTYPE.NONE;
                mEnableLocalScanner = true;
                mEnableCloudScanner = true;
                mEnableCaveScanner = false;
                mEnableCloudLookupCache = true;
                // Zero is the default timeout.
                mCloudTimeoutInSeconds = 0;
            }

            /**
             * Unlike the other enable methods, this one and enableForceUseCave return nothing, so
             * they cannot be chained.
             */
            public void enableCanUseCave(boolean canUseCave) {
                mCanUseCave = canUseCave;
            }

            public ScannerConfig enableCaveScanner(boolean enable) {
                mEnableCaveScanner = enable;
                return this;
            }


            public ScannerConfig enableCloudLookupCache(boolean enable) {
                mEnableCloudLookupCache = enable;
                return this;
            }


            public ScannerConfig enableCloudScanner(boolean enable) {
                mEnableCloudScanner = enable;
                return this;
            }


            public void enableForceUseCave(boolean forceUseCave) {
                mForceUseCave = forceUseCave;
            }


            public ScannerConfig enableLocalScanner(boolean enable) {
                mEnableLocalScanner = enable;
                return this;
            }


            public CaveLookupOptimization getCaveLookUpOptimization() {
                return mCaveLookUpOptimization;
            }


            public int getCloudTimeoutInSeconds() {
                return mCloudTimeoutInSeconds;
            }


            public SCANTYPE getScanType() {
                return mScanType;
            }

            public boolean isCanUseCave() {
                return mCanUseCave;
            }

            public boolean isCaveScannerEnabled() {
                return mEnableCaveScanner;
            }

            public boolean isCloudLookupCacheEnabled() {
                return mEnableCloudLookupCache;
            }

            public boolean isCloudScannerEnabled() {
                return mEnableCloudScanner;
            }

            public boolean isForceUseCave() {
                return mForceUseCave;
            }

            public boolean isLocalScannerEnabled() {
                return mEnableLocalScanner;
            }

            public void setCaveLookUpOptimization(CaveLookupOptimization caveLookUpOptimization) {
                this.mCaveLookUpOptimization = caveLookUpOptimization;
            }


            public ScannerConfig setCloudTimeoutInSeconds(int cloudTimeoutInSeconds) {
                mCloudTimeoutInSeconds = cloudTimeoutInSeconds;
                return this;
            }


            public ScannerConfig setScanType(SCANTYPE scanType) {
                mScanType = scanType;
                return this;
            }

        }


        /**
         * Any of these four sub-requests is null when its flag was false in the constructor.
         */
        private ScanFileRequest mScanFileRequest;
        private ScanAppRequest mScanAppRequest;
        private VSMMessagesRequest mScanSmsMsg;
        private VSMMessagesRequest mScanMmsMsg;
        /**
         * Stays null until the first policy is added, so the getter can return null.
         */
        private LinkedList<VSMScanPolicy> mPolicies;
        private VSMScanStrategy mScanStrategy;
        private ScannerConfig mScannerConfig;


        /**
         * Each flag creates its sub-request; an SMS or MMS request starts with null id and box
         * lists.
         */
        public VSMAVScanRequest(boolean scanFile, boolean scanApp, boolean scanSMS, boolean scanMMS) {
            if (scanFile)
                mScanFileRequest = new ScanFileRequest();
            if (scanApp)
                mScanAppRequest = new ScanAppRequest();
            if (scanSMS)
                mScanSmsMsg = new VSMMessagesRequest(VSMMessagesRequest.MESSAGES.SMS);
            if (scanMMS)
                mScanMmsMsg = new VSMMessagesRequest(VSMMessagesRequest.MESSAGES.MMS);

        }


        /**
         * Add a scan policy
         *
         * @param scanPolicy VSMScanPolicy object to be added
         */
        public void addScanPolicy(VSMScanPolicy scanPolicy) {
            if (mPolicies == null) {
                mPolicies = new LinkedList<VSMScanPolicy>();
            }
            mPolicies.add(scanPolicy);
        }

        public ScanAppRequest getScanAppRequest() {
            return mScanAppRequest;
        }

        public ScanFileRequest getScanFileRequest() {
            return mScanFileRequest;
        }

        public VSMMessagesRequest getScanMmsMessagesRequest() {
            return mScanMmsMsg;
        }

        /**
         * List of additional scan configurations for VSMScanner.
         */

        public LinkedList<VSMScanPolicy> getScanPolicies() {
            return mPolicies;
        }


        public VSMMessagesRequest getScanSmsMessagesRequest() {
            return mScanSmsMsg;
        }

        public VSMScanStrategy getScanStrategy() {
            return mScanStrategy;
        }

        /**
         * Created lazily, so this never returns null and repeated calls share one config.
         */
        public ScannerConfig getScannerConfig() {
            if (mScannerConfig == null) {
                mScannerConfig = new ScannerConfig();
            }
            return mScannerConfig;
        }

        /**
         * Set custom scan strategy which will be used to scan this request
         *
         * @param scanStrategy VSMScanStrategy custom scan strategy for this request
         */
        public VSMAVScanRequest setScanStrategy(VSMScanStrategy scanStrategy) {
            this.mScanStrategy = scanStrategy;
            return this;
        }

    }

    /**
     * state base class
     */
    interface VSMAVScanState {

        /**
         * Progress report contains progress report of the queued scan object
         */
        VSMProgressReport getVSMProgressReport();

        /**
         * Scan request this state belongs to
         */
        VSMAVScanRequest getVSMScanRequest();
    }

    /**
     * Scan task filter Object
     */
    interface VSMAVScanTaskFilter {
        /**
         * isRunning separates a running scan from a queued one, so one filter can match either.
         */
        boolean matches(VSMAVScanState state, boolean isRunning);
    }


    /**
     * Observer of scan events.
     */
    interface VSMAVScanObserver {

        public enum COMPLETION_STATUS {FAILED, CANCEL, COMPLETED}

        /**
         * @param status      completion status of the queued scan.
         * @param infectedObj List of VSMInfectedObj objects found by the scan.
         */
        public void onCompleted(COMPLETION_STATUS status, List<VSMInfectedObj> infectedObj);

        /**
         * Called when the scan starts.
         */
        public void onStart();

        /**
         * Call back to notify that a clean object was found
         *
         * @param scanObj {@link com.zenrivio.sdk.vsm.scan.VSMScanObj} which was clean
         * @param scanId  identifier for current queued scan
         */
        public void onClean(VSMScanObj scanObj, int scanId);

        /**
         * Returns details of the infectedy object found in the context like fileName, path, Threat Name, etc..
         *
         * @param infectedObj  Defines the context representation of the infected object.
         *                     Doesn't necessarily locates object in the file system.
         */
        public void onThreatDetected(VSMInfectedObj infectedObj);

    }


    /**
     * Queues a scan.
     *
     * @param scanReq  scan request
     * @param observer new scan results observer
     * @return VSMAVScanState of the queued scan
     */
    VSMAVScanState queueScan(VSMAVScanRequest scanReq, VSMAVScanObserver observer);


    /**
     * Queues a scan and starts it.
     *
     * @param scanReq  scan request
     * @param observer new scan results observer
     * @return VSMAVScanState of the started scan
     */
    VSMAVScanState startScan(VSMAVScanRequest scanReq, VSMAVScanObserver observer);


    /**
     * Interface to register observers to listen to scan events.
     *
     * @param observer Observer object to be added
     */
    void registerScanMgrObserver(VSMAVScanObserver observer);



    /**
     * Cancels the scan object
     *
     * @param keepEngineSession cancels scan with possibility of keeping/retaining the engine session.
     * @param mFilter           scan object filter
     */
    void cancelScan(VSMAVScanTaskFilter mFilter, boolean keepEngineSession);

    /**
     * Interface to unregister observers listening to scan events.
     *
     * @param observer Observer object to be removed
     */
    void unregisterScanMgrObserver(VSMAVScanObserver observer);


    /**
     * Checks if the current scan instance is idle.
     *
     * @return true if the current scan instance is idle.
     */
    boolean isIdle();


    /**
     * @param mFilter scan state object filter
     * @return function returns list of  scan state objects.
     */
    Collection<VSMAVScanState> getRunningScan(VSMAVScanTaskFilter mFilter);


    /**
     * Return count of number of scans performed so far
     *
     * @return returns scan count
     */
    Integer getScannedCount();


    /**
     * Get last scan timestamp
     *
     * @return return last scan timestamp
     */
    Long getLastTimeScan();
}

package com.zenrivio.mcs;

/**
 * This class is used for updating the signatures used by the operating engine.
 */
public class McsUpdate {
    /**
     * This is the callback interface that allows the McsUpdate class to communicate with the
     * package using this class while downloading both signature file.
     */
    public interface Callback {
        /**
         * This method will be invoked when the signature file download is in progress.
         * 
         * @param status A status object containing the update status.
         * @return true to continue, and false to stop the update process
         */
        public abstract boolean updateStatus(Status status);
    }

    /**
     * This class represents the result of an update. It is passed as the return value of method
     * Update(...)
     */
    public static class Result {
        /**
         * Keeps the caller's array as is. update only builds a Result when the native call
         * returned a non-null array.
         */
        public Result(ScannerResult[] scannerResults) {
            this.scannerResults = scannerResults;
        }

        /**
         * Gets all the scanner results
         * 
         * @return an array of {@link ScannerResult} that represent the result of each scanner or
         *         null if no result
         */
        public ScannerResult[] getScannerResults() {
            return scannerResults;
        }

        private ScannerResult[] scannerResults;
    }

    /**
     * This class represents a status object that is passed to the {@link Callback#updateStatus}
     * method.
     */
    public static class Status {
        /**
         * A plain value holder built for each progress report. updateStatus holds one of the
         * UPDATE_PHASE_* codes.
         */
        public Status(int scannerID, int updateStatus, int totalSize, int currentSize) {
            this.scannerID = scannerID;
            this.updateStatus = updateStatus;
            this.totalSize = totalSize;
            this.currentSize = currentSize;
        }

        /**
         * Returns the current download size in bytes.
         * 
         * @return current downloaded size in bytes
         */
        public int getCurrentSize() {
            return currentSize;
        }

        /**
         * Returns the scanner ID that is associated with this current result
         * 
         * @return The scanner ID from {@link McsScanner} object
         */
        public int getScannerID() {
            return scannerID;
        }

        /**
         * Returns the scanner update file total size in bytes.
         * 
         * @return total size in bytes
         */
        public int getTotalSize() {
            return totalSize;
        }

        /**
         * Returns the update status {@link McsUpdate#UPDATE_PHASE_PARSE},
         * {@link McsUpdate#UPDATE_PHASE_CATALOGDL}, {@link McsUpdate#UPDATE_PHASE_DATDL} or
         * {@link McsUpdate#UPDATE_PHASE_APPLY})
         * 
         * @return update status
         */
        public int getUpdateStatus() {
            return updateStatus;
        }

        private int scannerID;
        private int updateStatus;
        private int totalSize;
        private int currentSize;
    }

    /**
     * For updating signatures based on schedule
     */
    public static final int UPDATE_TYPE_SCHEDULED = 0;
    /**
     * For updating signatures manually.
     */
    public static final int UPDATE_TYPE_MANUAL = 1;

    ///[update status definitions
    /**
     * The status code of successful update.
     */
    public static final int UPDATE_COMPLETED = 0;
    /**
     * Status code for indicating that the up-to-date version of a particular scanner module is
     * already applied to the system.
     */
    public static final int UPDATE_NOTPERFORMED = 1;
    /**
     * Status code for indicating that up-to-date version of a particular scanner module is
     * available, but selective part of the package were updated since some other modules in the
     * package are not updated yet.
     */
    public static final int UPDATE_SKIPPED = 2;
    /**
     * Status code for indicating that the update failed when catalog.z is downloaded
     */
    public static final int UPDATE_FAILED_IN_CATALOGDL = -1;
    /**
     * Status code for indicating that the update failed when catalog.z is parsed
     */
    public static final int UPDATE_FAILED_IN_PARSE = -2;
    /**
     * Status code for indicating that the update failed when all products signatures are
     * downloaded
     */
    public static final int UPDATE_FAILED_IN_DATDL = -3;
    /**
     * Status code for indicating that the update failed when selective modules or corresponding
     * products are applied
     */
    public static final int UPDATE_FAILED_IN_APPLY = -4;
    ///]

    /**
     * @brief Update phase definitions
     */
    public static final int UPDATE_PHASE_PARSE      = 0x0004; ///< parse catalog.z
    /**
     * The phase codes are not listed in run order. By value the run order is catalog download (3),
     * parse (4), signature download (5), apply (6).
     */
    public static final int UPDATE_PHASE_CATALOGDL  = 0x0003; ///< download catalog.z
    public static final int UPDATE_PHASE_DATDL      = 0x0005; ///< download product signatures
    public static final int UPDATE_PHASE_APPLY      = 0x0006; ///< apply product signatures

    /**
     * Zero means the session is closed or was never opened. checkUpdateEnv rejects every call
     * while it is zero.
     */
    private long mUpdateEnv;

    /**
     * Construct the Update class with the base class and initial property. Before using any
     * function in the Update class, this constructor must be called successfully.
     * 
     * @param mcsBase base class
     * @param parameters parameters for update
     * @param properties properties for update
     * @param callback callback function
     * @throws McsException
     */
    public McsUpdate(McsBase mcsBase, McsParameter[] parameters, McsProperty.Set properties,
            Callback callback)
    throws McsException {
        // Checked before the native open, so a null base never reaches native code and no session
        // is opened.
        if (mcsBase == null) {
            throw new McsException(0, 6, "McsBase is not set");
        }
        // Opens the session. The callback given here is the one later used for download progress.
        mUpdateEnv = McsUpdateOpen(mcsBase.getMcs(), parameters, properties, callback);
    }

    /**
     * Close the update session. McsUpdate class method can't be called after this function is
     * invoked. If you need to use McsUpdate class method, you must invoke constructor to create a
     * new update session.
     */
    native private static void McsUpdateClose(long env);

    /**
     * Execute the update process.
     */
    native private static ScannerResult[] McsUpdateExec(long env, McsParameter[] param);

    /**
     * Retrieves the value of one update property. Return value must be checked in case an error
     * occurs.
     */
    native private static McsProperty McsUpdateGetProperty(long env, String group, int enumeration);

    /**
     * Open the update session. McsUpdate class method must be invoked after the object is
     * construct. The update process must be initialized before the first time the update function
     * is invoked. Several parameter such as update server address must be set in the function. The
     * callback function will be invoked periodically during the file downloading process.
     */
    native private static long McsUpdateOpen(long mcs, McsParameter[] param,
            McsProperty.Set properties, Callback callback);

    /**
     * Sets the values of one or more properties.
     */
    native private static void McsUpdateSetProperty(long env, McsProperty.Set properties);

    /**
     * Guards each public method that uses the handle, throwing error code 4 once the session is
     * closed.
     */
    private void checkUpdateEnv()
    throws McsException {
        if (mUpdateEnv == 0) {
            throw new McsException(0, 4);
        }
    }

    /**
     * Close the update session. McsUpdate class method can't be called after this function is
     * invoked. If you need to use McsUpdate class method, you must invoke constructor to create a
     * new update session.
     * 
     * @throws McsException
     */
    public void close()
    throws McsException {
        // A second close fails here instead of passing a stale handle to native code.
        checkUpdateEnv();
        McsUpdateClose(mUpdateEnv);
        // Cleared after closing, so every later call, including another close, throws through
        // checkUpdateEnv.
        mUpdateEnv = 0;
    }

    /**
     * Retrieves a property value.
     * 
     * @param group is the property group
     * @param enumeration is property ID
     * @return property instance must be checked in case an error occurs
     * @throws McsException
     */
    public McsProperty getProperty(String group, int enumeration)
    throws McsException {
        checkUpdateEnv();
        // A null group returns null without calling native code. A non-null result must still be
        // checked as the javadoc says.
        return group != null ? McsUpdateGetProperty(mUpdateEnv, group, enumeration) : null;
    }

    /**
     * Run the update process.
     * 
     * @return the update result {@link McsUpdate#Result} with representing the status of each
     *         scanner that is updated.
     * @throws McsException
     */
    public Result update(McsParameter[] parameters)
    throws McsException {
        checkUpdateEnv();

        // A null parameter array is allowed and passed through to the native call as null. Null
        // entries in the array are skipped.
        if (parameters != null) {
            for (McsParameter parameter : parameters) {
                // parameter id 8 is rejected as not supported
                if (parameter != null && parameter.getID() == 8) {
                    // Thrown before McsUpdateExec runs, so a rejected parameter starts no update
                    // at all.
                    throw new McsException(0, 2);
                }
            }
        }

        ScannerResult[] scannerResults = McsUpdateExec(mUpdateEnv, parameters);

        // A null native result becomes a null Result, not an empty one. Callers must handle both
        // null and an empty scanner array.
        return scannerResults != null ? new Result(scannerResults) : null;
    }

    /**
     * Sets the values of one or more properties.
     * 
     * @param properties is the property set
     * @throws McsException
     */
    public void setProperty(McsProperty.Set properties)
    throws McsException {
        checkUpdateEnv();
        // A null or empty set is ignored without a native call. The session check above still
        // throws first if the session is closed.
        if (properties != null && properties.getSize() != 0) { 
            McsUpdateSetProperty(mUpdateEnv, properties);
        }
    }

    /**
     * Sets the value of one property.
     * 
     * @throws McsException
     */
    public void setProperty(String group, McsProperty value)
    throws McsException {
        // A null group or value silently does nothing. Otherwise the session check happens in the
        // set-based overload.
        if (group != null && value != null) {
            setProperty(new McsProperty.Set(group, value));
        }
    }

    /**
     * This class presents a structured result for each scanner update.
     */
    public static class ScannerResult {
        /**
         * Holds one scanner's outcome. Sizes are in bytes and time is in seconds, as the getters
         * state.
         */
        public ScannerResult(int scannerID, int status, int totalSize, int startSize,
                int downloadedSize, int retryCount, int errorCode, int time, String oldVer,
                String newVer) {
            mScannerID = scannerID;
            mUpdateStatus = status;
            mTotalSize = totalSize;
            mStartSize = startSize;
            mDownloadedSize = downloadedSize;
            mRetryCount = retryCount;
            mError = errorCode;
            mTime = time;
            mOldVer = oldVer;
            mNewVer = newVer;
        }

        /**
         * Returns the downloaded size of update data in bytes.
         * 
         * @return the downloaded size of update data
         */
        public int getDownloadedSize() {
            return mDownloadedSize;
        }

        /**
         * If the update of this scanner has failed, this method will return the error code of the
         * failure.
         * 
         * @return error code of fail update
         */
        public int getError() {
            return mError;
        }

        /**
         * If the update of this scanner has succeeded, this method will return the new version of
         * the scanner engine.
         * 
         * @return new version
         */
        public String getNewVer() {
            return mNewVer;
        }

        /**
         * Returns the old version of the scanner engine before update was performed.
         * 
         * @return old version
         */
        public String getOldVer() {
            return mOldVer;
        }

        /**
         * When a transient failure occurs, if the it was retried and this method will return the
         * number of times it was retried
         * 
         * @return the retry count
         */
        public int getRetryCount() {
            return mRetryCount;
        }

        /**
         * Gets the scanner id that is associated with this result
         * 
         * @return the id of scanner, which corresponds to {@link McsScanner#getId}
         */
        public int getScannerID() {
            return mScannerID;
        }

        /**
         * For failed update, this method will return the certain size that was already downloaded
         * before the failure occurred.
         * 
         * @return the start size before download
         */
        public int getStartSize() {
            return mStartSize;
        }

        /**
         * Returns the actual time, in seconds, taken by the update process for each scanner.
         * 
         * @return time for the update process
         */
        public int getTime() {
            return mTime;
        }

        /**
         * Gets the total size of the update in bytes
         * 
         * @return update total size in bytes
         */
        public int getTotalSize() {
            return mTotalSize;
        }

        /**
         * Returns the update status. It could be {@link McsUpdate#UPDATE_COMPLETED},
         * {@link McsUpdate#UPDATE_SKIPPED}, or {@link McsUpdate#UPDATE_NOTPERFORMED}
         * 
         * @return update status code
         */
        public int getUpdateStatus() {
            return mUpdateStatus;
        }

        int mScannerID;
        int mUpdateStatus; ///< Update status for each scanner
        int mTotalSize; ///< Total file size for update
        int mStartSize; ///< File size to be downloaded at start
        int mDownloadedSize; ///< Downloaded file size
        int mRetryCount; ///< Retry count for update
        int mError; ///< Error number if failed
        int mTime; ///< Execution time for update, which means elapsed time
        String mOldVer; ///< Scanner version before update
        String mNewVer; ///< Scanner version after update
    }
}

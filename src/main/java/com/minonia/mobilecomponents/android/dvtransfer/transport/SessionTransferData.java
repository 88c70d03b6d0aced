package com.minonia.mobilecomponents.android.dvtransfer.transport;

import android.annotation.SuppressLint;

import com.minonia.android.util.Log;

/**
 * Utility class which keeps track of statistics regarding DV's transfer progress.
 * Calculates estimated remaining/total time and exposes variable to query such info
 */
public class SessionTransferData {

    private final static String LOG_TAG = "SessionTransferData";

    public final static int EXISTING_CALL_SIZE = 1024 * 200;
    public final static long INVOKE_INTERVAL = 4000; // every 4 seconds
    public final static int DEFAULT_MIN_FAKE_TRANSFER_SPEED = 216 * 1024;
    public final static int DEFAULT_MAX_FAKE_TRANSFER_SPEED = 1024 * 1024; // 1Mb/s

    private volatile boolean isSessionAlive;

    private long lastInvokedTimeStamp;

    /**
     * A value of -1 means no estimate is available yet; toString and isRemainingTimeAvailable
     * check for it.
     */
    private long totalEstimateTime = -1;
    private long remainingTime = -1;         // total estimate time - elapsedTime
    private long elapsedTime = -1;

    private long sessionTransferStartTimeStamp = -1;

    private long totalIdleTime;
    private long existingCallsElapsedTime;
    private long totalTransferElapsedTime;
    private long realTransferFileSize;

    /**
     * Updates values regarding total estimated/remaining upload time based on some calculations
     *
     * @param completedCalls        Completed calls from total number of calls
     * @param uploadedCurrentFileSize  How much current token data has been uploaded
     * @param remainingSize          How much remaining data must be uploaded (except for current token)
     * @param totalTransferFilesSize How much data must be uploaded. (including current token)
     * @param totalElapsedTime       How much time it took to upload current token
     */
    public void updateIfNecessary(Log log, final int completedCalls, final int totalNumberOfCalls,
                                  final long uploadedCurrentFileSize, final long remainingSize, final long totalTransferFilesSize,
                                  final long totalElapsedTime) {

        final long currentTimeStamp = System.currentTimeMillis();
        // Recalculation is throttled to once per INVOKE_INTERVAL. The throttle applies only while
        // a positive estimate exists, so the first call and calls with no remaining time always
        // recalculate.
        if (INVOKE_INTERVAL > (currentTimeStamp - lastInvokedTimeStamp) && 0 < remainingTime) {
            return;
        }
        long currentElapsedTime = (currentTimeStamp - (sessionTransferStartTimeStamp)) / 1000;
        // Elapsed time is in seconds from reset(). If reset() was never called, the start time
        // stays -1 and this value is very large.
        elapsedTime = -1 >= currentElapsedTime ? -1 : currentElapsedTime;
        long totalTransferElapsedTimeIncludingToken = totalTransferElapsedTime + totalElapsedTime;
        if (0 < totalTransferElapsedTimeIncludingToken) {
            // This is integer division done before the conversion to double, so the rate is
            // truncated to whole bytes per ms-unit; 2500/1000 gives 2.0.
            final double bytesPerSecond = (realTransferFileSize + uploadedCurrentFileSize) / totalTransferElapsedTimeIncludingToken;
            remainingTime = calculateRemainingTime(completedCalls,
                    totalNumberOfCalls, uploadedCurrentFileSize, remainingSize,
                    totalTransferFilesSize, bytesPerSecond);
            if (null != log) {
                log.d(LOG_TAG, "getSessionUploadData, bytesPerSec: %.2f, remainingSize: %d, uploadedCurrentFileSize: %d, realUploadedSize: %d",
                        bytesPerSecond, (totalTransferFilesSize - remainingSize), uploadedCurrentFileSize, realTransferFileSize);
            }
        } else {
            // existing calls time is in milliseconds; the average per call is in seconds
            double averageCallTime = (double) existingCallsElapsedTime / (1000 * completedCalls);
            long anticipatedUploadTime = (long) (averageCallTime * (totalNumberOfCalls - completedCalls));
            // Each completed call is assumed to move twice EXISTING_CALL_SIZE, and the result is
            // clamped to 216 KB/s to 1 MB/s. For example, a 0.5 s average gives 819200 B/s, which
            // is within the range.
            double anticipatedUploadSpeed = 2.0 * EXISTING_CALL_SIZE / averageCallTime;
            anticipatedUploadSpeed = Math.min(anticipatedUploadSpeed, (double) DEFAULT_MAX_FAKE_TRANSFER_SPEED);
            anticipatedUploadSpeed = Math.max(anticipatedUploadSpeed, (double) DEFAULT_MIN_FAKE_TRANSFER_SPEED);
            long remainingSizeAllTokens = totalTransferFilesSize - remainingSize - uploadedCurrentFileSize;
            long anticipatedCurTokensTime = (long) (remainingSizeAllTokens / anticipatedUploadSpeed);
            remainingTime = (anticipatedUploadTime + anticipatedCurTokensTime);
        }
        // The total estimate is built from the same seconds-based parts, for example 10 s elapsed
        // plus 50 s remaining gives 60 s.
        totalEstimateTime = elapsedTime + remainingTime;
        lastInvokedTimeStamp = currentTimeStamp;
        if (null != log) {
            log.d(LOG_TAG, "SessionTransferData, %s", toString());
        }
    }


    /**
     * Calculates remaining uploading time
     */
    private long calculateRemainingTime(int completedCalls, int totalNumberOfCalls,
                                        long uploadedCurrentFileSize, long remainingSize,
                                        long totalTransferFilesSize, double bytesPerSecond) {
        // Dividing by at least 1 call avoids a division by zero before any call has completed.
        final double averageTimePerCall = (double) existingCallsElapsedTime / ((completedCalls > 0 ? completedCalls : 1) * 1000);

        return (long) ((totalTransferFilesSize - remainingSize - uploadedCurrentFileSize) / bytesPerSecond)
                        + (long) (averageTimePerCall * (totalNumberOfCalls - completedCalls));
    }

    /**
     * Adds elapsed time for a call
     *
     * @param newCallElapsedTime Elapsed time for a call in milliseconds
     */
    public void addExistingCallsElapsedTime(long newCallElapsedTime) {
        existingCallsElapsedTime += newCallElapsedTime;
    }

    /**
     * Adds elapsed time until today
     */
    public void addTotalTransferElapsedTime(long totalTransferElapsedTimeSinceUpdate) {
        totalTransferElapsedTime += totalTransferElapsedTimeSinceUpdate;
    }

    /**
     * Total idle time int milliseconds
     */
    public void addTotalIdleTime(long additionalIdleTime) {
        totalIdleTime += additionalIdleTime;
    }

    /**
     * Adds real transfer size
     */
    public void addRealTransferFileSize(long currentRealRemainingSizeInBytes) {
        realTransferFileSize += currentRealRemainingSizeInBytes;
    }

    /**
     * Resets all member variables
     */
    public void reset() {
        // This starts a new session: the counters are zeroed and the start time is stamped. It
        // must be called before updateIfNecessary so that elapsed time is meaningful.
        isSessionAlive = true;
        lastInvokedTimeStamp = 0;
        totalEstimateTime = -1;
        elapsedTime = -1;
        remainingTime = -1;
        existingCallsElapsedTime = 0;
        totalTransferElapsedTime = 0;
        totalIdleTime = 0;
        realTransferFileSize = 0;
        sessionTransferStartTimeStamp = System.currentTimeMillis();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        if (-1 != totalEstimateTime && -1 != elapsedTime && -1 != remainingTime) {
            return String.format("remainingTime: %ds, elapsedTime: %ds, totalEstimate: %ds, existingCallTime: %ds, realTransferTime: %ds, idleTime: %ds",
                    remainingTime, elapsedTime, totalEstimateTime, existingCallsElapsedTime / 1000, totalTransferElapsedTime, totalIdleTime);
        } else {
            return "N/A";
        }
    }


    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * Checks if there is a new estimated time to return. Also elapsed time
     * must be positive, to avoid wrong estimates.
     */
    public boolean isRemainingTimeAvailable() {
        long remainingTime = getRemainingTime();
        // The estimate is reported only once at least one second has passed and remaining time is
        // non-negative.
        return 0 < elapsedTime && 0 <= remainingTime;
    }

    /**
     * Marks session as ended
     */
    public void markSessionEnd() {
        this.isSessionAlive = false;
    }

    public boolean isSessionAlive(){
        return isSessionAlive;
    }

}

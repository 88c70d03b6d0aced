package com.telteno.ufo.scanner;

import android.os.Bundle;

/**
 * A running job as the event dispatcher sees it: its id, type and extras, the file being
 * scanned, its counts and its error code. The job's stored record (ScanJob) implements it.
 */
public interface ScanJobState {
    long getJobId();

    int getJobType();

    Bundle getExtras();

    String getCurrentFile();

    void setCurrentFile(String path);

    void markScanned();

    void markInfected();

    void markStarted();

    void markCompleted();

    int getErrorCode();

    void setErrorCode(int errorCode);

    long getFileCount();
}

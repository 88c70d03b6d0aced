package com.quavevex.suite.fragments;

import com.quavevex.suite.scan.ParcelableInfectedObj;

/**
 * Told the result of a device scan: what it found, or that it found nothing.
 */
public interface ScanResultListener {

    void onNoThreatsFound();

    void onScanCompleted(ParcelableInfectedObj[] objs);
}

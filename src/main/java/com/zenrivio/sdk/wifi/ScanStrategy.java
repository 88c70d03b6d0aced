package com.zenrivio.sdk.wifi;

import com.zenrivio.sdk.wifi.content.ScanObject;

/**
 * Decides how each object is scanned.
 */
public interface ScanStrategy {

    /** Skip the object. */
    int TECHNOLOGY_NONE = 0;

    /** Scan the object on the device. */
    int TECHNOLOGY_LOCAL = 1;

    /** One of the TECHNOLOGY_ values. */
    int getTechnology(ScanObject obj);
}

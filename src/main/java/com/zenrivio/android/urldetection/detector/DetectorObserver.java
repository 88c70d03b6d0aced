/*
 * Callbacks a URL detector uses to report each detected URL, with or without the package and
 * browsing mode.
 */
package com.zenrivio.android.urldetection.detector;

import com.zenrivio.android.urldetection.core.DetectionResult;

/**
 * Interface for URL detector observer
 */
public interface DetectorObserver {
    void onUrlDetectedInMode(String packageName,
            DetectionResult result, UserMode userMode);
    void onUrlDetected(DetectionResult result);

    enum UserMode {
        Normal, Incognito, Unknown
    }
}

/*
 * Contract for URL detectors that can be started, stopped, released and given observers, plus an
 * enum naming the two detector kinds, each with a priority and a per-device enabled check.
 */
package com.zenrivio.android.urldetection.detector;

import android.content.Context;
import android.os.Build;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.monitor.MMSAccessibilityManager;

/**
 * Interface of URL detector
 */
public interface URLDetector {

    enum DetectorType {
        /**
         * Accessibility carries priority 1000, above History at 900.
         */
        Accessibility("Accessibility" , 1000),
        History("History", 900);

        private static final DetectorType[] types = values();
        private final String mTypeName;
        private final int mPriority;

        DetectorType(String name, int priority) {
            this.mTypeName = name;
            this.mPriority = priority;
        }

        public int getPriority() {
            return mPriority;
        }

        /**
         * Accessibility is enabled when the accessibility manager reports it on; History only
         * below API 23 (M); every other case returns false.
         */
        public boolean isEnabled(Context context) {
            boolean retVal = false;
            Logger.debug("TEST", "isEnabled");
            if (this.equals(Accessibility)) {
                Logger.debug("TEST", "Accessibility");
                retVal = MMSAccessibilityManager.getInstance(context).isAccessibilityEnabled();
            } else if (this.equals(History)) {
                // History detector is enabled only on platforms below M devices
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    retVal = true;
                }
            }

            return retVal;
        }
    }

    void start();
    void stop();
    void release();

    void addObserver(DetectorObserver observer);
}

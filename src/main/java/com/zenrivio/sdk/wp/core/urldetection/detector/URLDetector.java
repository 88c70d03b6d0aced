/*
 * Contract for a pluggable URL source: each detector names its type, takes one DetectorObserver
 * through register, is started and stopped, and drops the observer through unregister. Its
 * DetectorType enum pairs a display name with a fixed priority number and checks whether that
 * source can run.
 */
package com.zenrivio.sdk.wp.core.urldetection.detector;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.monitor.MMSAccessibilityManager;

public interface URLDetector {
    enum DetectorType {
        Accessibility("Accessibility", 1000),
        History("History", 900);

        private static final DetectorType[] VALUES;
        private final int mPriority;
        private final String mTypeName;

        private DetectorType(final String typeName, final int priority) {
            this.mTypeName = typeName;
            this.mPriority = priority;
        }

        public final int getPriority() {
            return this.mPriority;
        }

        /**
         * Accessibility is enabled exactly when the accessibility manager reports it; History, and
         * any other constant, always returns false.
         */
        public final boolean isEnabled(final Context context) {
            McLog.INSTANCE.d("TEST","isEnabled");
            if (this.equals(DetectorType.Accessibility)) {
                McLog.INSTANCE.d("TEST","Accessibility");
                return MMSAccessibilityManager.getInstance(context).isAccessibilityEnabled();
            } else if (this.equals(DetectorType.History)) {
                return false;
            } else {
                return false;
            }
        }

        static {
            VALUES = values();
        }
    }

    DetectorType getType();

    String getName();

    void register(final DetectorObserver observer);

    void start();

    void stop();

    void unregister();
}

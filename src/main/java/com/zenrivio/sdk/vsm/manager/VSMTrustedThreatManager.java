package com.zenrivio.sdk.vsm.manager;

import java.util.List;

/**
 * The applications the user chose to trust although they were detected.
 */
public interface VSMTrustedThreatManager {

    /** A trusted application and the infection it was detected with. */
    class VSMTrustedObject {
        private final String mPackageName;
        private final String mInfection;

        public VSMTrustedObject(String packageName, String infection) {
            mPackageName = packageName;
            mInfection = infection;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public String getInfection() {
            return mInfection;
        }

        @Override
        public String toString() {
            return "VSMTrustedObject{packageName=" + mPackageName + ", infection=" + mInfection + '}';
        }
    }

    /** Told when the trusted list changes. */
    interface VSMTrustedChangeObserver {
        void onTrustedAppChange();
    }

    boolean add(VSMTrustedObject trustedObject);

    boolean delete(String trustId);

    List<VSMTrustedObject> getAllTrusted();

    boolean isTrusted(String trustId);

    void clearData();

    void registerTrustedChangeObserver(VSMTrustedChangeObserver observer);

    void unregisterTrustedChangeObserver(VSMTrustedChangeObserver observer);
}

package com.zenrivio.sdk.vsm.manager;

import android.graphics.drawable.Drawable;

import com.zenrivio.sdk.vsm.scan.VSMThreat;

import java.util.List;

/**
 * VSMQuarantineManager provides single point of control for quarantining operations.
 * <p>
 * Quarantined applications can be retrieved using function getQuarantinedList().
 * Application should register VSMQuarantineChangeObserver to listen on quarantine operations.
 */

public interface VSMQuarantineManager {
    /**
     * VSMQuarantineChangeObserver notifies user of changes to the quarantines.
     */
    interface VSMQuarantineChangeObserver {
        /**
         * Performs an action when quarantine state change occurs.
         */
        void onQuarantinedChanged();
    }

    /**
     * VSMQuarantinedApplication represents quarantined application information.
     */
    class VSMQuarantinedApplication {
        private Drawable mApplicationIcon;
        private String mApplicationLabel;
        private String mPackageName;
        private VSMQuarantinedThreat mQuarantinedThreat;
        private String mVersionName;

        public VSMQuarantinedApplication(String packageName) {
            mPackageName = packageName;
        }

        public Drawable getApplicationIcon() {
            return mApplicationIcon;
        }

        public String getApplicationLabel() {
            return mApplicationLabel;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public VSMQuarantinedThreat getQuarantinedThreat() {
            return mQuarantinedThreat;
        }

        public String getVersionName() {
            return mVersionName;
        }

        public void setApplicationIcon(Drawable applicationIcon) {
            mApplicationIcon = applicationIcon;
        }

        public void setApplicationLabel(String applicationLabel) {
            mApplicationLabel = applicationLabel;
        }

        public void setQuarantinedThreat(VSMQuarantinedThreat quarantinedThreat) {
            mQuarantinedThreat = quarantinedThreat;
        }

        public void setVersionName(String versionName) {
            mVersionName = versionName;
        }
    }

    /**
     * VSMQuarantinedThreat represents threat found from quarantined Application.
     */
    class VSMQuarantinedThreat {
        /**
         * Strings default to empty and the type to null until filled from a threat.
         */
        private String mPackageName = "";
        private String mThreatName = "";
        private VSMThreat.TYPE mThreatType = null;
        private String mThreatVariant = "";
        private String mPath="";

        public VSMQuarantinedThreat() {
        }

        public VSMQuarantinedThreat(VSMThreat threat) {
            // The infected object id is stored as the package name, and the element name as the
            // path.
            mPackageName = threat.getInfectedObjID();
            mThreatName = threat.getName();
            mThreatType = threat.getType();
            mThreatVariant = threat.getVariant();
            mPath = threat.getElementName();
        }

        /**
         * @return Quarantined application's package name
         */
        public String getPackageName() {
            return mPackageName;
        }

        /**
         * @return Threat or detection name
         */
        public String getThreatName() {
            return mThreatName;
        }

        /**
         * @return path of a VSMQuarantinedThreat
         */
        public String getThreatPath() { return mPath; }

        /**
         * @return threat type of {@link VSMQuarantinedThreat}
         */
        public VSMThreat.TYPE getThreatType() {
            return mThreatType;
        }

        /**
         * @return threat variant of {@link VSMQuarantinedThreat}
         */
        public String getThreatVariant() {
            return mThreatVariant;
        }
    }

    /**
     * Check if the quarantine feature is available
     *
     * @return true if quarantine is available
     */
    boolean isAvailable();

    /**
     * Empties the quarantine table or list.
     */
    void clearData();

    /**
     * Retrieve the number of quarantined applications
     *
     * @return quarantine count.
     */
    int getQuarantinedCount();

    /**
     * List of the quarantined objects
     *
     * @return List of VSMQuarantinedApplication.
     */
    List<VSMQuarantinedApplication> getQuarantinedList();

    /**
     * Register observer to quarantine interface
     *
     * @param changeObserver Observer to be added.
     */
    void registerQuarantinedChangeObserver(VSMQuarantineChangeObserver changeObserver);

    /**
     * Check whether certain application is in quarantine
     *
     * @param packageName Application package identifier of quarantined application
     * @return {@code true} if application is quarantined, and
     * {@code false} if none found
     */
    boolean isQuarantined(String packageName);

    /**
     * Quarantine application specified by package name
     *
     * @param packageName : Application package identifier of quarantined application
     * @return true if operation succeeds.
     */
    boolean quarantineApplication(String packageName);

    /**
     * Restores the quarantined object.
     *
     * @param packageName : Application package identifier of quarantined application
     * @return true if operation succeeds.
     */
    boolean restoreApplication(String packageName);

    /**
     * Unregister from existing quarantine observers
     *
     * @param changeObserver Observer to be removed.
     */
    void unregisterQuarantinedChangeObserver(VSMQuarantineChangeObserver changeObserver);
}

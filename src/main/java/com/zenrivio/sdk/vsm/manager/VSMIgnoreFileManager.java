package com.zenrivio.sdk.vsm.manager;

import com.zenrivio.sdk.vsm.scan.VSMThreat;

import java.util.List;

/**
 * VSMIgnoreFileManager provides list of ignored file and allow customer to maintain it.
 * Application should register VSMIgnoreFileChangeObserver to listen on ignore file changes.
 */
public interface VSMIgnoreFileManager {

    /**
     * VSMIgnoreFileChangeObserver notifies user of changes on the ignored file.
     */
    interface VSMIgnoreFileChangeObserver {
        /**
         * Listen to VSM ignore file state change
         *
         * @param ignoreInfectedObj {@link VSMIgnoredFile} object which was changed
         */
        void onIgnoreFileChange(VSMIgnoredFile ignoreInfectedObj);
    }

    /**
     * VSMIgnoredFile class represents encapsulation of ignored file candidate information
     */
    class VSMIgnoredFile {
        private String mInfectedObjectId;
        private String mInfectedObjectPath;
        private String mInfectedObjectName;
        private String mInfectedObjectVariant;
        private VSMThreat.TYPE mInfectedObjectType;

        public VSMIgnoredFile() {
            // Fields default to empty strings, but the type stays null.
            mInfectedObjectId = "";
            mInfectedObjectPath = "";
            mInfectedObjectName = "";
            mInfectedObjectVariant = "";
        }

        public VSMIgnoredFile(VSMThreat threat) {
            // For a threat, the element name is stored as the path.
            mInfectedObjectId = threat.getInfectedObjID();
            mInfectedObjectName = threat.getName();
            mInfectedObjectVariant = threat.getVariant();
            mInfectedObjectType = threat.getType();
            mInfectedObjectPath = threat.getElementName();
        }

        public String getInfectedObjectId() {
            return mInfectedObjectId;
        }

        /**
         * @return Name of VSMIgnoredFile object
         */
        public String getInfectedObjectName() {
            return mInfectedObjectName;
        }

        /**
         * @return Path of VSMIgnoredFile object
         */
        public String getInfectedObjectPath() {
            return mInfectedObjectPath;
        }

        /**
         * @return Type of VSMIgnoredFile object
         */
        public VSMThreat.TYPE getInfectedObjectType() {
            return mInfectedObjectType;
        }

        /**
         * @return Variant of VSMIgnoredFile object
         */
        public String getInfectedObjectVariant() {
            return mInfectedObjectVariant;
        }
    }

    /**
     * Adds a VSMIgnoredFile object candidate to be ignored.
     *
     * @param ignoreInfectedObj candidate to be ignored.
     * @return true if ignoreInfectedObj is added successfully.
     */
    boolean add(VSMIgnoredFile ignoreInfectedObj);

    /**
     * Empties the VSMIgnoredFile object list.
     */
    void clearData();

    /**
     * Deletes a VSMIgnoredFile object from the list
     *
     * @param ignoreInfectedObj candidate to be deleted.
     * @return true if ignoreInfectedObj is deleted successfully else false.
     */
    boolean delete(VSMIgnoredFile ignoreInfectedObj);

    /**
     * Retrieve list of VSMIgnoredFile objects that's set to ignore.
     *
     * @return List of VSMIgnoredFile objects
     */
    List<VSMIgnoredFile> getAllIgnored();

    /**
     * Check if the given detection/ file is ignored.
     *
     * @param infectedObjId object which is part of the ignored list.
     * @return true if ignoreInfectedObjId is found else false.
     */
    boolean isIgnored(String infectedObjId);

    /**
     * Adds a VSMIgnoreFileChangeObserver to be notified when VSMIgnoredFile object changes.
     *
     * @param changeObserver observer to be registered
     */
    void registerIgnoredChangeObserver(VSMIgnoreFileChangeObserver changeObserver);

    /**
     * Removes a VSMIgnoreFileChangeObserver from the existing observers
     *
     * @param changeObserver observer to be unregistered
     */
    void unregisterIgnoredChangeObserver(VSMIgnoreFileChangeObserver changeObserver);
}

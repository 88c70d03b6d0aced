package com.zenrivio.sdk.vsm.manager;

import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.vsm.threat.VSMAction;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;

import java.util.List;
import java.util.Map;

/**
 * VSMThreatManager handles the operations during threat session.
 * <p>
 * Threat operation such as adding / removing / updating / adding Observers is handled.
 */
public interface VSMThreatManager {
    /**
     * VSMActionResultListener returns result of an object after executing the assigned action.
     * This is used in function to handle a common single infected object.
     */
    interface VSMActionResultListener {
        /**
         * If the action was successfully performed on the object
         *
         * @param actionType      {@link VSMActionType} on which the action is performed.
         * @param isClientHandled True if action was handled on this device.
         */
        void onActionFinished(VSMActionType actionType, boolean isClientHandled);
    }

    /**
     * VSMActionHolder holds the actual {@link VSMAction} together with its priority.
     */
    class VSMActionHolder {
        private final VSMAction mAction;
        private final int mPriority;

        public VSMActionHolder(VSMAction action, int actionPriority) {
            mAction = action;
            mPriority = actionPriority;
        }

        public VSMAction getAction() {
            return mAction;
        }

        public int getActionpriority() {
            return mPriority;
        }
    }

    /**
     * VSMResolveAllThreatListener returns result of all the threats after executing the assigned action.
     * This is used in function to handle a threat list.
     */
    interface VSMResolveAllThreatListener {
        /**
         * Informed progress of single action execution on a threat
         *
         * @param threat   threat which was processed using its assigned {@link VSMAction}.
         * @param mDestroy Threat which needs to be destroyed
         */
        void onThreatProcessed(VSMThreat threat, boolean mDestroy);

        /**
         * Informed progress of action execution on list of threats
         *
         * @param threats Map of threats and boolean value.
         */
        void onAllThreatProcessed(Map<VSMThreat, Boolean> threats);
    }

    /**
     * VSMThreatObserver notifies observer regarding threats added / removed / updated with the threat list.
     */
    interface VSMThreatObserver {
        /**
         * The content types this observer wants to be told about.
         */
        List<VSMContentType> getCaredContentTypes();

        void onAdded(VSMThreat threat);

        void onRemoved(VSMThreat threat);

        void onChanged(VSMThreat oldObj, VSMThreat newObj);
    }

    /**
     * VSMACTIONS are the basic pre-defined actions which can be applied on threats
     */
    enum VSMACTIONS {
        CHECK_VANISHED_APP,
        CHECK_VANISHED_FILE,
        CHECK_VANISHED_MSG,
        DELETE_APP,
        ASYNC_DELETE_APP,
        DELETE_FILE,
        ASYNC_DELETE_FILE,
        DELETE_MSG,
        ASYNC_DELETE_MSG,
        REMOVE_DEVICE_ADMIN,
        SYS_REMOVE_DEVICE_ADMIN,
        TRUST_APP,
        QUARANTINE_APP,
        IGNORE_FILE,
        RESTORE_FILE
    }

    /**
     * VSMThreatFilter is used to filter out items which need to be reported.
     */
    interface VSMThreatFilter {

        void reportClean(String pathToScan, int status);

        VSMThreat reportThreat(VSMThreat threat);

        VSMContentType filteredContentType();
    }

    /**
     * Loads an {@link VSMAction} to the list of pre-defined {@link VSMACTIONS}s
     *
     * @param actionHolder VSMActionHolder is added to the list of pre-defined list
     */
    void addCustomAction(VSMActionHolder actionHolder);


    /**
     * Add a Threat
     *
     * @param addDirectly to internal threat list
     * @param vsmThreat   threat to add
     * @return true if added successfully otherwise false.
     */
    boolean addThreat(boolean addDirectly, VSMThreat vsmThreat);


    /**
     * Adds the filter to filter scanned items.
     *
     * @param mFilter CustomFilter to reject the scanning
     */
    void addFilterToResolveThreat(VSMThreatFilter mFilter);

    /**
     * Checks whether a {@link VSMThreat} has vanished.
     *
     * @param threat Threat to check.
     * @return true if threat vanishes or not.
     */
    boolean checkVanished(VSMThreat threat);

    /**
     * Empties the threat table or list.
     */
    void clearData();

    /**
     * List of the Threat objects IDs.
     *
     * @return Threat object list.
     */
    List<String> getAllInfectedObjList();

    /**
     * Retrieve the number of Threat objects
     *
     * @return Number of detected threats.
     */
    int getInfectedObjCount();

    /**
     * Gets Threat object of object ID
     *
     * @param threatId Threat ID
     * @return {@link VSMThreat} object
     */
    VSMThreat getThreat(String threatId);

    /**
     * Gets the list of {@link VSMThreat}s which are infected this object
     *
     * @param objId object id
     * @return List of {@link VSMThreat}
     */
    List<VSMThreat> getThreatInObject(String objId);

    /**
     * To add actions which needs to be applied on {@link VSMThreat}
     *
     * @param action which is applied on a {@link com.zenrivio.sdk.vsm.scan.VSMScanObj}
     */
    void addAction(VSMACTIONS action);


    /**
     * Is one of the item infected
     *
     * @param id the path of a scanned object.
     * @return True if object is infected else false
     */
    boolean isInfected(String id);

    /**
     * Processes an external threat based on its action type.
     *
     * @param actionType           fix type of the external threat
     * @param externalInfectedItem The threat which needs to be fixed.
     * @param listener             Result of the fixing the threat.
     * @param shouldAutoAdd        Should automatically add the threat to threat list.
     * @return Input for add decision.
     */
    boolean processExternalObj(VSMActionType actionType, VSMInfectedObj externalInfectedItem, Object listener, boolean shouldAutoAdd);

    /**
     * Processes an external threat based on its action type.
     *
     * @param actionType Name of the action to be taken
     * @param infectedID   The threat which needs to be fixed.
     * @param listener     Result of the fixing the threat.
     * @return Input for add decision.
     */
    boolean processExternalObj(VSMActionType actionType, String infectedID, Object listener);

    /**
     * To process a infected item based on its action type.
     *
     * @param actionType Name of the action to be taken
     * @param id         Id which represents the infected item
     * @param serviceId  id of the service that will be triggered
     * @param listener   regarding state of the process
     */
    void processInfectedObj(VSMActionType actionType, String id, Object serviceId, VSMActionResultListener listener);

    /**
     * To process a threat based on its action type.
     *
     * @param actionType Name of the action to be taken
     * @param infectedItem threat to be processed
     * @param listener     response back regarding state of the process
     */
    void processThreat(VSMActionType actionType, VSMThreat infectedItem, Object serviceId, VSMActionResultListener listener);

    /**
     * Allows components to register an observer for any (add / update / delete) change operations on {@link VSMThreat}
     *
     * @param mObsv Observer to be added.
     */
    void registerThreatChangeObserver(VSMThreatObserver mObsv);

    /**
     * Undoes addAction for one predefined action.
     */
    void removeAction(VSMACTIONS actionType);

    void removeCustomAction(VSMActionHolder actionHolder);

    /**
     * Removes the filter from the list of threat filter items.
     *
     * @param contentType type of the content to be filtered.
     */
    void removeFilterToResolveThreat(VSMContentType contentType);

    /**
     * Reports an object that is clean.
     *
     * @param path   Path to clean object.
     * @param status Status of the clean item.
     */
    void reportClean(String path, int status);


    /**
     * Resolve all the threats of the given list.
     *
     * @param threats  List of threats to fix
     * @param serviceId service which handles the threats
     * @param listener result of the fixing of all the threats.
     */
    void resolveAllThreats(VSMThreat[] threats, Object serviceId, VSMResolveAllThreatListener listener);

    /**
     * Sets the threat observer to be removed.
     *
     * @param mObsv Observer to be removed.
     */
    void unregisterThreatChangeObserver(VSMThreatObserver mObsv);
}

package com.zenrivio.sdk.vsm.manager;

/**
 * VSMInsightManager provides insight information
 */
public interface VSMInsightManager {
    /**
     * RemediationType specifies type of remediation to pass in getNumberOfRemediatedObject.
     */
    enum RemediationType {
        /**
         * Insight based on threat deleted.
         */
        DELETE,
        /**
         * Insight based on threat is trusted.
         */
        TRUST,
        /**
         * Insight based on threat is ignored.
         */
        IGNORE,
    }
    /**
     * ScannedObjectType specifies type of scanned object to pass in getNumberOfScannedObject.
     */
    enum ScannedObjectType {
        /**
         * Insight based on FILE type.
         */
        FILE,
        /**
         * Insight based on APP type.
         */
        APP,
        /**
         * Insight based on ALL type.
         */
        ALL
    }

    /**
     * @return Number of detected threats.
     */
    int getNumberOfDetectedThreat();

    /**
     * @param from : Insight information on number of detections happened since particular period of time
     * @param to   : Insight information till particular period of time
     * @param cb   : callback which receives the number of objects asynchronously.
     */
    void getNumberOfDetectedObject(Long from, Long to, VSMInsightCallback cb);

    /**
     * @return Number of remediated threats.
     */
    int getNumberOfRemediatedThreat();

    /**
     * @param from : Insight information on remediation happened since particular period of time
     * @param to   : Insight information till a period of time
     * @param cb   : callback which receives the number of objects asynchronously.
     */
    void getNumberOfRemediatedObject(Long from, Long to, VSMInsightCallback cb);

    /**
     * @param from    : Insight information on remediation happened since particular period of time
     * @param to      : Insight information till a period of time
     * @param iRemeType : remediation type {@link RemediationType}
     * @param cb      : callback which receives the number of objects asynchronously.
     */
    void getNumberOfRemediatedObject(Long from, Long to, RemediationType iRemeType, VSMInsightCallback cb);

    /**
     * @return Number of scans.
     */
    int getNumberOfScan();

    /**
     * @param from : Insight information on scans happened since particular period of time
     * @param to   : Insight information till a period of time
     * @param cb   : callback which receives the number of objects asynchronously.
     */
    void getNumberOfScannedObject(Long from, Long to, VSMInsightCallback cb);

    /**
     * @param from : Insight information on scans happened since particular period of time
     * @param to   : Insight information till a particular period of time
     * @param type : scanned object type {@link ScannedObjectType}
     * @param cb   : callback which receives the number of objects asynchronously.
     */
    void getNumberOfScannedObject(Long from, Long to, ScannedObjectType type, VSMInsightCallback cb);
}

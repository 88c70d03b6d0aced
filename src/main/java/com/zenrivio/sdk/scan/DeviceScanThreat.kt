package com.zenrivio.sdk.scan

abstract class DeviceScanThreat(
    /**
     * The scanner that produced the threat
     */
    val scanner: Scanner
) {

    /**
     * @return the unique id of threat
     */
    abstract fun getId(): String

    /**
     * @return the identifier of threat
     */
    abstract fun getThreatId(): String

    /**
     * @return the name of threat
     */
    abstract fun getThreatName(): String

    /**
     * @return the type of threat
     */
    abstract fun getThreatType(): String

    /**
     * @return the threat role description
     */
    abstract fun getName(): String

    /**
     * @return threat impact risk
     */
    abstract fun getRisk(): THREAT_RISK

    /**
     * @return date threat be recorded
     */
    abstract fun getRecorderTime(): Long

    /**
     * @return the content type of threat
     */
    abstract fun getContentType(): String

}

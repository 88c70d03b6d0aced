package com.zenrivio.sdk.vsm.scan;

import android.os.Parcelable;

import com.zenrivio.utils.ThreatPrivacyIssue;

/**
 * The interface represents a 'Threat' identified by the Engine as a result of
 * scan when an object matches known threat signatures.
 *
 */
public interface VSMThreat extends Parcelable, ThreatPrivacyIssue {

    /**
     * The enum RISK represents the Risk associated with an identified virus.
     *
     */
    enum RISK{
        /**
         * Threat Risk type: Low.
         */
        LOW, // Low
        /**
         * Threat Risk type: Medium.
         */
        MEDIUM, // Medium
        /**
         * Threat Risk type: High.
         */
        HIGH // High
    }

    /**
     * The Enum TYPE stores type of a Virus.
     *
     */
    public enum TYPE{
        MALWARE(1),
        SPAM(2),
        PUP(3),
        PHISHING(4),
        VIRUS(5),
        TROJAN(6),
        EXPLOIT(7),
        SUSPICIOUS(8),
        RANSOMWARE(9),
        PUP_ADWARE(10),
        PUP_SPYWARE(11),
        UNCLASSIFIED(9999);

        private int mTypeValue;
        private TYPE(int value){mTypeValue = value;}
        public final int getTypeValue(){return mTypeValue;}
    };

    /**
     * The enum Category represents the generic category associated with an identified threat.
     *
     */
    enum Category{
        /**
         * Threat Category type: Malware.
         */
        MALWARE,
        /**
         * Threat Category type: PUP.
         */
        PUP,
        /**
         * Threat Category type: GENERIC.
         */
        GENERIC
    }

    /**
     * The metadata for the recorded time
     */
    String THREAT_META_RECORDED_TIME = "ThreatMeta.RecordedTime";

    /**
     * The metadata for the scanner that detected the threat
     */
    String THREAT_META_SCANNER = "ThreatMeta.Scanner";

    /**
     * The metadata for the Threat reputation details
     */
    String THREAT_META_MC_REP_RATING = "ThreatMeta.MCRepRating";

    /**
     * The metadata for the literal mc response
     */
    String THREAT_META_MC_RESPONSE_JSON = "ThreatMeta.MCResponseJSON";

    /**
     * Detected app hash.
     */
    String KEY_DETECTED_APP_HASH = "hash";

    /**
     * Exception code if get cloud scan error case.
     */
    String KEY_CLOUD_SCAN_ERROR = "com.zenrivio.vsm.cloud.scan.error.code";


    /**
     * The Method getType gets a Virus TYPE.
     *
     * @return the {@link TYPE} of the Virus.
     */
    public TYPE getType();

    /**
     * The Method getWeight gets a weight of the Virus.
     *
     * @return integer value with the weight of the Virus.
     */
    public int getWeight();

    /**
     * The Method getRisk gets a Risk string value associated with a Virus.
     *
     * @return String value with the Risk associated with the Virus.
     */
    public String getRisk();

    /**
     * The Method getRiskLevel gets the enum value for the risk associated
     * with a Virus {@link RISK}.
     *
     * @return {@link RISK} value.
     */
    public RISK getRiskLevel();

    /**
     * The Method getCategory gets the Category, either Malware or PUP or Generic,
     * related to the {@link VSMThreat} {@link Category}.
     *
     * @return The virus category
     */
    Category getCategory();

    /**
     * The Method getName gets the name of the Virus.
     *
     * @return String value with the Virus name.
     */
    public String getName();

    /**
     * The Method getVariant gets the variant of the Virus.
     *
     * @return String value with the {@link VSMThreat} variant.
     */
    public String getVariant();

    /**
     * The method getInfectedObjUri gets the URI of the Infected object.
     *
     * @return String value with the Infected object URI.
     */
    public String getInfectedObjUri();

    /**
     * The method getElementName gets the name of the Infected object
     * element.
     *
     * @return String value with the Infected object element name.
     */
    public String getElementName();

    /**
     * The Method getInfectedObjID gets the unique string value
     * that would hold the unique identifier for the Infected object.
     *
     * @return {@link String} value with the Infected object Id.
     */
    public String getInfectedObjID();

    /**
     * The Method getInfectedObjName gets the name of the Infected
     * object associated.
     *
     * @return String value with the Infected object name.
     */
    public String getInfectedObjName();

    /**
     * The Method getInfectedObjType gets the content type of
     * the Infected object.
     *
     * @return {@link com.zenrivio.sdk.vsm.scan.VSMContentType} type.
     */
    public VSMContentType getInfectedObjType();

    /**
     * Gets the short description of the threat. It may differ depending on the
     * type of threat, e.g. malware or PUP.
     *
     * @return a string representing the threat short description
     */
    public String getShortDescription();

    /**
     * Gets the description of the threat. It may differ depending on the
     * type of threat, e.g. malware or PUP.
     *
     * @return a string representing the threat description
     */
    public String getDescription();

    /**
     * Gets the Threat meta information. The Threat meta object can return information
     * about the following properties and features.
     *
     * ThreatMeta.RecordedTime
     * ThreatMeta.Scanner
     * ThreatMeta.MCRepRating
     * ThreatMeta.MCResponseJSON
     *
     * @param key Threat Meta key of the value which is requested for retrieval.
     * @return  corresponding value for the input key
     */
    Object getMeta(String key);

    /**
     * Puts the Threat meta information. The Threat meta object can put information
     * about the following properties and features.
     *
     * ThreatMeta.RecordedTime
     * ThreatMeta.Scanner
     * ThreatMeta.MCRepRating
     * ThreatMeta.MCResponseJSON
     *
     * @param key Threat Meta key of the value which is requested to put.
     * @param value corresponding value for the input key
     */
    void putMeta(String key, Object value);

}

package com.zenrivio.vsm.fw.scan.model;

/**
 * A threat as the app's screens show it, read from the threat JSON the scans publish (or made for
 * an unsafe Wi-Fi network).
 */
public interface VSMThreat {

    enum RISK {
        LOW,
        MEDIUM,
        HIGH;

        /**
         * The risk with that name, ignoring case; an unknown or empty name reads as HIGH.
         */
        public static RISK getRisk(String name) {
            for (RISK risk : values()) {
                if (risk.name().equalsIgnoreCase(name)) {
                    return risk;
                }
            }
            return HIGH;
        }
    }

    enum TYPE {
        MALWARE,
        SPAM,
        PUP,
        PHISHING,
        VIRUS,
        TROJAN,
        EXPLOIT,
        SUSPICIOUS,
        RANSOMWARE,
        PUP_ADWARE,
        PUP_SPYWARE,
        UNCLASSIFIED;

        /**
         * The type with that name, ignoring case; an unknown or empty name reads as UNCLASSIFIED.
         */
        public static TYPE getType(String name) {
            for (TYPE type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return UNCLASSIFIED;
        }
    }

    Category getCategory();

    String getElementName();

    VSMContentType getInfectedContentType();

    String getInfectedObjectName();

    String getInfectedObjectUrl();

    String getName();

    long getRecorderTime();

    RISK getRiskLevel();

    String getThreatId();

    TYPE getThreatType();

    String getThreatVariant();

    String getThreatWeight();
}

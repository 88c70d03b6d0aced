package com.zenrivio.onboarding.scan.fw.threats;

/**
 * A threat shown in the onboarding scan's threat list: an infected app or file, or the risky
 * Wi-Fi network the device is connected to.
 */
public interface DeviceThreat {

    String getName();

    String getCategory();

    /** Package name of an app threat, or another id of the threat. */
    String getThreatId();

    /** Where the infected object is (package or file URL). */
    String getUri();

    /** When the threat was found, in ms since epoch. */
    long getRecordedTime();

    /** One of the ThreatContentType names: APP, FILE or WIFI. */
    String getThreatContentType();

    ThreatRisk getRisk();
}

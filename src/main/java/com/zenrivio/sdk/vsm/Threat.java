package com.zenrivio.sdk.vsm;

/**
 * A detected threat.
 */
public interface Threat {

    int TYPE_MALWARE = 0x01;
    int TYPE_SPAM = 0x02;
    int TYPE_PUP = 0x03;
    int TYPE_PHISHING = 0x04;
    int TYPE_VIRUS = 0x05;
    int TYPE_TROJAN = 0x06;
    int TYPE_EXPLOIT = 0x07;
    int TYPE_SUSPICIOUS = 0x08;
    int TYPE_RANSOMWARE = 0x0A;
    int TYPE_PUP_ADWARE = 0x0B;
    int TYPE_PUP_SPYWARE = 0x0C;
    int TYPE_UNCLASSIFIED = 9999;

    int RISK_HIGH = 0;
    int RISK_MEDIUM = 1;
    int RISK_LOW = 2;

    String getName();

    String getVariant();

    /** One of the TYPE_ values. */
    int getType();

    /** One of the RISK_ values. */
    int getRiskLevel();
}

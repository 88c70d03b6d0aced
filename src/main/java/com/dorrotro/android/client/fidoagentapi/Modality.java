/*
 * Authenticator types, each holding a distinct single-bit value from 1 up to 1024, exposed through
 * mValue and getValue().
 */
package com.dorrotro.android.client.fidoagentapi;

/**
 * Modality - enum for authenticator types
 */
public enum Modality {
    PRESENCE(1),
    FINGERPRINT(2),
    PASSCODE(4),
    VOICEPRINT(8),
    FACEPRINT(16),
    LOCATION(32),
    EYEPRINT(64),
    PATTERN(128),
    HANDPRINT(256),
    NONE( 512),
    ALL(1024);

    public final int mValue;

    Modality(int val) {
        mValue = val;
    }


    public int getValue() {
        return mValue;
    }
}

/*
 * Names the triggers that can start context enrollment, each paired with the lowercase string that
 * getValue returns.
 */
package com.zenrivio.csp.internal.constants;

public enum ContextEnrollmentTriggerFlag {
    NETWORK("network"),
    APPSTATUS("appstatus"),
    ENROLL_IMMEDIATE("enroll_immediate"),
    ENROLL_REGULAR("enroll_regular"),
    HEARTBEAT("heartbeat");

    private final String value;

    ContextEnrollmentTriggerFlag(final String v) {
        value = v;
    }

    public final String getValue() {
        return value;
    }
}

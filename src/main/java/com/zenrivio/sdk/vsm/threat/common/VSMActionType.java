package com.zenrivio.sdk.vsm.threat.common;

/**
 * What can be done to a threat.
 */
public enum VSMActionType {
    CLEAN,
    ASYNCDELETE,
    CHECKVANISHED,
    DELETE,
    QUARANTINE,
    REPAIR,
    RESTORE,
    TRUST
}

/*
 * Lists fixed error and log identifiers, each carrying the dotted string that getErrorId returns.
 */
package com.zenrivio.csp.internal.base.errorexception;

public enum CspErrorId {


    RN_FLAG("RN.LOG.100"),
    ER_FLAG("ER.LOG.20"),

    OE_SD_FAILED("OE.ERR.100"),
    OE_CLIENT_ID_GENERATION_FAILED("OE.ERR.200"),
    OE_CLIENT_ID_OFFLINE("OE.LOG.300"),
    OE_CLIENT_ID_SYNCED("OE.LOG.400");

    /**
     * Set once by the constructor and not changed afterwards.
     */
    private String errorId;

    private CspErrorId(String string) {
        this.errorId = string;
    }

    public final String getErrorId()
    {
        return errorId;
    }
}

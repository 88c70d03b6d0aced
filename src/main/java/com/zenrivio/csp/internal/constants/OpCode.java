package com.zenrivio.csp.internal.constants;

/**
 * OpCode holds the values for GET,ADD,UPDATE and RESET
 */
public enum OpCode {
    /**
     * Operation fetch already stored values
     */
    GET("get"),
    /**
     * Set new values to the storage
     */
    ADD("add"),
    /**
     * Update the existing storage values
     */
    UPDATE("upd"),
    /**
     * Reset the existing storage values
     */
    RESET("reset");

    private final String value;

    /**
     * Constructor for OpCode
     *
     * @param v Operation which can GET or ADD or UPDATE or RESET
     */
    private OpCode(final String v) {
        value = v;
    }

    /**
     * @return Operation which can GET or ADD or UPDATE or RESET
     */
    public final String getValue() {
        return value;
    }
}

/*
 * Marks data as fresh or stale; toString returns the lowercase text "fresh" or "stale" instead of
 * the constant name.
 */
package com.zenrivio.csp.common;

public enum DataStatus {

    DATA_STATUS_FRESH("fresh"), DATA_STATUS_STALE("stale");

    String dataStatus;

    DataStatus(String s) {
        dataStatus = s;
    }

    @Override
    public String toString() {
        return dataStatus;
    }
}

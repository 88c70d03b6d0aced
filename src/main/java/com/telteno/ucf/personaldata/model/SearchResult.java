/*
 * An immutable record of one broker match: three strings set once in the constructor and returned
 * unchanged by the getters, with no checks on null or format.
 */
package com.telteno.ucf.personaldata.model;


/** A data broker that lists the user, and its record. */
public final class SearchResult {
    private final String brokerName;
    private final String brokerUrl;
    private final String recordId;

    public SearchResult(String brokerName, String brokerUrl, String recordId) {
        this.brokerName = brokerName;
        this.brokerUrl = brokerUrl;
        this.recordId = recordId;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getBrokerUrl() {
        return brokerUrl;
    }

    public String getRecordId() {
        return recordId;
    }
}

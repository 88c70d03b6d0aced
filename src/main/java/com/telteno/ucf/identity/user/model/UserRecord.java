/*
 * Holds one broker record as five strings that Gson maps by their SerializedName keys; the
 * constructor sets them and the getters read them back.
 */
package com.telteno.ucf.identity.user.model;

import com.google.gson.annotations.SerializedName;

/** A record of the user found at a data broker. */
public final class UserRecord {
    @SerializedName("id")
    private String id;
    /**
     * A free string; its possible values are not checked here.
     */
    @SerializedName("status")
    private String status;
    /**
     * The found and removed times stay plain strings, with no date parsing.
     */
    @SerializedName("foundOn")
    private String foundOn;
    @SerializedName("removedOn")
    private String removedOn;
    @SerializedName("brokerUrl")
    private String brokerUrl;

    /**
     * All five parameters are Strings, so callers must keep the order id, status, foundOn,
     * removedOn, brokerUrl.
     */
    public UserRecord(String id, String status, String foundOn, String removedOn, String brokerUrl) {
        this.id = id;
        this.status = status;
        this.foundOn = foundOn;
        this.removedOn = removedOn;
        this.brokerUrl = brokerUrl;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getFoundOn() {
        return foundOn;
    }

    public String getRemovedOn() {
        return removedOn;
    }

    public String getBrokerUrl() {
        return brokerUrl;
    }
}

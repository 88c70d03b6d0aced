/*
 * Carries the outcome of importing one item as Gson reads it from JSON: identifiers, a status
 * string and an optional error. Every field is a reference type, so any key missing from the JSON
 * makes that getter return null. The class does no checking or defaulting.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

public class ImportResult {

    @SerializedName("correlationId")
    private String correlationId;

    /**
     * Null when the JSON has no error entry.
     */
    @SerializedName("error")
    private Error error;

    @SerializedName("id")
    private String id;

    @SerializedName("parentId")
    private String parentId;

    @SerializedName("status")
    private String status;

    public String getCorrelationId() {
        return correlationId;
    }

    public Error getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStatus() {
        return status;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

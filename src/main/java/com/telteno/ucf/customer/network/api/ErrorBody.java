/*
 * Holds an error reply of the customer service as Gson reads it from the code, message, status and
 * errors keys; the accessors return the fields unchanged.
 */
package com.telteno.ucf.customer.network.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Error body of the customer service. */
public final class ErrorBody {
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("errors")
    private List<String> errors;

    public ErrorBody(String code, String message, String status, List<String> errors) {
        this.code = code;
        this.message = message;
        this.status = status;
        this.errors = errors;
    }

    public String code() {
        return code;
    }

    public String message() {
        return message;
    }

    public String status() {
        return status;
    }

    /**
     * Null when the reply has no errors key; otherwise the list Gson built, not a copy.
     */
    public List<String> errors() {
        return errors;
    }
}

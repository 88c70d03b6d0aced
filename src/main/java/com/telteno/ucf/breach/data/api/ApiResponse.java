/*
 * Generic envelope that Gson fills from each item-service answer: the payload under data, plus ok,
 * transaction_id and error.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Envelope of every answer of the item service. */
public final class ApiResponse<T> {
    /**
     * T is bound by the full generic type the parser is handed.
     */
    @SerializedName("data")
    private T data;
    /**
     * This is a primitive, so a missing ok key reads as false rather than null.
     */
    @SerializedName("ok")
    private boolean ok;
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("error")
    private String error;

    public ApiResponse(T data, boolean ok, String transactionId, String error) {
        this.data = data;
        this.ok = ok;
        this.transactionId = transactionId;
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return ok;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getError() {
        return error;
    }
}

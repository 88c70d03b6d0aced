/*
 * Parses the transactionId, statusCode and statusMessage fields that API responses share into an
 * instance of a given BaseResponse subclass.
 */
package com.cybemex.engage;

import android.util.Log;

import java.util.Locale;

import org.json.JSONObject;

public class BaseResponse {
    private String transactionId;
    private int statusCode;
    private String statusMessage;

    /**
     * Creates childType by reflection through its accessible no-argument constructor, and logs the
     * error and returns null if that fails. Missing fields become an empty string or 0: a body
     * holding only statusCode 200 gives an empty transactionId and an empty statusMessage.
     */
    protected static BaseResponse fromJson(final JSONObject responseJson, final Class<? extends BaseResponse> childType) {
        BaseResponse response = null;

        try {
            response = childType.newInstance();
            response.transactionId = responseJson.optString("transactionId");
            response.statusCode = responseJson.optInt("statusCode");
            response.statusMessage = responseJson.optString("statusMessage");
            String.format(Locale.US, "%s, Type=%s", response, childType.getName());
        } catch (Exception e) {
            String.format(Locale.US, "Error parsing BaseResponse JSON=%s", responseJson);
            Log.w("ENGAGE-BaseResponse", "Error parsing BaseResponse");
        }

        return response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "TransactionId=%s, StatusCode=%d, StatusMessage=%s",
            transactionId,
            statusCode,
            statusMessage);
    }
}

package com.dorrotro.android.client.fidoagentapi;

import com.google.gson.JsonObject;

/**
 * Failure of an AppSDK call: carries the ResultType reported by the FIDO client, an optional
 * message or cause, and optional additional data sent back with the result.
 */
public class AppSDKException extends RuntimeException {

	private final ResultType mResultType;
	private JsonObject mAdditionalData;

	public AppSDKException(ResultType resultType) {
		super(String.valueOf(resultType));
		mResultType = resultType;
	}

	public AppSDKException(ResultType resultType, String message) {
		super(message);
		mResultType = resultType;
	}

	public AppSDKException(ResultType resultType, String message, Throwable cause) {
		super(message, cause);
		mResultType = resultType;
	}

	public AppSDKException(ResultType resultType, Throwable cause) {
		super(String.valueOf(resultType), cause);
		mResultType = resultType;
	}

	public ResultType getResultType() {
		return mResultType;
	}

	public JsonObject getAdditionalData() {
		return mAdditionalData;
	}

	public void setAdditionalData(JsonObject additionalData) {
		mAdditionalData = additionalData;
	}
}

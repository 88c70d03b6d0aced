package com.zenrivio.sdk.response;

import android.os.Bundle;

/**
 * Represents the api result
 */
public class ApiResult {
    protected final static String RESULT_CODE = "result_code";
    protected final static String RESULT_DESC = "result_desc";

    protected Bundle mResultBundle;

    /**
     * Constructs the api result
     *
     */
    public ApiResult() {
        mResultBundle = new Bundle();
    }

    /**
     * Constructs the api result
     *
     * @param resultCode
     *            the result code
     * @param resultDesc
     *            the result description
     */
    public ApiResult(int resultCode, String resultDesc) {
        this();
        mResultBundle.putInt(RESULT_CODE, resultCode);
        mResultBundle.putString(RESULT_DESC, resultDesc);
    }

    /**
     * Constructs the api result
     *
     * @param bundle
     *            the data bundle
     */
    public ApiResult(Bundle bundle) {
        // The incoming bundle is copied, so later changes by the caller do not reach this result.
        mResultBundle = new Bundle(bundle);
    }

    /**
     * Get the bundle
     *
     */
    public Bundle getResultBundle() {
        // Returns a copy, so callers cannot change the stored result through the returned bundle.
        return new Bundle(mResultBundle);
    }

    /**
     * Get the result code
     *
     * @return the result code
     */
    public int getResultCode() {
        // A result built without a code reads as 0.
        return mResultBundle.getInt(RESULT_CODE, 0);
    }

    /**
     * Get the result description
     *
     * @return the result description
     */
    public String getResultDesc() {
        // A result built without a description reads as null.
        return mResultBundle.getString(RESULT_DESC, null);
    }

    /**
     * Returns a string that describes the object.
     *
     * @return a printable representation of this object.
     */
    @Override
    public String toString() {
        return mResultBundle.toString();
    }
}

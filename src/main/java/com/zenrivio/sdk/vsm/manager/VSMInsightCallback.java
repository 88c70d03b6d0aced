/*
 * Receives through onResult the integer count that the insight queries deliver asynchronously.
 */
package com.zenrivio.sdk.vsm.manager;

public interface VSMInsightCallback {
    void onResult(int result);
}

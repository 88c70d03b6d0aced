package com.zenrivio.sdk.response;

/**
 * Receives the outcome of an SDK HTTP request: the response with the request URL, or an error
 * code (for example 2001 for an I/O error) with the request URL.
 */
public interface RequestCallback {

    void onSuccess(Object response, String url);

    void onFailure(int errorCode, String url);
}

package com.zenrivio.sdk.dwm.network;

import com.zenrivio.sdk.dwm.model.Callback;

/**
 * Callback of one DWM server request: the parsed body, a failure, or notifyFailure for a
 * successful reply that carried no body.
 */
public interface NetworkCallback<T> extends Callback<T> {

   void notifyFailure();

}

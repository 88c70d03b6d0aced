/*
 * Wraps an unregister callback: on server success it clears the stored device token and reports
 * success with null, and it forwards errors unchanged.
 */
package com.telteno.push;

import androidx.annotation.Nullable;

import com.telteno.push.http.ApiResponse;

final class ClearTokenCallback implements ApiCallback<ApiResponse> {

  private ApiCallback callback;
  private PushClient client;

  ClearTokenCallback(PushClient authClient,
  ApiCallback callback) {
    client = authClient;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(final ApiResponse m) {
    // The empty string is what unregister treats as not registered.
    PushClient.saveToken(client, "");
    //noinspection unchecked
    callback.onSuccess(null);
  }

  @Override public void onError(Throwable t) {
    callback.onError(t);
  }

  @Override
  public void onError(int code, @Nullable String errorBody) {
    callback.onError(code, errorBody);
  }
}

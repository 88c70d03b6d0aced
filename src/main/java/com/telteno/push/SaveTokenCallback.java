/*
 * Wraps a register callback: on server success it stores the new token, then takes the pns_id
 * string from the JSON body and passes it on; errors are forwarded unchanged.
 */
package com.telteno.push;

import androidx.annotation.Nullable;

import com.telteno.push.http.ApiResponse;

import org.json.JSONObject;

final class SaveTokenCallback implements ApiCallback<ApiResponse> {

  private String token;
  private ApiCallback callback;
  private PushClient client;

  SaveTokenCallback(PushClient authClient,
                String regIdToken,
                ApiCallback callback) {
    client = authClient;
    token = regIdToken;
    this.callback = callback;
  }

  @Override
    public final void onSuccess(final ApiResponse m) {
    try {
      // The token is saved before parsing, so a missing or malformed pns_id still leaves it stored
      // while the caller gets onError.
      PushClient.saveToken(client, token);
      String body = m.body;
      // A null body becomes "", which JSONObject rejects, so the caller gets onError.
      body = body == null ? "" : body;
      JSONObject json = new JSONObject(body);
      String result = json.getString("pns_id");
      callback.onSuccess(result);
    } catch (Exception e) {
      callback.onError(e);
    }
  }

  @Override
  public void onError(Throwable t) {
    callback.onError(t);
  }

  @Override
  public void onError(int code, @Nullable String errorBody) {
    callback.onError(code, errorBody);
  }
}

/*
 * Handles OkHttp replies for one request. Codes below 400 go to onSuccess; for network failures
 * and other codes it asks the retry policy, then either sends the request again through
 * OkHttpSender.enqueue or reports the error. Codes 400, 401 and 403 are reported without being
 * sent again.
 */
package com.telteno.push.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import com.telteno.push.ApiCallback;
import com.telteno.push.RetryPolicy;

final class RetryCallback implements Callback {

  private RetryPolicy policy;
  private ApiCallback<ApiResponse> callback;
  private Request request;
  private OkHttpSender sender;

  public RetryCallback(OkHttpSender sender, RetryPolicy policy, ApiCallback<ApiResponse> callback, Request request) {
    this.sender = sender;
    this.policy = policy;
    this.callback = callback;
    this.request = request;
  }

  @Override
  public void onFailure(@NotNull Call call, @NotNull IOException e) {
    // With BackoffRetryPolicy this may sleep on OkHttp's callback thread before the request is
    // sent again.
    if (!policy.shouldRetry()) {
      callback.onError(e);
    } else {
      OkHttpSender.enqueue(sender, request, callback, policy);
    }
  }

  @Override
  public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
    int code = response.code();
    ResponseBody responseBody = response.body();
    // The body is read in full once here, because string() consumes it.
    String string = responseBody != null ? responseBody.string() : "";
    if (code < 400) {
      callback.onSuccess(new ApiResponse(code, string));
    }
    else {
      // This is called before the client-error test, so a 400, 401 or 403 still counts as an
      // attempt and may sleep before onError.
      boolean shouldRetry = policy.shouldRetry();
      // Client errors are reported without retrying
      boolean clientError = code == 401 || code == 403 || code == 400;
      // Other codes, for example 404 or 503, are sent again while attempts remain.
      if (!shouldRetry || clientError) {
        callback.onError(code, string);
      } else {
        OkHttpSender.enqueue(sender, request, callback, policy);
      }
    }
  }
}

/*
 * Sends a prepared request asynchronously and reports the reply or the failure to the callback.
 */
package com.telteno.push.http;

import com.telteno.push.ApiCallback;

import okhttp3.Request;

public interface HttpSender {
  void send(Request request, final ApiCallback<ApiResponse> callback);
}

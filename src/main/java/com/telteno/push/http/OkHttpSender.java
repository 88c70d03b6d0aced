/*
 * Sends requests asynchronously with OkHttp, attaching a RetryCallback that sends them again
 * through enqueue while the request's policy allows.
 */
package com.telteno.push.http;

import com.telteno.push.ApiCallback;
import com.telteno.push.RetryPolicy;
import com.telteno.push.RetryPolicyFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class OkHttpSender implements HttpSender {
  private RetryPolicyFactory retryPolicyFactory;
  private OkHttpClient client;

  public OkHttpSender(RetryPolicyFactory retryPolicyFactory, OkHttpClient client) {
    this.retryPolicyFactory = retryPolicyFactory;
    this.client = client;
  }

  @Override
  public void send(Request request, ApiCallback<ApiResponse> callback) {
    // A new policy for each send keeps attempt counts separate between requests.
    RetryPolicy retryPolicy = retryPolicyFactory.create();
    client.newCall(request).enqueue(new RetryCallback(this, retryPolicy, callback, request));
  }

  public static void enqueue(OkHttpSender sender,
           Request request,
           ApiCallback<ApiResponse> callback,
           RetryPolicy retryPolicy) {
    // Retries pass the same policy along so attempts add up, and they build a new Call because an
    // OkHttp Call runs only once.
    sender.client.newCall(request).enqueue(new RetryCallback(sender, retryPolicy, callback, request));
  }
}

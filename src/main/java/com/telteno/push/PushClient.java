/*
 * Registers and unregisters a device token with a push endpoint and keeps the last accepted token
 * in private SharedPreferences. register and unregister build a JSON POST through RequestFactory
 * and send it asynchronously with an OkHttpSender that retries with backoff. The outcome goes to a
 * wrapping callback: SaveTokenCallback stores the new token after success, ClearTokenCallback
 * stores an empty one, and both then forward to the caller. The stored token is shared state:
 * register sends it as the old token, unregister needs it to be non-empty, and getToken returns
 * it.
 */
package com.telteno.push;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteno.push.http.HttpSender;
import com.telteno.push.http.OkHttpSender;
import com.telteno.push.http.RequestFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class PushClient {
  private final String endpointUrl;
  private final String app;
  private SharedPreferences prefs;
  private String userAgent;
  private HttpSender httpSender;

  public PushClient(Context context,
                    String endpointUrl,
                    String app) {
    // An empty user agent makes RequestFactory leave out the User-Agent header.
    this(context, endpointUrl, app, "");
  }

  public PushClient(Context context,
                    String endpointUrl,
                    String app,
                    @Nullable String userAgent) {
    if (context == null) { throw new NullPointerException("context"); }
    if (endpointUrl == null) { throw new NullPointerException("endpointUrl"); }
    if (app == null) { throw new NullPointerException("app"); }

    // One preferences file per app package; the key deviceToken holds the last token the server
    // accepted.
    prefs =
        context
            .getSharedPreferences(context.getPackageName() + "FSPushSdkPrefs", Context.MODE_PRIVATE);

    this.endpointUrl = endpointUrl;
    this.app = app;
    httpSender =
        new OkHttpSender(new DefaultRetryPolicyFactory(), new OkHttpClient());
    this.userAgent = userAgent;
  }

  public final void register(final String regIdToken,
                             final String tenantId,
                             final String customHeaders,
                             final String customParams,
                             final @NonNull String transactionId,
                             ApiCallback<String> callback) {
    if (tenantId == null) {
      throw new NullPointerException("tenantId");
    } else if (regIdToken == null) {
      throw new NullPointerException("deviceToken");
    }

    Map<String, String> requestParams = new HashMap<>();
    requestParams.put("product", app);
    requestParams.put("tenant_id", tenantId);
    requestParams.put("device_token", regIdToken);
    // Empty when no registration has succeeded yet, or after a successful unregister.
    requestParams.put("old_device_token", prefs.getString("deviceToken", ""));
    requestParams.put("platform", "GCM");

    Request request = RequestFactory
        .build(endpointUrl, requestParams, userAgent, null, customHeaders, customParams, transactionId);
    // The token is stored only once the server answers with a code below 400.
    httpSender.send(request, new SaveTokenCallback(this, regIdToken, callback));
  }

  public final void unregister(final String customHeaders,
                               final String customParams,
                               final @NonNull String transactionId,
                               ApiCallback<Void> callback) {
    String regIdToken = prefs.getString("deviceToken", "");
    // Rejected locally without a network call, so here the callback runs on the caller's thread,
    // unlike the asynchronous server replies.
    if (regIdToken == null || regIdToken.isEmpty()) {
      callback.onError(new RuntimeException("This device is not registered"));
      return;
    }

    Map<String, String> requestParams = new HashMap<>();
    requestParams.put("device_token", regIdToken);
    requestParams.put("platform", "GCM");

    Request request =
        RequestFactory.build(endpointUrl, requestParams, userAgent, null, customHeaders, customParams, transactionId);
    httpSender.send(request, new ClearTokenCallback(this, callback));
  }

  public final String getToken() {
    return prefs.getString("deviceToken", "");
  }

  /**
   * commit blocks until the token is written; the method is static so the callbacks can reach the
   * private prefs.
   */
  public static void saveToken(PushClient client, String token) {
    SharedPreferences.Editor editor = client.prefs.edit();
    editor.putString("deviceToken", token);
    editor.commit();
  }
}

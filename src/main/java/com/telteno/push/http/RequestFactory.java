/*
 * Turns a string map into a JSON POST request. Custom query parameters, given as a JSON object
 * string, go into the URL; then optional User-Agent, bearer Authorization, X-Transaction and
 * custom headers are added. Any failure, including bad custom JSON, reaches the caller as a
 * RuntimeException.
 */
package com.telteno.push.http;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class RequestFactory {

  /**
   * Matches any run of slashes at the end of a string.
   */
  private static final Pattern SLASHES =
      Pattern.compile("/*$");

  public static Request build(String url,
                              Map<String, String> json,
                              @Nullable String userAgent,
                              @Nullable String token,
                              @Nullable String customHeaders,
                              @Nullable String customParams,
                              @NonNull String transactionId) {
    if (url == null) { throw new NullPointerException("url"); }

    try {
      // Serializes the map; for example, a map holding platform=GCM yields {"platform":"GCM"}.
      JSONObject payload = new JSONObject(json);

      Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

      if (!TextUtils.isEmpty(customParams)) {
        // customParams is a JSON object string; {"a":"b"} appends a=b to the URL's query.
        Map<String, String> params = parseJsonMap(customParams);
        if (params != null) {
          for (Map.Entry<String, String> entry : params.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
          }
        }
      }

      Uri uri = uriBuilder.build();
      // Undoes the percent-encoding that appendQueryParameter added, so a value such as a b,
      // stored as a%20b, appears as a b in the URL string given to OkHttp.
      String urlEncoded = URLDecoder.decode(uri.toString(), "UTF-8");

      Request.Builder builder = new Request.Builder().url(urlEncoded)
          .post(RequestBody.create(payload.toString(),
              MediaType.parse("application/json; charset=utf-8")));
      if (!TextUtils.isEmpty(userAgent)) {
        builder.header("User-Agent", userAgent);
      }
      if (!TextUtils.isEmpty(token)) {
        builder.header("Authorization", "Bearer " + token);
      }
      // transactionId must be non-null; an empty one sends no X-Transaction header.
      if (!transactionId.isEmpty()) {
        builder.header("X-Transaction", transactionId);
      }
      // These are applied last, and header() replaces any value with the same name, so custom
      // headers can override the ones set above.
      if (!TextUtils.isEmpty(customHeaders)) {
        Map<String, String> map =
            parseJsonMap(customHeaders);
        if (map != null) {
          for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
          }
        }
      }
      return builder.build();
    }
    catch (Exception e) {
      throw new RuntimeException("Checked exception as unchecked", e);
    }
  }

  /**
   * Parses with Gson into a raw Map; callers skip a null result.
   */
  private static Map<String, String> parseJsonMap(String jsonMap) {
    Map<String, String> map = new HashMap<>();
    try {
      Gson gson = new GsonBuilder().create();
      map = gson.fromJson(jsonMap, Map.class);
    } catch (Exception e) {
      throw new RuntimeException("Checked exception as unchecked", e);
    }

    return map;
  }
}

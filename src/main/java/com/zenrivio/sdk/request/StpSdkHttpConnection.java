/*
 * Base class for HTTPS calls; subclasses implement execute(). A generic HttpBuilder collects the
 * URL, callback, JSON body, MIME type, method and header map, and the constructor copies them
 * through the builder's static getters. request() sends the headers and the optional body and
 * returns the response stream on HTTP 200 or 201. On any other status, or on an exception, it
 * reports a code to the callback and returns null. getResponse() drains such a stream into a byte
 * array.
 */
package com.zenrivio.sdk.request;

import android.text.TextUtils;

import com.instabug.apm.networkinterception.URLConnectionHandler;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.response.RequestCallback;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public abstract class StpSdkHttpConnection {

  public static final int CONNECTION_TIMEOUT = 5000;;

  /**
   * Failure codes 2000 to 2002 lie outside the range of HTTP status codes, so a RequestCallback
   * can tell them apart from the server statuses that are also passed to onFailure.
   */
  private static final int MALFORMED_URL_EXCEPTION_CODE = 2000;
  protected static final int IO_EXCEPTION_CODE = 2001;
  protected static final int NULL_POINTER_EXCEPTION_CODE = 2002;

  private static final String TAG = StpSdkHttpConnection.class.getSimpleName();

  private String requestType;

  private String apiURL;
  private String mimeType;
  private JSONObject params;
  protected RequestCallback callbackListener;
  private HashMap<String, String> authMap;

  public StpSdkHttpConnection(HttpBuilder builder) {
    this.apiURL = HttpBuilder.getApiURL2(builder);
    this.callbackListener = HttpBuilder.getCallbackListener(builder);
    this.params = HttpBuilder.getParams2(builder);
    this.mimeType = HttpBuilder.getMimeType2(builder);
    this.requestType = HttpBuilder.getRequestType2(builder);
    this.authMap = HttpBuilder.getAuthMap2(builder);
  }

  public String getRequestType() {
    return requestType;
  }

  public String getApiURL() {
    return apiURL;
  }

  private JSONObject getParams() {
    return params;
  }

  private String getMimeType() {
    return mimeType;
  }

  public HashMap<String, String> getAuthMap() {
    return authMap;
  }

  /**
   * Reads in 1024-byte chunks until read returns -1, so it blocks until the stream ends; the
   * stream is left open for the caller to close.
   */
  public byte[] getResponse(InputStream inStream) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];
    int len = 0;

    while ((len = inStream.read(buffer)) != -1) {
      bytes.write(buffer, 0, len);
    }
    bytes.close();
    return bytes.toByteArray();
  }

  public InputStream request() {
    JSONObject jparams = getParams();
    try {
      URL httpUrl = new URL(getApiURL());
      // The connection is opened through Instabug's URLConnectionHandler, and the cast to
      // HttpsURLConnection means apiURL must use https.
      HttpsURLConnection httpConnection = (HttpsURLConnection) URLConnectionHandler.openConnection(httpUrl);
      httpConnection.setDoInput(true);
      httpConnection.setRequestProperty("Content-Type", getMimeType());
      httpConnection.setRequestMethod(getRequestType());

      // Each auth entry becomes a request header. The map is iterated without a null check, so the
      // builder must have been given a map through setAuthMap.
      for (Map.Entry<String, String> entry : getAuthMap().entrySet()) {
        httpConnection.setRequestProperty(
            String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
      }
      httpConnection.connect();

      // A body is written only when params were set, as the UTF-8 text of the JSON object; with
      // none, the request goes out without a body.
      if (jparams != null) {
        OutputStream out = new BufferedOutputStream(httpConnection.getOutputStream());
        out.write(jparams.toString().getBytes("UTF-8"));
        out.flush();
      }
      InputStream in = httpConnection.getInputStream();

      // Only 200 and 201 count as success. Any other status is passed to onFailure along with the
      // URL, and the method falls through to return null.
      if (httpConnection.getResponseCode() == HttpsURLConnection.HTTP_OK ||
          httpConnection.getResponseCode() == HttpsURLConnection.HTTP_CREATED) {
        McLog.INSTANCE.d(TAG, "Response OK");
        return in;
      } else {
        if (callbackListener != null) {
          callbackListener.onFailure(
              httpConnection.getResponseCode(), getApiURL());
        }
        McLog.INSTANCE.e(TAG, "Response Error");
      }
    } catch (MalformedURLException exp) {
      if (callbackListener != null) {
        callbackListener.onFailure(MALFORMED_URL_EXCEPTION_CODE, getApiURL());
      }
      McLog.INSTANCE.e(TAG, "MalformedURLException" + exp);
    } catch (IOException exp) {
      if (callbackListener != null) {
        callbackListener.onFailure(IO_EXCEPTION_CODE, getApiURL());
      }
      McLog.INSTANCE.e(TAG, "IOException" + exp);
    }

    return null;
  }

  public abstract void execute();

  /**
   * Generic over its own subclass, so setters called on a subclass builder return that subclass
   * type and chained calls keep the subclass methods.
   */
  public static class HttpBuilder<T extends HttpBuilder> {

    private String apiURL;
    private JSONObject params;
    private String mimeType = "application/json";
    private RequestCallback callbackListener;
    private String requestType = "GET";
    private HashMap<String, String> authMap = null;

    /**
     * Rejects a null or empty URL at once. The callback may be null, in which case failures are
     * only logged.
     */
    public HttpBuilder(String apiURL, RequestCallback callbackListener) {
      if (TextUtils.isEmpty(apiURL)) {
        throw new IllegalArgumentException("Parameters can't be empty.");
      }
      this.apiURL = apiURL;
      this.callbackListener = callbackListener;
    }

    public static String getRequestType2(HttpBuilder builder) {
      return builder.requestType;
    }

    public static JSONObject getParams2(HttpBuilder builder) {
      return builder.params;
    }

    public static String getMimeType2(HttpBuilder builder) {
      return builder.mimeType;
    }

    public static String getApiURL2(HttpBuilder builder) {
      return builder.apiURL;
    }

    public static RequestCallback getCallbackListener(HttpBuilder builder) {
      return builder.callbackListener;
    }

    public static HashMap getAuthMap2(HttpBuilder builder) {
      return builder.authMap;
    }

    /**
     * A null map is ignored and the current one is kept.
     */
    public T setAuthMap(HashMap authMap) {
      if (authMap != null) {
        this.authMap = authMap;
      }
      return (T) this;
    }

    public T setRequestType(String requestType) {
      if (requestType != null) {
        this.requestType = requestType;
      }
      return (T) this;
    }

    /**
     * Unlike the other setters, this one accepts null, which clears the body.
     */
    public T setParams(JSONObject param) {
      this.params = param;
      return (T) this;
    }

    public T setMimeType(String mimeType) {
      if (!TextUtils.isEmpty(mimeType)) {
        this.mimeType = mimeType;
      }
      return (T) this;
    }
  }
}

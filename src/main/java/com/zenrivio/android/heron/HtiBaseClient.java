/*
 * Base for clients that call the lookup API over HTTP. execute builds the URL from the configured
 * scheme and host plus a path, then sets timeouts, authentication and client headers from the
 * config. It sends an optional POST body and returns the response body as text. Building a client
 * keeps the application context and calls CacheStore.init, and subclasses reach the context and
 * config through the protected fields. Failures are logged rather than thrown.
 */
package com.zenrivio.android.heron;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.instabug.apm.networkinterception.URLConnectionHandler;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wp.core.storage.SaLicense;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

abstract class HtiBaseClient {

    private static final String TAG = "HtiBase";

    protected final Context mContext;
    protected final HtiConfig mConfig;

    protected static final String METHOD_GET = "GET";
    protected static final String METHOD_POST = "POST";

    private static final String RFC1123_PATTERN = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";
    private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    public HtiBaseClient(@NonNull Context context, @NonNull HtiConfig config) {
        // Keeping the application context rather than the caller's, which may be an Activity,
        // stops a long-lived client from holding on to a short-lived screen.
        mContext = context.getApplicationContext();
        mConfig = config;
        CacheStore.init(context);
    }

    private String getAuthorization() {
        return "Bearer " + mConfig.getToken();
    }

    private String getUserAgent() {
        return mConfig.getProductName() + "/" + mConfig.getProductVersion();
    }

    /**
     * Appends the port only when the URL names one, so a URL without a port gives just the host
     * name and one with port 8080 gives "host:8080".
     */
    private String getHost(URL url) {
        return url.getHost() + (url.getPort() != -1 ? (":" + url.getPort()) : "");
    }

    /**
     * Formats the current time as an RFC 1123 HTTP date in GMT. Locale.US keeps the day and month
     * names in English whatever the device language is.
     */
    private String getCurrentDate() {
        Calendar cal = Calendar.getInstance(GMT);

        SimpleDateFormat dateFormat = new SimpleDateFormat(RFC1123_PATTERN, Locale.US);
        dateFormat.setLenient(false);
        dateFormat.setTimeZone(GMT);

        return dateFormat.format(cal.getTime());
    }

    /**
     * Close failures are swallowed so that closing never masks the result or exception of the read
     * or write it follows.
     */
    private void safeClose(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * readLine strips line terminators and the lines are appended with nothing between them, so a
     * multi-line body comes back as one joined string.
     */
    private void safeRead(InputStream inputStream, StringBuilder data) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                StandardCharsets.UTF_8));

        try {
            String line = null;

            while ((line = bufferedReader.readLine()) != null) {
                data.append(line);
            }
        } finally {
            safeClose(bufferedReader);
        }
    }

    /**
     * Closing the writer flushes the buffered text to the connection, which has to happen before
     * the response is requested.
     */
    private void safeWrite(OutputStream outputStream, String content) throws IOException {
        Writer writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

        try {
            writer.write(content);
        } finally {
            safeClose(writer);
        }
    }

    /**
     * The method to execute one request against the API specified in the 'path' parameter.
     *
     * @param path The API that you want to call
     * @param method The HTTP request method, GET or POST
     * @param requestBody Request body is used when POST method is invoked
     *
     * @return The string data in the response body
     */
    public String execute(String path, String method, String requestBody) {
        // HttpURLConnection takes both values in milliseconds, and zero there means no timeout.
        int connectTimeout = SaLicense.getConnectTimeout(mContext);
        int readTimeout = SaLicense.getReadTimeout(mContext);

        StringBuilder responseBody = new StringBuilder();
        String content = null;
        HttpURLConnection urlConnection = null;

        try {
            String schema = mConfig.getSecure() ? "https" : "http";
            // path is appended directly after the host, so it must begin with a slash to form a
            // valid URL.
            URL url = new URL(schema + "://" + mConfig.getQueryHost() + path);

            urlConnection = (HttpURLConnection) URLConnectionHandler.openConnection(url);
            urlConnection.setRequestMethod(method);
            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setReadTimeout(readTimeout);

            urlConnection.setDoInput(true);

            // Only POST opens the output stream. Other methods send an explicit zero
            // Content-Length instead.
            if (METHOD_POST.equals(method)) {
                McLog.INSTANCE.d(TAG, "request body: " + requestBody);
                urlConnection.setDoOutput(true);
            } else {
                urlConnection.setDoOutput(false);
                urlConnection.setRequestProperty("Content-Length", "0");
            }

            // Refuse to follow 3xx redirects
            urlConnection.setInstanceFollowRedirects(false);

            // Every header must be set before connect(); setting one afterwards throws
            // IllegalStateException.
            urlConnection.setRequestProperty("Authorization", getAuthorization());
            urlConnection.setRequestProperty("User-Agent", getUserAgent());
            urlConnection.setRequestProperty("X-McAfee-ClientID", mConfig.getClientId());
            urlConnection.setRequestProperty("X-McAfee-ProductID", mConfig.getProductId());
            urlConnection.setRequestProperty("X-McAfee-ProductVersion", mConfig.getProductVersion());
            urlConnection.setRequestProperty("X-McAfee-Auth", mConfig.getHeronAuthValue());

            // Optional headers are sent only when the config value is non-empty, and
            // TextUtils.isEmpty treats null as empty too.
            if (!TextUtils.isEmpty(mConfig.getFlag())) {
                urlConnection.setRequestProperty("X-McAfee-Flag", mConfig.getFlag());
            }

            if (!TextUtils.isEmpty(mConfig.getAffId())) {
                urlConnection.setRequestProperty("X-McAfee-AffID", mConfig.getAffId());
            }

            urlConnection.setRequestProperty("Host", getHost(url));
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            urlConnection.setRequestProperty("Date", getCurrentDate());

            // The body is written after connect() and before getResponseCode(), which is the call
            // that completes the request and reads the status.
            urlConnection.connect();

            if (METHOD_POST.equals(method)) {
                safeWrite(urlConnection.getOutputStream(), requestBody);
            }

            int statusCode = urlConnection.getResponseCode();
            // Any status but 200, including a 3xx since redirects are not followed, returns null
            // without reading the body.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                safeRead(urlConnection.getInputStream(), responseBody);
            } else {
                McLog.INSTANCE.e(TAG, "failed to query url, status=" + statusCode);
                return content;
            }
        } catch (IOException ex) {
            // An IOException does not return null. The method falls through and returns whatever
            // was read so far, usually an empty string.
            McLog.INSTANCE.e(TAG, "failed to get token", ex);
        } finally {
            // disconnect runs on every path, including the early null return.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return responseBody.toString();
    }
}

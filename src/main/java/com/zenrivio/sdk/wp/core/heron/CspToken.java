/*
 * Fetches an OAuth 2 client-credentials bearer token from the CSP host's /auth/token endpoint.
 * getToken builds a JSON body from the license client id, and generateAuthContext signs that exact
 * body with the app key, shared key and a UTC timestamp through CspSecurityContext to produce the
 * "ac" header. The body is then POSTed, and the reply is read and parsed into a Token. Any
 * network, status or parse failure yields a default Token whose isInvalid is true, not an
 * exception.
 */
package com.zenrivio.sdk.wp.core.heron;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.instabug.apm.networkinterception.URLConnectionHandler;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.csp.internal.base.security.CryptoUtils;
import com.zenrivio.csp.internal.base.security.CspSecurityContext;
import com.zenrivio.csp.internal.constants.SecurityToken;
import com.zenrivio.sdk.wp.core.storage.SaLicense;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

final class CspToken {
    private static final String TAG = "CspToken";

    private static final String DEFAULT_SECURITY_VERSION = "V2"; // csp security token version
    private static final String DEFAULT_SECURITY_TYPE = "1"; // security token type
    private static final int DEFAULT_SECURITY_PADDING_LENGTH = 6; // Security Token Padding
    /**
     * Marks a failed auth context, and doubles as the access token of a default Token, which
     * isInvalid treats as invalid.
     */
    private static final String INVALID_AUTH_CONTEXT = ""; // Invalid Auth Context
    private static final String DEFAULT_IP = "127.0.0.1"; //default IP
    private static final String DEFAULT_MACHINE_NAME = "NA"; //for machine name
    private static final String METHOD_POST = "POST";

    private final Context mContext;

    /**
     * Initialize the CspToken.
     * @param context the {@link Context}
     */
    public CspToken(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Gets the bearer token.
     *
     * @return the {@link Token}
     */
    @NonNull
    public final Token getToken() {
        final String clientId = SaLicense.getCspClientId(mContext);
        final String appKey = SaLicense.getCspAppKey(mContext);

        JSONObject body = new JSONObject();
        try {
            body.put("grant_type", "client_credentials");
            body.put("client_id", clientId);
        } catch (Exception ex) {
            // ignore
        }
        // The same string is both signed and sent, so the body written must not change after the
        // auth context is computed.
        final String content = body.toString();
        final String ac = generateAuthContext(clientId, appKey, content);
        final String host = SaLicense.getCspHost(mContext);
        final int connTimeout = SaLicense.getConnectTimeout(mContext);
        final int readTimeout = SaLicense.getReadTimeout(mContext);

        StringBuilder response = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            URL url = new URL("https://" + host + "/auth/token");
            // The connection is opened through the imported network-interception handler rather
            // than directly on the URL.
            conn = (HttpURLConnection)URLConnectionHandler.openConnection(url);
            conn.setRequestMethod(METHOD_POST);
            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            // Headers carry the security type, security version, app key and signed auth context
            // expected by the token endpoint.
            conn.setRequestProperty("st", DEFAULT_SECURITY_TYPE);
            conn.setRequestProperty("sv", DEFAULT_SECURITY_VERSION);
            conn.setRequestProperty("ak", appKey);
            conn.setRequestProperty("ac", ac);
            conn.connect();
            // The body is written after connect and before the status is read, because reading the
            // response code sends the request.
            safeWrite(conn.getOutputStream(), content);
            int status = conn.getResponseCode();
            // Only 200 and 201 are accepted; any other status returns an invalid Token at once,
            // and the finally block still disconnects.
            if (status != HttpURLConnection.HTTP_OK
                    && status != HttpURLConnection.HTTP_CREATED) {
                McLog.INSTANCE.e(TAG, "failed to get token, status=" + status);
                return new Token();
            }

            safeRead(conn.getInputStream(), response);
        } catch (Exception ex) {
            McLog.INSTANCE.e(TAG, "failed to get token", ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return parseResponse(response.toString());
    }

    /**
     * Returns the value of the first security token keyed "ac"; a null array or no "ac" entry
     * yields INVALID_AUTH_CONTEXT, which is still sent as the header.
     */
    private String generateAuthContext(String clientId, String appKey, String content) {
       String sharedKey = SaLicense.getCspSharedKey(mContext);

        String deviceDate = getDeviceDate();
        CspSecurityContext securityContext = new CspSecurityContext(
                appKey, sharedKey, clientId, DEFAULT_SECURITY_VERSION, DEFAULT_SECURITY_TYPE,
                CryptoUtils.ITERATION_COUNT, DEFAULT_SECURITY_PADDING_LENGTH);
        SecurityToken[] securityTokens = securityContext.getTokens(
                METHOD_POST, content, deviceDate, DEFAULT_MACHINE_NAME, DEFAULT_IP, true);

        if (securityTokens != null) {
            for (SecurityToken token : securityTokens) {
                if (token.getKey().equals("ac")) {
                    return token.getValue();
                }
            }
        } else {
            McLog.INSTANCE.e(TAG, "failed to create context (null)");
            return INVALID_AUTH_CONTEXT;
        }

        McLog.INSTANCE.e(TAG, "failed to create context (missing)");
        return INVALID_AUTH_CONTEXT;
    }

    /**
     * UTC time formatted as yyyy/MM/dd HH:mm:ss.SSS; a new SimpleDateFormat is made per call, so
     * no formatter is shared between threads.
     */
    private String getDeviceDate() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(utc);
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
        format.setTimeZone(utc);
        return format.format(calendar.getTime());
    }

    /**
     * Both access_token and expires_in must be present; a missing field or non-JSON content throws
     * JSONException and gives an invalid Token.
     */
    private Token parseResponse(String content) {
        try {
            JSONObject response = new JSONObject(content);
            String accessToken = response.getString("access_token");
            long expiresIn = response.getLong("expires_in");
            return new Token(accessToken, expiresIn);
        } catch (JSONException ex) {
            McLog.INSTANCE.e(TAG, "failed to parse response", ex);
        }

        return new Token();
    }

    private void safeClose(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ex) {
            // ignore
        }
    }

    /**
     * readLine drops line breaks, so a multi-line reply is joined into one string, which still
     * parses as JSON.
     */
    private void safeRead(InputStream in, StringBuilder out) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = br.readLine()) != null) {
                out.append(line);
            }
        } finally {
            safeClose(br);
        }
    }

    /**
     * Closing the writer flushes its buffer into the connection's stream; an IOException from that
     * close is ignored.
     */
    private void safeWrite(OutputStream out, String content) throws IOException {
        BufferedWriter bw = new BufferedWriter(
                new OutputStreamWriter(out, StandardCharsets.UTF_8));
        try {
            bw.write(content);
        } finally {
            safeClose(bw);
        }
    }

    /**
     * The OAuth 2 bearer token class.
     */
    public static class Token {
        /**
         * Package-private fields, read directly by HeronCacheWorker when it stores a refreshed
         * token.
         */
        final String accessToken;
        final long expiresIn;

        public Token() {
            this(INVALID_AUTH_CONTEXT, -1);
        }

        public Token(@NonNull String accessToken, long expiresIn) {
            this.accessToken = accessToken;
            this.expiresIn = expiresIn;
        }

        /**
         * Invalid when the token is the invalid marker or empty, or when expiresIn is negative,
         * which includes the default -1.
         */
        public boolean isInvalid() {
            return INVALID_AUTH_CONTEXT.equals(accessToken)
                    || -1 == expiresIn
                    || TextUtils.isEmpty(accessToken)
                    || expiresIn < 0;
        }
    }
}

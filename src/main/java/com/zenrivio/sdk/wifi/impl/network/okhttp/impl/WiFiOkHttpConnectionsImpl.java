/*
 * Builds and caches an OkHttp client whose sockets open on the first network with a Wi-Fi
 * transport, and loads single URLs through it. getOkHttpClient creates the client on first use
 * through the static helper b, with connect and read timeouts taken from the SSL check timeout of
 * WifiConfigUtil and with redirects off. getResponse copies the status, Location header, TLS
 * certificates and body into an HttpResponseResult. evictConnections, through the helper a, only
 * empties the pool of the current client; nothing here rebuilds the client, so the network chosen
 * at build time stays in use.
 */
package com.zenrivio.sdk.wifi.impl.network.okhttp.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.impl.network.okhttp.WiFiOkHttpConnections;
import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp client bound to the connected Wi-Fi network. Redirects are not followed, so that a
 * check can see each hop and the certificates presented on it.
 */
public class WiFiOkHttpConnectionsImpl implements WiFiOkHttpConnections {
    private static final String TAG = "WiFiOkHttpConnections";

    /** What one request returned. */
    public static class HttpResponseResult {
        /** The HTTP status code. */
        public int code;
        /** The body, "" when there was none. */
        public String content = "";
        /** The target of a redirect, or null. */
        public String location;
        /** Whether the response came over TLS. */
        public boolean isHttps;
        /** The certificates the server presented (TLS only), leaf first. */
        public List<Certificate> certificates;

        @Override
        public String toString() {
            // Prints the certificate count rather than the certificates, and leaves out the body.
            return "HttpResponseResult{code=" + code + ", location=" + location + ", certificates="
                    + (certificates != null ? certificates.size() : 0) + '}';
        }
    }

    private final Context mContext;
    private volatile OkHttpClient mClient;

    public WiFiOkHttpConnectionsImpl(Context context) {
        // Keeps the application context, so the process-wide instance held by the factory does not
        // hold an activity.
        mContext = context.getApplicationContext();
    }

    /** Builds a new client for the current Wi-Fi network. */
    public static void b(WiFiOkHttpConnectionsImpl connections) {
        // Replaces any existing client; getOkHttpClient calls this only under the instance lock
        // and only when the field is null.
        connections.mClient = connections.buildClient();
    }

    /** Closes the pooled connections of the client. */
    public static void a(WiFiOkHttpConnectionsImpl connections) {
        OkHttpClient client = connections.mClient;
        if (client != null) {
            // A null client means none was built yet, so there are no pooled connections to close.
            client.connectionPool().evictAll();
        }
    }

    private OkHttpClient buildClient() {
        // The configured value is in seconds and serves as both the connect and the read timeout.
        int timeout = WifiConfigUtil.getInstance(mContext).getSSLStripDetectionTimeout();
        // Both redirect flags are off, so a 3xx response comes back as it is, with its Location
        // header, for plain and for HTTPS hops.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false);
        Network network = getWifiNetwork();
        // With no Wi-Fi network found, the builder keeps its default socket factory, and requests
        // go over whichever network the system picks.
        if (network != null) {
            builder.socketFactory(network.getSocketFactory());
        }
        return builder.build();
    }

    private Network getWifiNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            // Takes the first network that reports the Wi-Fi transport, in the order
            // getAllNetworks lists them.
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return network;
                }
            }
        } catch (Exception e) {
            // Any failure of the lookup is logged and treated as no Wi-Fi network.
            McLog.INSTANCE.w(TAG, e, "getWifiNetwork()");
        }
        return null;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // Reading the field once into a local means the unlocked path returns exactly the value it
        // checked.
        OkHttpClient client = mClient;
        if (client == null) {
            synchronized (this) {
                // Checked again under the lock so only one thread builds the client when several
                // saw null.
                if (mClient == null) {
                    b(this);
                }
                client = mClient;
            }
        }
        return client;
    }

    @Override
    public HttpResponseResult getResponse(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        // Try-with-resources closes the response on exit; an IOException from execute or from
        // reading the body reaches the caller.
        try (Response response = getOkHttpClient().newCall(request).execute()) {
            HttpResponseResult result = new HttpResponseResult();
            result.code = response.code();
            result.location = response.header("Location");
            // Only TLS connections have a handshake, so its presence both marks HTTPS and supplies
            // the peer certificates.
            result.isHttps = response.handshake() != null;
            if (response.handshake() != null) {
                // Copied into a new list that the result owns, so it stays usable after the
                // response is closed.
                result.certificates = new ArrayList<Certificate>(response.handshake().peerCertificates());
            }
            ResponseBody body = response.body();
            // string() reads the whole body, so it has to run before the response closes; a
            // missing body leaves content empty.
            result.content = body != null ? body.string() : "";
            return result;
        }
    }

    @Override
    public void evictConnections() {
        a(this);
    }
}

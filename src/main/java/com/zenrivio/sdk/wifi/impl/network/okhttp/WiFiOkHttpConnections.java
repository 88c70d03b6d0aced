package com.zenrivio.sdk.wifi.impl.network.okhttp;

import com.zenrivio.sdk.wifi.impl.network.okhttp.impl.WiFiOkHttpConnectionsImpl;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * HTTP over the connected Wi-Fi network, for the checks that need to reach a server through it.
 */
public interface WiFiOkHttpConnections {

    /** The client; its sockets go through the Wi-Fi network when one is connected. */
    OkHttpClient getOkHttpClient();

    /**
     * Loads the URL without following redirects, keeping the body, the redirect target and the
     * server certificates; null when there is no response.
     */
    WiFiOkHttpConnectionsImpl.HttpResponseResult getResponse(String url) throws IOException;

    /** Closes the pooled connections, e.g. after the Wi-Fi network changed. */
    void evictConnections();
}

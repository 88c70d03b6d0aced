/*
 * Stores OkHttpClient objects keyed by integer service id on top of BaseNetworkServices, handing
 * the mask 0xFF000000 to the base class for its masked-id lookups.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

class OkHttpClientServices extends BaseNetworkServices<OkHttpClient> {

    private static final String LOG_TAG = "OkHttpClientServices";

    private static final int OKHTTP_NETWORK_SERVICE_ID_MASK = 0xFF000000;

    @Inject
    public OkHttpClientServices(final NetworkLogger networkLogger) {
        super(networkLogger, OKHTTP_NETWORK_SERVICE_ID_MASK);
    }

    /**
     * The default client lives under the fixed id 16777216. The three default methods all read
     * that one entry, clearAllOkHttpClients removes it along with the others, and addOkHttpClient
     * with that id replaces it.
     */
    public void addDefaultOkHttpClient(final OkHttpClient okHttpClient) {
        addOkHttpClient(16777216, okHttpClient);
    }

    public void addOkHttpClient(final int okHttpClientNetworkServiceId,
                                final OkHttpClient okHttpClient) {
        put(okHttpClientNetworkServiceId, okHttpClient);
    }

    public void clearAllOkHttpClients() {
        clear();
    }

    public OkHttpClient getDefaultOkHttpClient() {
        return getOkHttpClient(16777216);
    }

    public OkHttpClient getOkHttpClient(final int okHttpClientNetworkServiceId) {
        return get(okHttpClientNetworkServiceId);
    }

    public boolean isDefaultOkHttpClientExists() {
        return isOkHttpClientExists(16777216);
    }

    public boolean isOkHttpClientExists(final int okHttpClientNetworkServiceId) {
        return containsKey(okHttpClientNetworkServiceId);
    }

    public void removeOkHttpClient(final int okHttpClientNetworkServiceId) {
        remove(okHttpClientNetworkServiceId);
    }
}

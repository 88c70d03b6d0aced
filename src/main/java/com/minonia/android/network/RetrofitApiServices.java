/*
 * Stores Retrofit API objects as plain Object keyed by integer service id on top of
 * BaseNetworkServices, with mask 0xFFFFFF00 passed to the base class; callers cast what they get
 * back.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import java.util.Set;

import javax.inject.Inject;

class RetrofitApiServices extends BaseNetworkServices<Object> {

    private static final String LOG_TAG = "RetrofitApiServices";

    private static final int RETROFITAPI_NETWORK_SERVICE_ID_MASK = 0xFFFFFF00;

    @Inject
    public RetrofitApiServices(final NetworkLogger networkLogger) {
        super(networkLogger, RETROFITAPI_NETWORK_SERVICE_ID_MASK);
    }

    public void addRetrofitApi(final int retrofitApiNetworkServiceId,
                               final Object retrofitApi) {
        put(retrofitApiNetworkServiceId, retrofitApi);
    }

    public void clearAllRetrofitApis() {
        clear();
    }

    public Object getRetrofitApi(final int retrofitApiNetworkServiceId) {
        return get(retrofitApiNetworkServiceId);
    }

    public boolean isRetrofitApiExists(final int retrofitApiNetworkServiceId) {
        return containsKey(retrofitApiNetworkServiceId);
    }

    public void removeRetrofitApi(final int retrofitApiNetworkServiceId) {
        remove(retrofitApiNetworkServiceId);
    }

    /**
     * Removes a whole set of ids in one call; NetworkManager.removeRetrofit uses it for all the
     * API objects built on one Retrofit.
     */
    public void removeRetrofitApis(final Set<Integer> retrofitApiNetworkServiceIds) {
        remove(retrofitApiNetworkServiceIds);
    }
}

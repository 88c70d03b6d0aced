/*
 * Builds pieces of outgoing requests. It produces a new header map filled with default headers by
 * the injected RequestHeaderBuilder, and a system-attribute URL assembled from configuration
 * values plus the current user's uid. No state is kept beyond the three injected collaborators.
 */
package com.bridato.syncdrive.android.model.transport.OkHttp;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RequestBuilder {

    private static final String LOG_TAG = "RequestBuilder";

    private final AuthenticationManager authenticationManager;

    private final Log mLog;

    private final RequestHeaderBuilder requestHeaderBuilder;

    @Inject
    public RequestBuilder(Log log, RequestHeaderBuilder requestHeaderBuilder, AuthenticationManager authenticationManager) {
        this.mLog = log;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.authenticationManager = authenticationManager;
    }

    public Map<String, String> createHashMap() {
        return new HashMap<>();
    }

    public Map<String, String> getHeadersMap() {
        Map<String, String> headersMap = createHashMap();
        requestHeaderBuilder.addDefaultDvHeaders(headersMap, false);
        return headersMap;
    }

    public String getSystmAttrUrl(CloudAppApiConfigManager apiCoonfig) {
        // The parts are joined with no separators added, so any slashes must already be in the
        // configured values; the uid from AuthenticationManager sits between the user URI and the
        // search URI.
        String mUrl = apiCoonfig.getDvAddr() + apiCoonfig.getUriUser() + authenticationManager
                .getUserUid() + apiCoonfig.getSearchUri() + apiCoonfig.getUriRepository() + apiCoonfig
                .getUriSysAttr();
        mLog.d(LOG_TAG, "getSystmAttrUrl(): %s", mUrl);
        return mUrl;
    }
}

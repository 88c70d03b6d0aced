/*
 * Builds the repository URL for a user, and a fresh header map filled with the default headers
 * from RequestHeaderBuilder, passing true.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.network.RequestHeaderBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RepositoryRequestBuilder {

    private final RequestHeaderBuilder requestHeaderBuilder;

    @Inject
    public RepositoryRequestBuilder(RequestHeaderBuilder requestHeaderBuilder) {
        this.requestHeaderBuilder = requestHeaderBuilder;
    }

    public String buildRequest(ApiConfigManager apiConfigManager, String userId) {
        // The last character of the repository segment is cut off, so a segment like "/repos/"
        // ends the URL as "/repos"; an empty segment makes substring throw
        // StringIndexOutOfBoundsException.
        return apiConfigManager.getDvAddr() + apiConfigManager.getUriUser() + userId +
                apiConfigManager.getUriRepository()
                        .substring(0, apiConfigManager.getUriRepository().length() - 1);
    }

    public Map<String, String> getHeaderMap() {
        final Map<String, String> headers = new HashMap<String, String>();
        requestHeaderBuilder.addDefaultDvHeaders(headers, true);
        return headers;
    }
}

/*
 * Builds the usage URL for a user from the injected ApiConfigManager. It also builds a header map
 * holding the default headers from RequestHeaderBuilder plus, when given, the byte count of
 * pending uploads.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.network.RequestHeaderBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UsageManagerReqestBuilder {

    private static final String X_PENDING_UPLOAD_BYTES = "x-pending-upload-bytes";

    private final ApiConfigManager apiConfigManager;
    AuthenticationManager authenticationManager;
    RequestHeaderBuilder requestHeaderBuilder;

    @Inject
    public UsageManagerReqestBuilder(ApiConfigManager apiConfigManager,
                                     AuthenticationManager authenticationManager,
                                     RequestHeaderBuilder requestHeaderBuilder) {
        this.apiConfigManager = apiConfigManager;
        this.authenticationManager = authenticationManager;
        this.requestHeaderBuilder = requestHeaderBuilder;
    }

    public String buildRequestForGet(String userId) {
        // Unlike the other builders here, the address parts come from the injected
        // ApiConfigManager rather than from a per-call argument.
        return new StringBuilder(apiConfigManager.getDvAddr())
                .append(apiConfigManager.getUriUser())
                .append(userId)
                .append(apiConfigManager.getUriUsage()).toString();
    }

    /**
     * Defaults go in first, then the pending-bytes entry, which would replace any default with the
     * same key; a null count leaves the header out, while 1048576 is sent as "1048576".
     */
    public Map<String, String> getHeaderMap(Long pendingUploadBytes) {
        Map<String, String> headers = new HashMap<String, String>();
        requestHeaderBuilder.addDefaultDvHeaders(headers, true);

        if (pendingUploadBytes != null) {
            headers.put(X_PENDING_UPLOAD_BYTES, String.valueOf(pendingUploadBytes));
        }
        return headers;
    }
}

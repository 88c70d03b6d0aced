package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of a client id request: the id the CSP server issued for the device. */
public class GetClientIdResult extends ApiResult {
    private String clientId;

    public GetClientIdResult() {
        super();
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}

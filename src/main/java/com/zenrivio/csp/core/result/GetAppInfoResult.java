package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of a service discovery request: the raw app info response. */
public class GetAppInfoResult extends ApiResult {
    private String response;

    public GetAppInfoResult() {
        super();
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}

package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;
import com.zenrivio.csp.internal.constants.SecurityToken;

/** Result of a token request: the security tokens for the request. */
public class SecurityTokensResult extends ApiResult {
    private SecurityToken[] tokens;

    public SecurityTokensResult() {
        super();
    }

    public SecurityToken[] getTokens() {
        return tokens;
    }

    public void setTokens(SecurityToken[] tokens) {
        this.tokens = tokens;
    }
}

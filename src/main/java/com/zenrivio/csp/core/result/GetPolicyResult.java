package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of a policy request: the policy as a JSON string. */
public class GetPolicyResult extends ApiResult {
    private String policy;

    public GetPolicyResult() {
        super();
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }
}

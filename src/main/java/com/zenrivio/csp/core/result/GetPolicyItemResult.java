package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of a policy item request: the value of the requested item. */
public class GetPolicyItemResult extends ApiResult {
    private String value;

    public GetPolicyItemResult() {
        super();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/**
 * ApiResult subtype named for setParamsForApp; it adds no fields.
 */
public class SetParamsForAppResult extends ApiResult {

    public SetParamsForAppResult() {
        super();
    }

}

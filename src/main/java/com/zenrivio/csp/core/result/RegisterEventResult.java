package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/**
 * ApiResult subtype named for registerEvent; it adds no state.
 */
public class RegisterEventResult extends ApiResult {

    public RegisterEventResult() {
        super();
    }

}

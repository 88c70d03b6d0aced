package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/**
 * ApiResult subtype named for onReceive; it adds no fields.
 */
public class OnReceiveEventResult extends ApiResult {

    public OnReceiveEventResult() {
        super();
    }

}

package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/**
 * ApiResult subtype named for unRegisterEvent; it adds no fields.
 */
public class UnRegisterEventResult extends ApiResult {

    public UnRegisterEventResult() {
        super();
    }

}

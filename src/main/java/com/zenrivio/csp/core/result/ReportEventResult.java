package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/**
 * ApiResult subtype named for reportEvent; it adds no state.
 */
public class ReportEventResult extends ApiResult {
    public ReportEventResult() {
        super();
    }
}

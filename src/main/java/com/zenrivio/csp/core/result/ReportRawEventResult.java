package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/**
 * ApiResult subtype named for reportRawEvent; it adds no state.
 */
public class ReportRawEventResult extends ApiResult {
    public ReportRawEventResult() {
        super();
    }
}

package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/**
 * ApiResult subtype named for setEnrollmentData; it adds no fields.
 */
public class SetEnrollmentDataResult extends ApiResult {

    public SetEnrollmentDataResult() {
        super();
    }

}

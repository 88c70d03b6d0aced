package com.zenrivio.csp.cdc.model;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of storing a CDC service value. */
public class SetDataResult extends ApiResult {
}

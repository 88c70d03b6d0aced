package com.zenrivio.csp.cdc.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of the CDC initialize call. */
public class InitializeResult extends ApiResult {
}

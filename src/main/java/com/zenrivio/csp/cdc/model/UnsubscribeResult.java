package com.zenrivio.csp.cdc.model;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of ending a CDC service subscription. */
public class UnsubscribeResult extends ApiResult {
}

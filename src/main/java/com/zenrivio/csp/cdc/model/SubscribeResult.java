package com.zenrivio.csp.cdc.model;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of subscribing to a CDC service. */
public class SubscribeResult extends ApiResult {
}

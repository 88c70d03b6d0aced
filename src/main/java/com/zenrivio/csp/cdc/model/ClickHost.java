package com.zenrivio.csp.cdc.model;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of resetting the time to live of a CDC service value. */
public class ClickHost extends ApiResult {
}

/*
 * Marker subtype of ApiResult named for endpoint configuration; it adds no fields or methods.
 */
package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

public class ConfigureEndPointResult extends ApiResult {
}

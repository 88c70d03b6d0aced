/*
 * Result object extending ApiResult that carries a router id and a device id, stored and read
 * through plain setters and getters.
 */
package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

public class GetSHPRouterIdResult extends ApiResult {
    private String routerId;
    private String deviceId;

    public String getRouterId() {
        return routerId;
    }

    public void setRouterId(String routerId) {
        this.routerId = routerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

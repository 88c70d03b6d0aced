/*
 * Names where a telemetry event came from. CspEventHandler looks up its component in the policy
 * flags, and CspAggregationModel uses the whole origin as part of each aggregation key.
 */
package com.zenrivio.csp.internal.base.telemetry;

public class CspTelemetryOrigin {
    private String component;
    private String module;
    private String location;
    private String appid;


    public String getAppid() {
        return appid;
    }

    public String getComponent() {
        return component;
    }

    public String getLocation() {
        return location;
    }

    public String getModule() {
        return module;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setModule(String module) {
        this.module = module;
    }

}

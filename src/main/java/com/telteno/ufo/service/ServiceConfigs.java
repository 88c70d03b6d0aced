package com.telteno.ufo.service;

import com.telteno.ufo.e.EndpointFactory;

/** The process-wide service configuration, served by the endpoints of EndpointFactory. */
public final class ServiceConfigs {
    private static ServiceConfig config;

    private ServiceConfigs() {
    }

    public static synchronized ServiceConfig get() {
        if (config == null) {
            config = new ServiceConfig(EndpointFactory.create());
        }
        return config;
    }
}

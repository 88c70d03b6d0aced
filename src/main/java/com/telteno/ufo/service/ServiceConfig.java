package com.telteno.ufo.service;

import com.telteno.ufo.ConfigurationException;
import com.telteno.ufo.e.ApiClient;
import com.telteno.ufo.e.RequestException;
import com.telteno.ufo.e.ResponseException;

import java.util.HashMap;
import java.util.Map;

/**
 * The cloud services the scanner may use ("scan" for the Mind file service with the profiles
 * "fso_rest" and "fsmind_failover", "karma" for file reputation), as the scanning service's API
 * client serves them: a service that the token service does not grant has no URL and is not used.
 */
public final class ServiceConfig {
    private final ApiClient client;

    public ServiceConfig(ApiClient client) {
        this.client = client;
    }

    /** The URL of the service's profile; throws ConfigurationException when it is not available. */
    public String require(String service, String profile) {
        try {
            return client.getUrl(service, profile);
        } catch (RequestException | ResponseException e) {
            throw new ConfigurationException("No configuration for " + service + "/" + profile, e);
        }
    }

    /** The URL of the service's profile, or null when it is not available. */
    public String get(String service, String profile) {
        try {
            return require(service, profile);
        } catch (ConfigurationException e) {
            return null;
        }
    }

    /** The headers the service's profile is called with (its tokens); none when not available. */
    public Map<String, String> headers(String service, String profile) {
        try {
            return client.getHeaders(service, profile);
        } catch (RequestException e) {
            return new HashMap<>();
        }
    }

    /** The query parameters the service's profile is called with; none when not available. */
    public Map<String, String> params(String service, String profile) {
        try {
            return client.getParams(service, profile);
        } catch (RequestException e) {
            return new HashMap<>();
        }
    }
}

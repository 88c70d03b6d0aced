/*
 * Holds the service provider url and turns values from the arguments bundle into the request
 * headers for the first page load.
 */
package com.minonia.android.auth.saml.model;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The model for Saml authentication
 */

public class SamlAuthModel {
    private String spUrl;

    public SamlAuthModel() {

    }

    /**
     * Copies four bundle values into a new map under their header names; a key missing from the
     * bundle still yields an entry, with a null value, and a fresh map is built on each call.
     */
    public Map<String, String> buildHeaders(Bundle bundle) {
        Map<String, String> headers = new HashMap<String, String>();
        String appId = bundle.getString("X-SNCR-APP-ID", null);
        String model = bundle.getString("syncplatform_device_model", null);
        String softwareVersion = bundle.getString("syncplatform_device_software_version", null);
        String platform = bundle.getString("platform", null);
        headers.put("X-SNCR-Client-Model-Mapping", model);
        headers.put("X-SNCR-Client-Version", softwareVersion);
        headers.put("X-SNCR-Client-Platform", platform);
        headers.put("X-SNCR-APP-ID", appId);
        return headers;

    }

    public String getSPUrl() {
        return spUrl;
    }

    public void setSPUrl(String spUrl) {
        this.spUrl = spUrl;
    }


}

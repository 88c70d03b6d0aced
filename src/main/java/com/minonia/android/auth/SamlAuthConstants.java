/*
 * Holds shared string keys, HTTP header names and integer error codes for the SAML login flow.
 * Interface fields are implicitly public static final, so they act as constants wherever the
 * interface is referenced.
 */
package com.minonia.android.auth;

public interface SamlAuthConstants {

    String TIME_OUT_VALUE = "time_out";
    String SP_URL = "sp_url";
    String RESPONSE_URL = "response_url";
    String CLIENT_PLATFORM = "platform";
    //Header constants
    String X_SNCR_CLIENT_VERSION = "X-SNCR-Client-Version";
    String CLIENT_VERSION = "syncplatform_device_software_version";
    String X_SNCR_CLIENT_MODEL_MAPPING = "X-SNCR-Client-Model-Mapping";
    String DEVICE_MODEL = "syncplatform_device_model";
    String X_SNCR_CLIENT_PLATFORM = "X-SNCR-Client-Platform";
    String X_APPLICATION_IDENTIFIER = "X-SNCR-APP-ID";

    //For Error types
    int SAML_SSL_ERROR = 53;
    /**
     * The error codes are plain ints, so each value must stay distinct from the others to be told
     * apart.
     */
    int SAML_TIME_OUT = 49;
    int SAML_UN_AVAILABLE_ERROR = 50;
}

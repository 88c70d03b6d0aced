/*
 * String keys for per-request properties, each built by putting the shared prefix in front of a
 * name, so every key starts with the same marker.
 */
package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NetworkRequestProperties {
    String NETWORK_REQUEST_PROPS_PREFIX = "nrp#";
    String NRP_HTTP_RETRY_ENABLED =  NETWORK_REQUEST_PROPS_PREFIX + "http_retry_enabled" ;
    String NRP_HYBRID_KEEP_ALIVE =  NETWORK_REQUEST_PROPS_PREFIX + "hybrid_keep_alive" ;
    /**
     * NetworkRecoveryBuildService sends this key as a request header with the value "true".
     */
    String NRP_NETWORK_RECOVERY = NETWORK_REQUEST_PROPS_PREFIX + "network_recovery";
    String NRB_CONNECTION_RETRY_DISABLED = NETWORK_REQUEST_PROPS_PREFIX + "connection_retry_disabled";
}

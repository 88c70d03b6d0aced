package com.zenrivio.pdc.impl.provider;

/**
 * What the personal data cleanup engine takes from the app: the partner id, the client ids and the
 * server it talks to.
 */
public interface ExternalDependencyProvider {
    int getAffId();

    String getInstanceId();

    String getEinsteinBaseUrl();

    String getCSPAppId();
}

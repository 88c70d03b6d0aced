package com.android.mcafee.usermanagement.providers;

/**
 * App state that this module reads from the rest of the app; the app implements it with ExternalDataProviderImpl.
 */
public interface ExternalDataProvider {

    String getAffId();

    String getCSPAppId();

    String getCulture();

    String getEinsteinBaseUrl();
}

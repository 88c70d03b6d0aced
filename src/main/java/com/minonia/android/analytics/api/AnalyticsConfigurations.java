package com.minonia.android.analytics.api;

/**
 *
 * This is the configuration file for the Analytics library
 *
 * The below methods must be implemented by the app which imports the library
 */
public interface AnalyticsConfigurations {

    /**
     * system_info_available_memory_in_gb - Free memory, in GB
     *
     * @return the available storage in GB
     *
     */
    int getUserStorageSpace();

    /**
     *
     * @return the Localytics test key
     */
    String getAnalyticsTestKey();

    /**
     *
     * @return the Localytics production key
     */
    String getAnalyticsKey();

    /**
     *
     * @return Localytics debug override key
     */
    String getAnalyticsDebugOverrideKey();

    /**
     *
     * @param pKey the key to secure
     * @return the secure key using the secure library
     */
    String getSecureId(String pKey);

    /**
     * Whether the SSL pin check reports a mismatch.
     *
     * @return true if there is an SSL pin mismatch
     */
    boolean hasSslPinMismatch();

    /**
     * The error description
     * @param pErrorCode the error code
     * @return the error description
     */
    String getErrorDescription(int pErrorCode);

    /**
     * key for user_tagging_id
     * @return String key for user_tagging_id
     */
    String getTaggingUserId();

    /**
     *
     * @return this will return the state of the application.
     */
    String getAppState();
}

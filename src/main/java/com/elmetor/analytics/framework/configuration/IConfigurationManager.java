package com.elmetor.analytics.framework.configuration;

/**
 * Source of the analytics configuration that Track and AnalyticsContext are initialized with.
 */
public interface IConfigurationManager {

    /** The root node of the configuration. */
    IConfiguration getConfiguration();
}

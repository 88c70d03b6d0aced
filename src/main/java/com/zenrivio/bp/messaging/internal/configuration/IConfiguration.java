package com.zenrivio.bp.messaging.internal.configuration;

import java.util.List;

/**
 * A node of the messaging configuration: named child nodes and named values.
 */
public interface IConfiguration {

    IConfiguration getConfiguration(String key);

    List<IConfiguration> getConfigurations(String key);

    String getValue(String key, String defaultValue);

    List<String> getValues(String key);
}

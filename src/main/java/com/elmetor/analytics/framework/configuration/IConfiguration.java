package com.elmetor.analytics.framework.configuration;

import java.util.List;

/**
 * A node of the analytics configuration: named child nodes and named values.
 */
public interface IConfiguration {

    /** The child node of the given name, or null. */
    IConfiguration getConfiguration(String name);

    /** The child nodes listed under the given name, or null. */
    List<IConfiguration> getConfigurations(String name);

    /** The value of the given name, or null. */
    String getValue(String name);

    /** The values listed under the given name, or null. */
    List<String> getValues(String name);
}

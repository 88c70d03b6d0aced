package com.zenrivio.android.framework;

import java.util.Collection;

/**
 * Supplies the items (services, builders, framework resources, observers) that the framework is
 * built from, and maps agent names to the service names it registered.
 */
public interface FrameworkBuilder {

    Collection<Object> getComposites();

    /**
     * @return the registered service name for an agent name, or null if this builder does not know it
     */
    String getServiceName(String agentName);
}

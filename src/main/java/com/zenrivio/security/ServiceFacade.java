package com.zenrivio.security;

/**
 * Exposes list of common services for all the components
 */
public interface ServiceFacade {
    /**
     * Gets list of Properties that are exposed by the component id.
     * Properties is a simple key value storage.
     *
     * @return The properties instance
     */
    public Properties getProperties();
}

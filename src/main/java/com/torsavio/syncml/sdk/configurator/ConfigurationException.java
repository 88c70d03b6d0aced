package com.torsavio.syncml.sdk.configurator;

import com.torsavio.syncml.sdk.F1Exception;

/**
 * The sync client is not configured in a usable way (unsupported version or encoding, a data store
 * that cannot be opened, ...).
 */
public class ConfigurationException extends F1Exception {

    private static final long serialVersionUID = -5238720170354930714L;

    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getName() {
        return "ConfigurationException";
    }
}

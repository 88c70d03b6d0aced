package com.elmetor.analytics.framework.attach;

import com.elmetor.analytics.framework.configuration.IConfiguration;

import java.util.Map;

/**
 * Attaches the default attributes of {@link AttachDefaults} to every event. The product session
 * lasts while events keep coming within the "sessionTimeout" (seconds) of the common
 * configuration; 30 minutes when it is not set.
 */
public class AttachManager implements IAttachManager {

    private static final long DEFAULT_SESSION_TIMEOUT_MS = 30L * 60L * 1000L;

    private final IAttach defaults;

    public AttachManager(IConfiguration common) {
        long timeout = DEFAULT_SESSION_TIMEOUT_MS;
        String configured = common != null ? common.getValue("sessionTimeout") : null;
        if (configured != null) {
            try {
                timeout = Long.parseLong(configured.trim()) * 1000L;
            } catch (NumberFormatException e) {
                timeout = DEFAULT_SESSION_TIMEOUT_MS;
            }
        }
        defaults = new AttachDefaults(timeout);
    }

    @Override
    public Map<String, String> attachData(Map<String, String> data) {
        return defaults.attachData(data);
    }
}

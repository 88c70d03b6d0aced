package com.instabug.library.sessionreplay.configurations;

import com.instabug.library.visualusersteps.ReproRuntimeConfigurationsHandler;

/**
 * Joins the configuration provider, channel, runtime and cold launch roles in one type.
 */
public interface SessionReplayConfigurations extends SessionReplayConfigurationsProvider, RegisteredChannels, ReproRuntimeConfigurationsHandler, ColdLaunchProvider {

    /**
     * Factory to create new {@link SessionReplayConfigurations} instances
     */
    final class Factory {
        static final Factory instance = new Factory();

        private Factory() {
        }

        public final SessionReplayConfigurations createConfigurations() {
            return new SessionReplayConfigurationsImpl();
        }
    }

    /**
     * Callers should build configurations through this shared factory.
     */
    SessionReplayConfigurations.Factory factory = Factory.instance;

    /**
     * Applies the given cache key.
     *
     * @param cacheKey the cache key.
     */
    void applyCacheKey(final String cacheKey);


}
